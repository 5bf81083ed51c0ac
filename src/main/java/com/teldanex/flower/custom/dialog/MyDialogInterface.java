/*
 * Groups generic dialog callbacks for two buttons, a single button and a list item click, each
 * passing a payload of type T and the clicked view.
 */
package com.teldanex.flower.custom.dialog;

import android.view.View;

public interface MyDialogInterface {
    interface OnLeftAndRightClickListener<T> {
        void clickLeftButton(T t, View view);

        void clickRightButton(T t, View view);
    }

    interface OnSingleClickListener<T> {
        void clickSingleButton(T t, View view);
    }

    interface OnItemClickListener<T> {
        void onItemClick(T t, View view, int position);
    }
}
