/*
 * Fetches an activity summary for a work order and opens the summary screen with it. A progress
 * dialog is shown before the request, and both callbacks dismiss it, so any new exit path must
 * dismiss it too. On success the response gets the caller's forWhich and work order id before it
 * goes to SummaryActivity. On error only a toast is shown.
 */
package com.pro.vento.repository

import android.content.Context

import com.pro.vento.activity.SummaryActivity
import com.pro.vento.model.SummaryModel
import com.pro.vento.model.request_model.SummaryModel_RM
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.callback.DataAPICallback
import com.vna.ventonet.R

import kotlin.jvm.JvmStatic

object SummaryRepository {

    @JvmStatic
    fun getSummaryData(
        context: Context,
        apiInterface: ApiInterface,
        workOrderId: Long,
        activityTypeId: Int,
        forWhich: Int
    ) {
        val dialog =
            DialogShow.showProgressDialog(context, context.getString(R.string.please_wait))
        // The request carries the stored auth token and a body of the work order id and activity
        // type id.
        ApiCallBack.executeDataApi(
            context, apiInterface.getActivitySummary(
                PreferencesUtility.getAuthToken(
                    context
                ), SummaryModel_RM(
                    workOrderId,
                    activityTypeId
                )
            ), object : DataAPICallback<SummaryModel> {
                override fun onSuccessfulResponse(response: SummaryModel) {
                    DialogShow.dismissProgressDialog(dialog)
                    // These values are not taken from the server; they are copied from the caller
                    // so the summary screen receives them with the response.
                    response.forWhich = forWhich
                    response.workorderId = workOrderId
                    SummaryActivity.startActivity(context, response)
                }

                override fun onErrorResponse(errorMessage: String, statusCode: Int, context: Context) {
                    DialogShow.dismissProgressDialog(dialog)
                    MessageShow.showToast(context, errorMessage)
                }
            }
        )
    }
}
