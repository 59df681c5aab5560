package com.pro.vento.utility.api

import com.pro.vento.activity.VentoNetApplication
import com.pro.vento.utility.LocaleHelper

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * A Retrofit for the upload calls, built fresh on each call. Like the injected one it sends
     * the app language in the Language header of every request.
     */
    fun getUploadImageClient(baseUrl: String): Retrofit {
        val okHttpClient = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val language = LocaleHelper.getLanguage(VentoNetApplication.getInstance().applicationContext)
            val newRequest = chain.request().newBuilder()
                .addHeader(
                    "Language",
                    language.uppercase(Locale.getDefault())
                )
                .build()
            chain.proceed(newRequest)
        }
        ).build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
