package com.teldanex.flower.custom.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that keeps its height in step with its width (HEIGHT_RATIO of it), so a card's
 * picture area scales with the card. When the parent offers less height, it takes what is offered.
 */
public class AutoScaleRelativeLayout extends RelativeLayout {

    /**
     * 高度 = 宽度 * HEIGHT_RATIO
     */
    private static final float HEIGHT_RATIO = 1.0f;

    public AutoScaleRelativeLayout(Context context) {
        super(context);
    }

    public AutoScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED || width == 0) {
            // Without a width there is nothing to scale from.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = (int) (width * HEIGHT_RATIO);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
