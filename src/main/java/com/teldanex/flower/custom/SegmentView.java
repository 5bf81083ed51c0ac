/*
 * Builds a bordered horizontal strip of equal-width text segments, one per entry of SEGMENTS, and
 * keeps one of them highlighted. The constructor draws the outer rounded border on the layout
 * itself, creates each segment with its own click handler, then calls select once to set the
 * starting look. select repaints every segment each time it runs, and it never calls the listener
 * itself: only a tap on an unselected segment does that, after select has run.
 */
package com.teldanex.flower.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.utils.PxdipUtils;

/**
 * Two-part switch for who can see a footprint: index 0 "私密", index 1 "公开". It starts on "公开",
 * the publish screen's default. Tapping the other part selects it and tells the listener.
 */
public class SegmentView extends LinearLayout {

    private static final String[] SEGMENTS = {"私密", "公开"};
    private static final int DEFAULT_INDEX = 1;

    private final TextView[] mSegmentViews = new TextView[SEGMENTS.length];
    /**
     * -1 means nothing is selected until the constructor's select call sets the starting index.
     */
    private int mSelectedIndex = -1;
    private OnIndexChangedListener mListener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int radius = PxdipUtils.dip2px(context, 4);
        int padding = PxdipUtils.dip2px(context, 12);
        int pink = getResources().getColor(R.color.color_ff4c83);

        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(radius);
        border.setStroke(PxdipUtils.dip2px(context, 1), pink);
        setBackgroundDrawable(border);

        for (int i = 0; i < SEGMENTS.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(SEGMENTS[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            segment.setPadding(padding, 0, padding, 0);
            // Each click handler keeps its own copy of the loop index, so a tap reports the
            // segment that was tapped.
            final int index = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the segment that is already selected changes nothing and does not
                    // notify the listener.
                    if (index != mSelectedIndex) {
                        select(index);
                        if (mListener != null) {
                            mListener.onChanged(SegmentView.this, index);
                        }
                    }
                }
            });
            mSegmentViews[i] = segment;
            // Zero width with weight 1 gives every segment an equal share of the strip's width.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // No listener can be set yet at this point, so the starting selection is never reported.
        select(DEFAULT_INDEX);
    }

    /**
     * The selected part is filled pink with white text; the other is plain with pink text.
     */
    private void select(int index) {
        mSelectedIndex = index;
        int radius = PxdipUtils.dip2px(getContext(), 4);
        int pink = getResources().getColor(R.color.color_ff4c83);
        int white = getResources().getColor(R.color.color_white);
        for (int i = 0; i < mSegmentViews.length; i++) {
            boolean selected = i == index;
            // Each segment gets a fresh drawable, because the corner radii differ from one segment
            // to the next.
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(selected ? pink : Color.TRANSPARENT);
            // Only the outer corners are rounded: left part on the left, right part on the right.
            float left = i == 0 ? radius : 0;
            float right = i == mSegmentViews.length - 1 ? radius : 0;
            // The radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left.
            // For segment 0 of two, left is radius and right is 0, so only its left corners are
            // rounded and it meets the other segment squarely.
            fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
            mSegmentViews[i].setBackgroundDrawable(fill);
            mSegmentViews[i].setTextColor(selected ? white : pink);
        }
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        mListener = listener;
    }

    public interface OnIndexChangedListener {
        /**
         * @param index 0 私密，1 公开
         */
        void onChanged(SegmentView view, int index);
    }
}
