package com.pro.vento.interfaces;

/**
 * Reports the selected position along with the whole typed object.
 */
public interface OnSpinnerItemSelectedGeneric<T> {
    void onSpinnerItemSelected(int position, T object);
}
