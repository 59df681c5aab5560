package com.pro.vento.utility.api.callback;

import android.content.Context;

/**
 * Like DataAPICallback, but errors also carry the response's mobile flag (0 when there was no
 * body to read it from).
 */
public interface DataAPICallbackForScanFlag<T> {
    void onSuccessfulResponse(T data);

    void onErrorResponse(String errorMessage, int errorCode, Context context, int mobileFlag);
}
