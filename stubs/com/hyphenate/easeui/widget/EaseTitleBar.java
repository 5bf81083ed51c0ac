/*
 * Builds the bar in code: a 24 dp left image and a 24 dp right image, each in a padded clickable
 * frame, around a centred single-line black title; the setters change these afterwards.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for EaseUI's EaseTitleBar: the chat screen's top bar with a left (back) image, a
 * centred title and a right image, each side clickable. Built in code.
 */
public class EaseTitleBar extends RelativeLayout {

    private FrameLayout leftLayout;
    private ImageView leftImage;
    private FrameLayout rightLayout;
    private ImageView rightImage;
    private TextView titleView;

    public EaseTitleBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * The attributes go only to the superclass, so XML sets no title or images here, unlike
     * EaseUI's EaseTitleBar, which reads its title, images and background from them.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(8);

        leftLayout = new FrameLayout(context);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        leftLayout.addView(leftImage, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new FrameLayout(context);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightLayout.addView(rightImage, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * Size of the left image in pixels.
     */
    public void setLeftImgSize(int width, int height) {
        resize(leftImage, width, height);
    }

    /**
     * Size of the right image in pixels.
     */
    public void setRightImgSize(int width, int height) {
        resize(rightImage, width, height);
    }

    /**
     * Height of the bar in pixels.
     */
    public void setTitleBarHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    private void resize(ImageView image, int width, int height) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = width;
        params.height = height;
        image.setLayoutParams(params);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
