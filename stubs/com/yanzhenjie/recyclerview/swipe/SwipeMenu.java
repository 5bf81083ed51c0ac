// Stand-in for RecyclerView-Swipe 1.0's SwipeMenu (com.yanzhenjie.recyclerview.swipe): the items on
// one side of a row and how long the row takes to slide open or shut.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private static final int DEFAULT_SCROLLER_DURATION = 250;

    private final int direction;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private int scrollerDuration = DEFAULT_SCROLLER_DURATION;

    SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    /** In milliseconds. */
    public void setScrollerDuration(int scrollerDuration) {
        this.scrollerDuration = scrollerDuration;
    }

    int getDirection() {
        return direction;
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    int getScrollerDuration() {
        return scrollerDuration;
    }
}
