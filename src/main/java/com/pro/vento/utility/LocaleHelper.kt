package com.pro.vento.utility

import android.content.Context

import java.util.Locale

/**
 * Keeps the app language ("en" or "es") in the app preferences and applies it to the resources,
 * so screens read their strings from values or values-es.
 */
object LocaleHelper {

    private const val SELECTED_LANGUAGE = "selected_language"

    /**
     * Applies the stored language, or defaultLanguage when none has been chosen yet (which is then
     * stored).
     */
    fun onAttach(context: Context, defaultLanguage: String) {
        val language = getPersistedLanguage(context, defaultLanguage)
        setLocale(context, language)
    }

    fun getLanguage(context: Context?): String {
        return getPersistedLanguage(context, Locale.getDefault().language)
    }

    fun setLocale(context: Context?, language: String) {
        PreferencesUtility.getInstance(context).setString(SELECTED_LANGUAGE, language)
        updateResources(context!!, language)
    }

    private fun getPersistedLanguage(context: Context?, defaultLanguage: String): String {
        val language = PreferencesUtility.getInstance(context).getString(SELECTED_LANGUAGE)
        return if (language.isEmpty()) defaultLanguage else language
    }

    private fun updateResources(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
