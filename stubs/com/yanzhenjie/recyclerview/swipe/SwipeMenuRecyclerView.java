// Stand-in for RecyclerView-Swipe 1.0's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe): a
// RecyclerView whose rows (from a SwipeMenuAdapter) can be swiped open to show the menus that its
// SwipeMenuCreator makes; a tap on a menu item goes to the OnSwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeMenuRecyclerView extends RecyclerView {
    /** The menu on the left of a row, shown by swiping right. */
    public static final int LEFT_DIRECTION = 1;
    /** The menu on the right of a row, shown by swiping left. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;
    private SwipeMenuLayout openLayout;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Used for rows made after this call. */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return swipeMenuCreator;
    }

    /** Only one row is open at a time. */
    void onMenuOpened(SwipeMenuLayout layout) {
        if (openLayout != null && openLayout != layout) {
            openLayout.smoothCloseMenu();
        }
        openLayout = layout;
    }

    void onMenuItemClick(SwipeMenuLayout layout, int menuPosition, int direction) {
        int adapterPosition = getChildAdapterPosition(layout);
        if (swipeMenuItemClickListener != null && adapterPosition != NO_POSITION) {
            swipeMenuItemClickListener.onItemClick(layout, adapterPosition, menuPosition, direction);
        }
    }

    /** Touching another row shuts the open one. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && openLayout != null
                && openLayout.isMenuOpen()) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            if (touched != openLayout) {
                openLayout.smoothCloseMenu();
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
