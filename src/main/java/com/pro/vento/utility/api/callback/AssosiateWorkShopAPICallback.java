package com.pro.vento.utility.api.callback;

import android.content.Context;

import com.pro.vento.model.WorkShop;

import java.util.ArrayList;

/**
 * Result of ApiCallBack.executeAssosiateWorkShopId: the workshops linked to the user on success
 * (possibly empty), otherwise the error text, its status code and the calling context.
 */
public interface AssosiateWorkShopAPICallback {
    void onSuccessfulResponse(ArrayList<WorkShop> workShops);

    void onErrorResponse(String errorMessage, int errorCode, Context context);
}
