// Stand-in for RecyclerView-Swipe 1.0's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    /** Fills the menus of a new row of viewType; an empty menu is not shown. */
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
