/*
 * Forwards activity starts and permission requests, each tagged with a request code.
 */
package com.pro.vento.interfaces;

import android.content.Intent;

public interface PhotoOptionSelectListener {
    void startActivityForResult(Intent intent, int requestCode);

    void requestPermissions(String[] permissions, int requestCode);
}
