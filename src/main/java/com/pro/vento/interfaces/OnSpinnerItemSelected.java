package com.pro.vento.interfaces;

/**
 * Reports a selection as the id of the view that asked for it, position, name and two extra text
 * columns.
 */
public interface OnSpinnerItemSelected {
    void onSpinnerItemSelected(int viewId, int position, String name, String column1, String column2);
}
