// Stand-in for RecyclerView-Swipe 1.0's Closeable (com.yanzhenjie.recyclerview.swipe): a row whose
// swipe menu is open, handed to OnSwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    /** Slides the row back over its menu. */
    void smoothCloseMenu();
}
