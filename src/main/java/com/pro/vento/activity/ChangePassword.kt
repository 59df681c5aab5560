/*
 * Sets a new password either for the signed-in account or for a team member, depending on the
 * "from" extra. onCreate injects the API, reads the extras and wires the button and field
 * watchers. A click runs a connectivity check, then validation of both fields, then a check that
 * they match, and only then calls changePassword. That method picks the endpoint, attaches the
 * stored auth token and sends the request through ApiCallBack behind a progress dialog. Success
 * closes the screen; an error only shows a toast.
 */
package com.pro.vento.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.pro.vento.model.DataResponse
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.Validation
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.change_password.*
import retrofit2.Call
import java.util.HashMap
import javax.inject.Inject

class ChangePassword : BaseActivity() {

    /**
     * Filled by the Dagger inject call in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiInterface: ApiInterface
    /**
     * Sent only on the team-member path; it stays 0 when the extra is absent.
     */
    private var teamMemberId: Long = 0
    /**
     * "my_account" targets the user's own password and any other value targets a team member. The
     * extra is required, because the !! in onCreate throws when it is missing.
     */
    lateinit var from : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_password)
        // Must run before any click can reach changePassword, which uses apiInterface.
        DaggerAppComponent.builder().build().inject(this)

        val title = getString(R.string.change_password)
        initToolBar(title)

        teamMemberId = intent.getLongExtra("team_member_id", 0)
        from = intent.getStringExtra("from")!!

        CommonFunction.setSafeOnClickListener(btnResetDone, ::onSafeClick)


        Validation.setTextWatcher(edtNewPassword, newPassword_layout)
        Validation.setTextWatcher(edtConfirmPassword, confirmPassword_layout)


        // Only "my_team" swaps the explanatory text; the endpoint choice in changePassword tests
        // "my_account" instead.
        if (from == "my_team") {
            txtChangePasswordMessage.text = getString(R.string.message_team_member_password_change)
        }
    }

    fun onSafeClick(view: View) {
        when (view.id) {
            R.id.btnResetDone ->
                if (NetworkHelper.isOnline(this@ChangePassword)) {
                    if (validate()) {
                        // A mismatch is shown under the confirm field, and no request is sent.
                        if (Validation.isMatchValue(edtNewPassword, edtConfirmPassword)) {
                            changePassword()
                        } else
                            confirmPassword_layout.error = getString(R.string.password_not_match)
                    }
                } else
                    MessageShow.showToast(this, getString(R.string.no_connection))
        }
    }

    //Validation of user input
    private fun validate(): Boolean {
        // Both validators run before the results are combined, so each field shows its own error.
        // If new is invalid and confirm is valid, the result is false and both layouts are
        // updated.
        val isNewPasswordValid = Validation.validatePassword(this, edtNewPassword, newPassword_layout)
        return if (!Validation.validatePassword(this, edtConfirmPassword, confirmPassword_layout))
            false
        else isNewPasswordValid
    }

    //Change password api call
    private fun changePassword() {
        // Dismissed in both callbacks; a path that skipped the dismiss would leave it on screen.
        val mProgressDialog = DialogShow.showProgressDialog(this, getString(R.string.please_wait))
        val newPassword = edtNewPassword.text.toString()

        val params: HashMap<String, String> = HashMap()
        params["new_password"] = newPassword

        val preferences : PreferencesUtility = PreferencesUtility.getInstance(applicationContext)
        val authToken: String? = preferences.getString(PreferencesUtility.AUTH_TOKEN)

        var call: Call<DataResponse<HashMap<String, String>>>? = null
        if(from == "my_account"){
            call = apiInterface.changePassword(authToken, params)
        } else {
            // Only the team path sends the member id; for example, 42 is sent as "42".
            params["team_member_id"] = teamMemberId.toString()
            call = apiInterface.teamMemberChangePassword(authToken, params)
        }

        // Each branch above assigns call, so the !! only narrows its type.
        ApiCallBack.executeDataApi(this, call!!, object : DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(responseModel: HashMap<String, String>) {
                DialogShow.dismissProgressDialog(mProgressDialog)
                MessageShow.showToast(this@ChangePassword, getString(R.string.message_password_updated_successfully))
                finish()
            }

            // The screen stays open after an error so the user can try again.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(mProgressDialog)
                MessageShow.showToast(context, errorMessage)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handles the up arrow enabled by initToolBar.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
