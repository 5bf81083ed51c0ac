package com.teldanex.flower.custom.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeat clicks: a click within MIN_CLICK_DELAY_TIME of the last one
 * passed on is ignored. Each listener instance keeps its own time, so two views never block each
 * other.
 */
public abstract class NoDoubleClickListenerView implements View.OnClickListener {

    /**
     * 两次点击之间的最小间隔（毫秒）
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one interval in the past, so the very first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClickView(v);
        }
    }

    /**
     * 过滤掉重复点击后的点击事件
     */
    public abstract void onNoDoubleClickView(View v);
}
