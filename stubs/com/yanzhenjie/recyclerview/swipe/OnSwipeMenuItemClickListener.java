// Stand-in for RecyclerView-Swipe 1.0's OnSwipeMenuItemClickListener (com.yanzhenjie.recyclerview.swipe).
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /**
     * A tap on a menu item: the row (adapterPosition), the item's index in its menu, and the menu's
     * side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
