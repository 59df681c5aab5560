/*
 * Dagger module that provides networking objects in a chain: a builder with a language-header
 * interceptor, a client built from it with timeouts and logging, a Gson-backed Retrofit, and the
 * ApiInterface created from it. Every provider is @Singleton, so each object is built once per
 * component and reused by every injection.
 */
package com.pro.vento.utility.api

import com.google.gson.GsonBuilder
import com.pro.vento.vento.BuildConfig

import dagger.Module
import dagger.Provides

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import com.pro.vento.activity.VentoNetApplication
import com.pro.vento.utility.Constant
import com.pro.vento.utility.LocaleHelper

@Module
class RetrofitModule {
    @Singleton
    @Provides
    fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        // The interceptor runs on each request and reads the language at that moment, so a
        // language change applies to later calls without rebuilding the client; "en" is sent as
        // "EN".
        return OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val language = LocaleHelper.getLanguage(VentoNetApplication.getInstance().applicationContext)
            val newRequest = chain.request().newBuilder()
                .addHeader(
                    "Language",
                    language.uppercase(Locale.getDefault())
                )
                .build()
            // The request that proceeds down the chain is the rebuilt one, so it carries the
            // header.
            chain.proceed(newRequest)
        }
        )
    }

    @Singleton
    @Provides
    fun getOkHttpClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Bodies carry tokens and personal data: they are logged in debug builds only
        loggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // A stalled connect, write or read can take up to 15 minutes before the call fails.
        return httpClientBuilder
            .connectTimeout(15, TimeUnit.MINUTES)
            .writeTimeout(15, TimeUnit.MINUTES)
            .readTimeout(15, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Singleton
    @Provides
    fun getRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names or single-quoted
        // strings, instead of failing the parse.
        val gson = GsonBuilder().setLenient().create()
        // Retrofit's builder throws if the base URL does not end in "/".
        return Retrofit.Builder()
            .baseUrl(Constant.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun getAPIInterface(retrofit: Retrofit): ApiInterface =
        retrofit.create(ApiInterface::class.java)
}
