package com.pro.vento.interfaces;

/**
 * Reports a selection as position, id, name and two extra text columns.
 */
public interface OnSpinnerItemSelected {
    void onSpinnerItemSelected(int position, int id, String name, String column1, String column2);
}
