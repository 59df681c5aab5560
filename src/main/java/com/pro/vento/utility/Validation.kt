package com.pro.vento.utility

import android.content.Context
import android.util.Patterns
import android.widget.EditText

import com.vna.ventonet.R

/**
 * Form checks. Each check shows its error on the field's CustomTextInputLayout and clears it when
 * the field passes.
 */
object Validation {

    // A password needs at least this many characters
    private const val PASSWORD_MIN_LENGTH = 6

    // A contact number is exactly this many digits
    private const val CONTACT_NUMBER_LENGTH = 10

    // Clears the field's error as soon as the user edits it
    fun setTextWatcher(editText: EditText, textInputLayout: CustomTextInputLayout) {
        editText.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChange(s: CharSequence) {
                clearError(textInputLayout)
            }
        })
    }

    fun hasText(editText: EditText, textInputLayout: CustomTextInputLayout, errorMessage: String): Boolean {
        if (getText(editText).isEmpty()) {
            textInputLayout.error = errorMessage
            return false
        }
        clearError(textInputLayout)
        return true
    }

    /**
     * An empty field passes unless required is true.
     */
    fun isEmailAddress(
        editText: EditText,
        textInputLayout: CustomTextInputLayout,
        required: Boolean,
        errorMessage: String
    ): Boolean {
        val text = getText(editText)
        if (text.isEmpty() && !required) {
            clearError(textInputLayout)
            return true
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            textInputLayout.error = errorMessage
            return false
        }
        clearError(textInputLayout)
        return true
    }

    /**
     * An empty field passes unless required is true.
     */
    fun isPassword(
        editText: EditText,
        textInputLayout: CustomTextInputLayout,
        required: Boolean,
        errorMessage: String
    ): Boolean {
        val password = editText.text.toString()
        if (password.isEmpty() && !required) {
            clearError(textInputLayout)
            return true
        }
        if (!isValidPassword(password)) {
            textInputLayout.error = errorMessage
            return false
        }
        clearError(textInputLayout)
        return true
    }

    // Shows "required" for an empty field and "invalid password" for a too short one
    fun validatePassword(context: Context, editText: EditText, textInputLayout: CustomTextInputLayout): Boolean {
        val password = editText.text.toString()
        if (password.isEmpty()) {
            textInputLayout.error = context.getString(R.string.field_is_required)
            return false
        }
        if (!isValidPassword(password)) {
            textInputLayout.error = context.getString(R.string.invalid_password)
            return false
        }
        clearError(textInputLayout)
        return true
    }

    fun isMatchValue(editText: EditText, otherEditText: EditText): Boolean {
        return editText.text.toString() == otherEditText.text.toString()
    }

    fun isValidContactNumber(editText: EditText, textInputLayout: CustomTextInputLayout, errorMessage: String): Boolean {
        val number = getText(editText)
        if (number.length != CONTACT_NUMBER_LENGTH || !number.all { it in '0'..'9' }) {
            textInputLayout.error = errorMessage
            return false
        }
        clearError(textInputLayout)
        return true
    }

    private fun isValidPassword(password: String): Boolean {
        return password.length >= PASSWORD_MIN_LENGTH
    }

    private fun getText(editText: EditText): String {
        return editText.text.toString().trim()
    }

    private fun clearError(textInputLayout: CustomTextInputLayout) {
        textInputLayout.error = null
        textInputLayout.isErrorEnabled = false
    }
}
