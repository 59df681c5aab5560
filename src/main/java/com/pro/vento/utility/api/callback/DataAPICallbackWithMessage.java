package com.pro.vento.utility.api.callback;

import android.content.Context;

/**
 * Like DataAPICallback, but a success also carries the server message.
 */
public interface DataAPICallbackWithMessage<T> {
    void onSuccessfulResponse(T data, String message);

    void onErrorResponse(String errorMessage, int errorCode, Context context);
}
