/*
 * Collects app-wide helpers: fixed version values, Gson logging of models, MD5 password hashing,
 * navigation to the login screen, keyboard hiding, lenient number parsing and formatting, and
 * click-listener wiring. The navigation helpers clear the login flag in preferences, start
 * LoginActivity in a fresh task and finish the current activity. For this they need a context that
 * is an AppCompatActivity.
 */
package com.pro.vento.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.pro.vento.activity.LoginActivity
import com.vna.ventonet.R

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlin.jvm.JvmStatic

object CommonFunction {

    /**
     * Returns the fixed value 6 and ignores the context.
     */
    fun getVersionCode(context: Context): Int {
        return 6
    }

    private fun getVersionName(): String {
        return "1.1.0"
    }

    private fun getEnvironment(): String {
        return "p"
    }

    @JvmStatic
    fun <T> convertToJSON(model: T) {
        Log.e("requestJSON", Gson().toJson(model))
    }

    @JvmStatic
    fun <T> convertResponseToJSON(model: T) {
        Log.e("responseJSON", Gson().toJson(model))
    }

    @JvmStatic
    fun convertPassMd5(pass: String): String? {
        val digest: MessageDigest?
        var hash: String? = null
        try {
            digest = MessageDigest.getInstance("MD5")
            digest.update(pass.toByteArray())
            // BigInteger drops leading zeros, so the hex string can be shorter than 32 characters.
            hash = BigInteger(1, digest.digest()).toString(16)
            // Pads with leading zeros to the full 32 hex digits; a digest starting with byte 0x0f
            // gives 31 digits, and the loop adds one "0".
            while (hash!!.length < 32) {
                hash = "0$hash"
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Null only when MD5 is unavailable.
        return hash
    }

    @JvmStatic
    fun startLoginScreen(context: Context) {
        PreferencesUtility.getInstance(context)
            .setBoolean(PreferencesUtility.IS_LOGIN, false)
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        (context as AppCompatActivity).finish()
        // Smart-cast after the line above, so this runs on the activity that was just finished.
        context.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    @JvmStatic
    fun sessionTimeOut(context: Context, message: String) {
        MessageShow.showToast(context, message)
        PreferencesUtility.getInstance(context)
            .setBoolean(PreferencesUtility.IS_LOGIN, false)
        startLoginScreen(context)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        if (null != activity) {
            val inputManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view there is no window token, so nothing is hidden.
            if (activity.currentFocus != null) {
                inputManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    0
                )
                inputManager.hideSoftInputFromInputMethod(
                    activity.currentFocus!!.windowToken,
                    0
                )
            }
        }
    }

    @JvmStatic
    fun parseStringToInt(numberString: String): Int {
        // Any text that is not an integer, including "", yields 0; "12" gives 12.
        return numberString.toIntOrNull() ?: 0
    }

    @JvmStatic
    fun parseDoubleToDouble(number: Double?): Double {
        if (number == null)
            return 0.0
        return number
    }

    @JvmStatic
    fun formatAmount(amount: Double): String {
        var formatted = "0.00"
        // Zero and negative amounts both return "0.00".
        if (amount > 0) {
            val formatter: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            formatter.applyPattern("#,###.00")
            formatted = formatter.format(amount)
        }
        return formatted
    }

    @JvmStatic
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        val safeClickListener = SafeClickListener { v ->
            onSafeClick(v)
        }
        setOnClickListener(safeClickListener)
    }

    /**
     * Java-callable form; a null view is ignored.
     */
    @JvmStatic
    @JvmName("setSafeOnClickListenerOn")
    fun setSafeOnClickListener(view: View?, onSafeClick: (View) -> Unit) {
        view?.setSafeOnClickListener(onSafeClick)
    }

    @JvmStatic
    fun isActivityRunning(context: Context?): Boolean {
        // Requires a non-null AppCompatActivity; any other value makes the cast throw.
        val activity = context as AppCompatActivity
        return !activity.isFinishing
    }

    @JvmStatic
    fun getVersionToDisplay(): String {
        // Yields " p_1.1.0", including the leading space inside the triple-quoted string.
        return """ ${getEnvironment()}_${getVersionName()}"""
    }
}
