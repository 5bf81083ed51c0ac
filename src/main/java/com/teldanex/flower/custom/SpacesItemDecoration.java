/*
 * Adds spacing around RecyclerView items; vertical gaps are 1.5 times the given space, truncated
 * to whole pixels.
 */
package com.teldanex.flower.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean hasHeader = false;

    public SpacesItemDecoration(int space, boolean hasHeader) {
        this.space = space;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
            // With a header, position 0 gets only a bottom gap, so a space of 5 gives 7.
            outRect.bottom = (int) (1.5 * space);
        } else if (!hasHeader && (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1)) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom= (int) (1.5 * space);
            outRect.top= (int) (1.5 * space);
        } else{
            outRect.left = space;
            outRect.right = space;
            outRect.bottom= (int) (1.5 * space);
        }
    }
}
