// Stand-in for Banner 1.4's OnBannerClickListener (com.youth.banner.listener).
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /** position counts the images from 1. */
    void OnBannerClick(int position);
}
