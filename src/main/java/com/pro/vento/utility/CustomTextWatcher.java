/*
 * Lets a subclass handle text edits through one method: afterTextChanged forwards the edited text
 * to onTextChange, and the other two callbacks do nothing.
 */
package com.pro.vento.utility;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class CustomTextWatcher implements TextWatcher {

    public abstract void onTextChange(CharSequence s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChange(s);
    }

}
