/*
 * Runs the login request and reports its state through a LiveData of Resource wrappers. The
 * LiveData starts as loading, and the callback later replaces that with success or error.
 */
package com.pro.vento.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.pro.vento.model.Resource
import com.pro.vento.model.UserDetailModel
import com.pro.vento.model.request_model.LoginModel_RM
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.callback.DataAPICallback

class UserRepository(val apiInterface: ApiInterface, val context: Context) {

    fun login(loginRequest: LoginModel_RM): MutableLiveData<Resource<UserDetailModel>> {
        val data = MutableLiveData<Resource<UserDetailModel>>()
        // Set synchronously, so the returned LiveData already holds loading when the caller first
        // observes it.
        data.value = Resource.loading(null)
        ApiCallBack.executeDataApi(
            context,
            apiInterface.getUserLogin(loginRequest),
            object : DataAPICallback<UserDetailModel> {
                override fun onSuccessfulResponse(response: UserDetailModel) {
                    data.value = Resource.success(response)
                }

                override fun onErrorResponse(errorMessage: String, statusCode: Int, context: Context) {
                    // Passes both the message and the status code so observers can tell failures
                    // apart.
                    data.value = Resource.error(errorMessage, statusCode)
                }
            }
        )

        // Returned before the request finishes; observers receive the result later.
        return data
    }
}
