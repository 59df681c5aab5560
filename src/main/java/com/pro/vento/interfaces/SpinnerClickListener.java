/*
 * Single callback that receives the View that was clicked.
 */
package com.pro.vento.interfaces;

import android.view.View;

public interface SpinnerClickListener {
     void onSpinnerClick(View v);
}
