/*
 * Callback that hands one selected item of type T to its listener.
 */
package com.pro.vento.interfaces;

public interface ItemSelectListener<T> {
    void onSelect(T t);
}
