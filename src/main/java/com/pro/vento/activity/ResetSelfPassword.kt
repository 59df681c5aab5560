/*
 * Lets a user set a new password from a link whose URI carries a reset token. On creation the
 * token is read from the intent data and checked with the server at once, and a 500 error sends
 * the user to an invalid-token message screen and closes this one. Tapping the done button checks
 * connectivity, validates both password fields and their match, then sends the new password,
 * passed through CommonFunction.convertPassMd5, together with the same token. Success opens a
 * confirmation screen and finishes, while other errors only show a toast.
 */
package com.pro.vento.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.model.DataResponse
import com.pro.vento.model.request_model.ResetPassword_RM
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.CustomTextInputLayout
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.vna.ventonet.R

import javax.inject.Inject

import retrofit2.Call

class ResetSelfPassword : BaseActivity() {

    /**
     * Filled by the Dagger component in onCreate; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Set in onCreate before verifyToken or resetPassword read it, and both requests send this
     * same value.
     */
    lateinit var serverToken: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_password)

        // Injection has to happen before verifyToken below, which uses apiInterface straight away.
        val appComponent = DaggerAppComponent.builder().build()
        appComponent.inject(this@ResetSelfPassword)

        val btnResetDone = findViewById<AppCompatButton>(R.id.btnResetDone)!!
        CommonFunction.setSafeOnClickListener(btnResetDone, ::onSafeClick)

        // With no data URI or no token query parameter, the token falls back to an empty string
        // and verification is still attempted.
        serverToken = intent?.data?.getQueryParameter("token") ?: ""
        verifyToken()
        Validation.setTextWatcher(
            findViewById<TextInputEditText>(R.id.edtNewPassword),
            findViewById<CustomTextInputLayout>(R.id.newPassword_layout)
        )
        Validation.setTextWatcher(
            findViewById<TextInputEditText>(R.id.edtConfirmPassword),
            findViewById<CustomTextInputLayout>(R.id.confirmPassword_layout)
        )

    }

    fun onSafeClick(view: View) {
        when (view.id) {
            R.id.btnResetDone -> {
                // Connectivity is checked first, so no validation errors are shown while offline.
                if (!NetworkHelper.isOnline(this@ResetSelfPassword)) {
                    MessageShow.noInternetConnection(this@ResetSelfPassword)
                    return
                }
                if (validate()) {
                    if (Validation.isMatchValue(
                            findViewById<TextInputEditText>(R.id.edtNewPassword)!!,
                            findViewById<TextInputEditText>(R.id.edtConfirmPassword)!!,

                            )
                    ) {
                        resetPassword()
                    } else {
                        // A mismatch is reported on the confirm field only, because both fields
                        // have already passed their own checks at this point.
                        findViewById<CustomTextInputLayout>(R.id.confirmPassword_layout).setError(
                            getString(
                                R.string.password_not_match
                            )
                        )
                    }
                }
            }
        }
    }

    private fun validate(): Boolean {
        // Both checks are stored before being combined, so each field gets its error state set
        // even when the other fails; writing them in one && expression would skip the second call.
        val isNewPassValid: Boolean = Validation.validatePassword(
            applicationContext,
            findViewById<TextInputEditText>(R.id.edtNewPassword)!!,
            findViewById<CustomTextInputLayout>(R.id.newPassword_layout)!!
        )

        val isConfirmPassValid: Boolean = Validation.validatePassword(
            applicationContext,
            findViewById<TextInputEditText>(R.id.edtConfirmPassword)!!,
            findViewById<CustomTextInputLayout>(R.id.confirmPassword_layout)!!
        )

        return isConfirmPassValid && isNewPassValid
    }

    private fun resetPassword() {
        val dialog: ProgressDialog =
            DialogShow.showProgressDialog(this, resources.getString(R.string.please_wait))

        // The request pairs the converted new password with the token read from the link.
        val call: Call<DataResponse<HashMap<String, String>>> =
            apiInterface.getResetPassword(
                ResetPassword_RM(
                    CommonFunction.convertPassMd5(findViewById<TextInputEditText>(R.id.edtNewPassword)!!.text.toString()),
                    serverToken
                )
            )

        ApiCallBack.executeDataApi(this@ResetSelfPassword, call, object : DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(responseBody: HashMap<String, String>) {

                DialogShow.dismissProgressDialog(dialog)
                // Reassigns the activity's intent property to the success screen before starting
                // it, and this screen then finishes so back does not return to the form.
                intent = ShowMessageActivity.newIntent(this@ResetSelfPassword, ShowMessageActivity.PASSWORD_RESET_SUCCESS)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
                finish()
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, activity: Context) {
                DialogShow.dismissProgressDialog(dialog)
                MessageShow.showToast(this@ResetSelfPassword, errorMessage)
            }
        })
    }


    private fun verifyToken() {
        val dialog: ProgressDialog =
            DialogShow.showProgressDialog(this, resources.getString(R.string.please_wait))

        val map = HashMap<String, String>()
        map["secret_token"] = serverToken

        val call: Call<DataResponse<String>> = apiInterface.verifyToken(map)
        ApiCallBack.executeDataApi(this@ResetSelfPassword, call, object : DataAPICallback<String> {
            // A valid token needs no action beyond closing the progress dialog.
            override fun onSuccessfulResponse(responseBody: String) {
                DialogShow.dismissProgressDialog(dialog)
            }

            override fun onErrorResponse(
                errorMessage: String,
                errorCode: Int,
                activity: Context
            ) {
                DialogShow.dismissProgressDialog(dialog)
                MessageShow.showToast(this@ResetSelfPassword, errorMessage)
                // Only a 500 is treated as a bad token and leaves the screen; any other error just
                // shows the toast and keeps the form open.
                if (errorCode == 500) {
                    intent = ShowMessageActivity.newIntent(this@ResetSelfPassword, ShowMessageActivity.INVALID_TOKEN)
                    startActivity(intent)
                    overridePendingTransition(R.anim.right_in, R.anim.left_out)
                    finish()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes to the login screen rather than back, and super is still
                // called afterwards.
                CommonFunction.startLoginScreen(this@ResetSelfPassword)
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
