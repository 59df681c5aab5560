package com.pro.vento.utility.api.callback;

import android.content.Context;

import java.util.List;

/**
 * Result of ApiCallBack.executeListDataApi: the non-empty list on success, otherwise the error
 * text, its status code and the calling context.
 */
public interface ListDataAPICallback<T> {
    void onSuccessfulResponse(List<T> data);

    void onErrorResponse(String errorMessage, int errorCode, Context context);
}
