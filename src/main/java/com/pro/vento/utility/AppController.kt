/*
 * Application subclass that publishes itself through a static instance and applies global UI setup
 * at startup. The instance is assigned in onCreate, so reading it before the application is
 * created throws because the lateinit is unset. It also offers a connectivity check and a builder
 * for android.resource URIs.
 */
package com.pro.vento.utility

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

open class AppController : MultiDexApplication() {

    companion object {
        lateinit var instance: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Only KitKat skips the font override; every other API level gets it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            TypefaceUtil.overrideFont(applicationContext, "SERIF", "fonts/sourcesans_regular.ttf")
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A network that is still connecting also counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    @Throws(Resources.NotFoundException::class)
    fun getUriToResource(context: Context, resId: Int): Uri {
        val res: Resources = context.resources
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + res.getResourcePackageName(resId) + '/'
                    + res.getResourceTypeName(resId) + '/'
                    + res.getResourceEntryName(resId)
        )
    }
}
