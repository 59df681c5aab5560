package com.pro.vento.utility.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * A Retrofit for the upload calls, built fresh on each call. Its client comes from the same
     * builder as the injected one, so it sends the app language in the Language header too.
     */
    fun getUploadImageClient(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(RetrofitModule().getOkHttpClientBuilder().build())
            .build()
    }
}
