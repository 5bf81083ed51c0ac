/*
 * FrameLayout that can take every touch gesture from its children and report touches that reach it
 * to a callback set through setIntercept.
 */
package com.teldanex.flower.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyInterceptedView extends FrameLayout{

    private boolean isIntercept = false;
    private InterceptCallback interceptCallback;

    public MyInterceptedView(Context context) {
        super(context);
    }

    public MyInterceptedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInterceptedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept, InterceptCallback callback){
        isIntercept = intercept;
        interceptCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on the down event keeps the children from receiving any of the gesture.
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The callback runs for every event reaching this method, including moves and ups, whether
        // or not intercepting is on.
        if (interceptCallback!=null){
            interceptCallback.callback();
        }
        return super.onTouchEvent(event);
    }

    public interface InterceptCallback{
        void callback();
    }
}
