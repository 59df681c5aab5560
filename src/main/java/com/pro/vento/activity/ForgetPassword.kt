/*
 * Lets a user request a password reset by email. onCreate injects apiInterface from a newly built
 * Dagger component, routes the reset button through CommonFunction.setSafeOnClickListener to
 * onSafeClick, and attaches Validation's text watcher to the email field. onSafeClick checks
 * connectivity, then that the field has text, then that it is an email address. Only after all
 * three pass does it show a progress dialog and send the address through getForgetPassword via
 * ApiCallBack.executeDataApi. The dialog is dismissed in both callbacks; success opens
 * ShowMessageActivity and closes this screen, while failure shows a toast.
 */
package com.pro.vento.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText
import com.pro.vento.model.request_model.ForgetPassword_RM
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

import java.util.HashMap

import javax.inject.Inject

class ForgetPassword : BaseActivity() {
    /**
     * Filled only by appComponent.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiInterface : ApiInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forget_password)
        // A fresh component is built on every onCreate; injection has to finish before any click
        // can reach onSafeClick.
        val appComponent = DaggerAppComponent.builder().build()
        appComponent.inject(this)

        val resetButton = findViewById<AppCompatButton>(R.id.edtResetPassword)
        CommonFunction.setSafeOnClickListener(resetButton) { v -> onSafeClick(v) }

        val emailEdt = findViewById<TextInputEditText>(R.id.edtForgetEmail)
        val emailEdtLayout = findViewById<CustomTextInputLayout>(R.id.emailForget_layout)
        Validation.setTextWatcher(emailEdt, emailEdtLayout)
    }

    fun onSafeClick(view: View) {

        // Any view other than the reset button is ignored.
        if (view.id == R.id.edtResetPassword) {
            val mContext: Context = this@ForgetPassword
            // Returns before any validation or request when offline.
            if (!NetworkHelper.isOnline(mContext)) {
                MessageShow.noInternetConnection(mContext)
                return
            }
            val forgetPasswordEdt = findViewById<TextInputEditText>(R.id.edtForgetEmail)
            val forgetPasswordLayout = findViewById<CustomTextInputLayout>(R.id.emailForget_layout)
            if (Validation.hasText(forgetPasswordEdt, forgetPasswordLayout, getString(R.string.field_is_required))) {
                val emailEdt = findViewById<TextInputEditText>(R.id.edtForgetEmail)
                val emailEdtLayout = findViewById<CustomTextInputLayout>(R.id.emailForget_layout)
                // The email format is checked only after the non-empty check passes, each with its
                // own error text.
                if (Validation.isEmailAddress(emailEdt, emailEdtLayout, true, getString(R.string.invalid_email_id))) {
                    // Opened before the request and closed in each callback, so every outcome
                    // removes it.
                    val progressDialog = DialogShow.showProgressDialog(mContext, resources.getString(R.string.please_wait))
                    // The request body carries the field text as it is at click time.
                    val getData = apiInterface.getForgetPassword(ForgetPassword_RM(findViewById<TextInputEditText>(R.id.edtForgetEmail).text.toString()))
                    ApiCallBack.executeDataApi(
                        mContext,
                        getData,
                        object : DataAPICallback<HashMap<String?, String?>> {
                            // The response map is never read; any successful response leads to the
                            // message screen.
                            override fun onSuccessfulResponse(responseBody: HashMap<String?, String?>) {
                                DialogShow.dismissProgressDialog(progressDialog)
                                // Replaces this activity's own intent property before starting the
                                // next screen, passing EMAIL_SUCCESS.
                                intent = ShowMessageActivity.newIntent(this@ForgetPassword, ShowMessageActivity.EMAIL_SUCCESS)
                                startActivity(intent)
                                overridePendingTransition(R.anim.right_in, R.anim.left_out)
                                // Finishing removes this screen, so going back from the message
                                // screen skips it.
                                finish()
                            }

                            override fun onErrorResponse(errorMessage: String?, errorCode: Int, activity: Context?) {
                                DialogShow.dismissProgressDialog(progressDialog)
                                // errorCode is ignored, and errorMessage may be null.
                                MessageShow.showToast(this@ForgetPassword, errorMessage)
                            }
                        })


                }
            }
        }
    }

    /**
     * The home/up item finishes this activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
