package com.pro.vento.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pro.vento.activity.admin.AdminMainActivity
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.model.response_model.ResModelAppVersion
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.DaggerAppComponent
import com.pro.vento.utility.api.callback.DataAPICallback
import com.vna.ventonet.R

import javax.inject.Inject

/**
 * Launcher. Compares the Android version published by the server with this build's version code
 * and tells the user when a newer one exists; then a user who ticked "keep me logged in" goes to the
 * home screen and everyone else to the login screen. Relaunched with ALREADYLOGGEDIN = true (after a
 * language change on the home screen) it goes straight back to the home screen.
 */
class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var apiInterface: ApiInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        DaggerAppComponent.builder().build().inject(this)

        if (intent.getBooleanExtra("ALREADYLOGGEDIN", false)) {
            openHomeScreen()
        } else {
            checkAppVersion()
        }
    }

    private fun checkAppVersion() {
        // Offline, ApiCallBack would only show its toast and never answer, so the check is skipped.
        if (!NetworkHelper.isOnline(this)) {
            navigateUser()
            return
        }
        ApiCallBack.executeDataApi(this, apiInterface.getAppVersion(), object : DataAPICallback<ResModelAppVersion> {
            override fun onSuccessfulResponse(appVersion: ResModelAppVersion) {
                // The server value is read as a version code; one that is not a number counts as 0.
                if (CommonFunction.parseStringToInt(appVersion.andriod_version) > CommonFunction.getVersionCode(this@SplashScreenActivity)) {
                    showNewVersionMessage()
                } else {
                    navigateUser()
                }
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                // Without an answer the app goes on as if it were up to date.
                navigateUser()
            }
        })
    }

    private fun showNewVersionMessage() {
        val messageDialog = MessageDialog.newInstance(getString(R.string.attention), getString(R.string.new_app_version_message), "red")
        messageDialog.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {
                messageDialog.dismiss()
                navigateUser()
            }
        })
        // Only OK leaves the message, so the user always moves on from this screen.
        messageDialog.isCancelable = false
        messageDialog.show(supportFragmentManager, "App Version")
    }

    private fun navigateUser() {
        // IS_LOGIN is set only when "keep me logged in" was ticked at login, and cleared on logout
        // and session time-out.
        if (PreferencesUtility.getInstance(this).getBoolean(PreferencesUtility.IS_LOGIN)) {
            openHomeScreen()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
            finish()
        }
    }

    private fun openHomeScreen() {
        AdminMainActivity.startActivity(this)
        overridePendingTransition(R.anim.right_in, R.anim.left_out)
        finish()
    }
}
