package com.teldanex.flower.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's horizontal list of related goods. It is GalleryFinal's HorizontalListView, which the
 * discount screen already uses for the same list, so layouts that declare this class satisfy both
 * the bindings that ask for the app class and those that ask for the GalleryFinal one.
 */
public class HorizontalListView extends cn.finalteam.galleryfinal.widget.HorizontalListView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
