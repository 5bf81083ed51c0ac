/*
 * Single callback that shows the image at a URL in an ImageView.
 */
package com.teldanex.flower.media.config;

import android.widget.ImageView;

public interface ImageLoaderListener {
	void displayImage(ImageView img, String url);
}
