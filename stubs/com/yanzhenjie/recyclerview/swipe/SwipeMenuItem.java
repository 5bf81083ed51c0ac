// Stand-in for RecyclerView-Swipe 1.0's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe): one button
// of a swipe menu, set up with chained setters.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable image;
    private String text;
    private int textColor = Color.BLACK;
    private int textSize;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** resId may be a drawable or a color resource. */
    public SwipeMenuItem setBackgroundDrawable(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public SwipeMenuItem setImage(Drawable image) {
        this.image = image;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** In sp; 0 keeps the default size. */
    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** In px. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** In px. */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    Drawable getBackground() {
        return background;
    }

    Drawable getImage() {
        return image;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getTextSize() {
        return textSize;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
