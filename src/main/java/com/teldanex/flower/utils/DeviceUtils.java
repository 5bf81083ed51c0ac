/*
 * Shows or hides the soft keyboard through the input method service for a given view; both methods
 * do nothing for a null view.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class DeviceUtils {

    /**
     * 让view获得焦点并弹出软键盘
     */
    public static void showSoftKeyboard(View view) {
        if (view == null) return;
        // The view takes focus first so that showSoftInput has a target.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up even though the user did not open it directly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 收起view所在窗口的软键盘（view为null时没有焦点，不需要处理）
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token, so any view in the same window can close the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
