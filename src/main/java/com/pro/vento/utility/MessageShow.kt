package com.pro.vento.utility

import android.content.Context
import android.widget.Toast

import com.vna.ventonet.R

import kotlin.jvm.JvmStatic

object MessageShow {

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun noInternetConnection(context: Context?) {
        showToast(context, context?.getString(R.string.no_connection))
    }
}
