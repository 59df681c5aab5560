package com.pro.vento.utility

import android.content.Context
import android.graphics.Typeface
import android.util.Log

object TypefaceUtil {

    /**
     * Replaces one of Typeface's built-in fonts (the static field named defaultFontName, such as
     * "SERIF") with the font in assets at assetPath, so views using that font family show it.
     * Where the platform does not allow it, the built-in font stays and the reason is logged.
     */
    fun overrideFont(context: Context, defaultFontName: String, assetPath: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, assetPath)
            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontName)
            defaultFontTypefaceField.isAccessible = true
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Log.e("TypefaceUtil", "Can not set font $assetPath instead of $defaultFontName", e)
        }
    }
}
