/*
 * Shows a one-screen result whose image, title, message and single button depend on an integer
 * "action" extra set by newIntent. EMAIL_SUCCESS and PASSWORD_RESET_SUCCESS fill in texts and send
 * the button to the login screen. INVALID_TOKEN colours the title red, relabels the button and
 * opens ForgetPassword. Any other value, including the default 0 when the extra is missing, leaves
 * the layout as inflated with no click handler attached.
 */
package com.pro.vento.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.pro.vento.utility.CommonFunction
import com.vna.ventonet.R

/**
 * This Activity shows a result message to the user.
 */
class ShowMessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_message)
        // The default 0 matches none of the three codes, so a missing extra falls through every
        // branch.
        val action = intent.getIntExtra("action",0)
        if (action == EMAIL_SUCCESS) {
            val imgResult = findViewById<ImageView>(R.id.imgResult)
            imgResult.setImageResource(R.drawable.ic_email_sent)
            val txtScreenTitle = findViewById<TextView>(R.id.txtScreenTitle)
            txtScreenTitle.text = getString(R.string.email_sent)
            val txtMessage = findViewById<TextView>(R.id.txtMessage)
            txtMessage.text = getString(R.string.message_email_sent)
            val btnLogin = findViewById<AppCompatButton>(R.id.btnLogin)
            // The login button hands off to CommonFunction.startLoginScreen; this branch does not
            // finish the activity itself.
            CommonFunction.setSafeOnClickListener(btnLogin) { CommonFunction.startLoginScreen(this@ShowMessageActivity) }
        } else if (action == PASSWORD_RESET_SUCCESS){
            val imgResult = findViewById<ImageView>(R.id.imgResult)
            imgResult.setImageResource(R.drawable.ic_success_tick)
            val txtScreenTitle = findViewById<TextView>(R.id.txtScreenTitle)
            txtScreenTitle.text = getString(R.string.successful)
            val txtMessage = findViewById<TextView>(R.id.txtMessage)
            txtMessage.text = getString(R.string.message_password_reset_successfully)
            val btnLogin = findViewById<AppCompatButton>(R.id.btnLogin)
            CommonFunction.setSafeOnClickListener(btnLogin) { CommonFunction.startLoginScreen(this@ShowMessageActivity) }
        }else if (action == INVALID_TOKEN){

            val imgResult = findViewById<ImageView>(R.id.imgResult)
            imgResult.setImageResource(R.drawable.ic_failure_cross)
            val txtScreenTitle = findViewById<TextView>(R.id.txtScreenTitle)
            txtScreenTitle.text = getString(R.string.invalid_token)
            // This lookup uses the title's id, so the red colour goes on the title, not on the
            // message.
            val txtMessage = findViewById<TextView>(R.id.txtScreenTitle)
            txtMessage.setTextColor(ContextCompat.getColor(this, R.color.text_color_red))
            val txtMessage1 = findViewById<TextView>(R.id.txtMessage)
            txtMessage1.text = getString(R.string.message_invalid_token)
            val btnLogin = findViewById<AppCompatButton>(R.id.btnLogin)
            btnLogin.text = getString(R.string.forget_pass_lable)
            // This is the same btnLogin view, now relabelled, so its one click handler opens
            // ForgetPassword instead of login.
            val btnForgetPassword = findViewById<AppCompatButton>(R.id.btnLogin)
            CommonFunction.setSafeOnClickListener(btnForgetPassword) {
                val forgetPasswordIntent = Intent(this@ShowMessageActivity, ForgetPassword::class.java)
                startActivity(forgetPasswordIntent)
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
                // Finishing here means pressing back from ForgetPassword does not return to this
                // result.
                finish()
            }

        }
    }

    companion object {
        /**
         * These codes are the only values onCreate acts on, and callers pass them to newIntent.
         */
        const val EMAIL_SUCCESS = 1
        const val PASSWORD_RESET_SUCCESS = 2
        const val INVALID_TOKEN = 3
        fun newIntent(context: Context, action: Int): Intent {
            val intent = Intent(context, ShowMessageActivity::class.java)
            // The "action" key must match the one onCreate reads.
            intent.putExtra("action",action)
            return intent
        }
    }
}
