package com.teldanex.flower.interfa;

/**
 * Implemented by a tab's fragment that reacts when its tab is tapped again while already shown.
 */
public interface OnTabReselectListener {
    void onTabReselect();
}
