package com.pro.vento.interfaces;

/**
 * Reports the id of the view that asked for the selection along with the whole typed object.
 */
public interface OnSpinnerItemSelectedGeneric<T> {
    void onSpinnerItemSelected(int viewId, T object);
}
