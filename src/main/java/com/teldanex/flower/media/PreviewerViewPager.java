package com.teldanex.flower.media;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for full-screen pictures. While a zoomed picture can still pan sideways, its page
 * clears isInterceptable, and the pager leaves the touch to the picture instead of turning the
 * page.
 */
public class PreviewerViewPager extends ViewPager {

    private boolean mInterceptable = true;

    public PreviewerViewPager(Context context) {
        super(context);
    }

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interceptable true once the picture has reached its border, so swipes turn the page
     */
    public void isInterceptable(boolean interceptable) {
        mInterceptable = interceptable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down always reaches ViewPager, so it knows where a later page swipe started.
        if (mInterceptable || ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
