package com.pro.vento.utility;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onSafeClick only when at least MIN_CLICK_INTERVAL ms have passed since the
 * last one, so a double tap runs the action once.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    // 0 until the first click, which always goes through
    private long lastClickTime = 0;

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }
}
