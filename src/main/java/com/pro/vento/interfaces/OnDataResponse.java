/*
 * Callback that delivers a result of type T together with an availability flag.
 */
package com.pro.vento.interfaces;

public interface OnDataResponse<T> {
    void onDataReceived(boolean isAvailable, T data);
}
