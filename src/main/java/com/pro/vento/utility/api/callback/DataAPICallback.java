package com.pro.vento.utility.api.callback;

import android.content.Context;

/**
 * Result of ApiCallBack.executeDataApi: the single-object payload on success, otherwise the
 * error text (joined error list or server message), its status code and the calling context.
 */
public interface DataAPICallback<T> {
    void onSuccessfulResponse(T data);

    void onErrorResponse(String errorMessage, int errorCode, Context context);
}
