package com.pro.vento.utility

import android.app.ProgressDialog
import android.content.Context

/**
 * Shows the app's progress dialog. The last dialog shown is kept in progressDialog, so callers
 * that did not keep the returned dialog can still dismiss it.
 */
object DialogShow {

    var progressDialog: ProgressDialog? = null
        private set

    fun showProgressDialog(context: Context?, message: String?): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog
        return dialog
    }

    fun dismissProgressDialog(dialog: ProgressDialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    // Dismisses the last dialog shown
    fun dismissProgressDialog() {
        dismissProgressDialog(progressDialog)
    }
}
