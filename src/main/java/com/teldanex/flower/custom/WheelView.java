/*
 * Keeps the wheel's place as one float offset, mScrollY, and takes the selected index by rounding
 * that offset to the nearest whole item. A finger drag changes the offset directly through
 * setScrollPosition, which clamps it and reports each new middle item. On release, a Scroller
 * fling or a short snap runs frame by frame in mScrollRunnable, which sends each scroller position
 * back through setScrollPosition. mSnapping tells the runnable whether a fling or the final snap
 * has just ended, so endSelect comes only after the snap. setData and setDefault move the wheel at
 * once, with no animation and no listener call.
 */
package com.teldanex.flower.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.teldanex.flower.R;
import com.teldanex.flower.utils.PxdipUtils;

import java.util.ArrayList;

/**
 * Vertical picker wheel. The item between the two lines in the middle is the selected one. Dragging
 * or flinging scrolls the items; while they move the listener gets selecting() each time another
 * item reaches the middle, and endSelect() once the wheel has come to rest on an item.
 */
public class WheelView extends View {

    /**
     * 可见的条目数，奇数，选中项在正中
     */
    private static final int VISIBLE_COUNT = 5;
    private static final float ITEM_HEIGHT_DP = 40f;
    /**
     * Length of the snap animation in milliseconds, passed to Scroller.startScroll.
     */
    private static final int SNAP_DURATION = 200;

    private ArrayList<String> mData = new ArrayList<>();
    private OnSelectListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSelectedTextSize;
    private final float mNormalTextSize;
    private final int mSelectedTextColor;
    private final int mNormalTextColor;
    private final int mItemHeight;

    /**
     * Scroll position in pixels: item i is in the middle when it equals i * mItemHeight.
     */
    private float mScrollY;
    private int mSelectedIndex;
    private float mLastTouchY;
    /**
     * False while a fling runs and true during the snap, so the runnable knows which phase has
     * ended.
     */
    private boolean mSnapping;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns true while the scroller is still animating, and updates
            // getCurrY for this frame.
            if (mScroller.computeScrollOffset()) {
                setScrollPosition(mScroller.getCurrY());
                // Posts itself again so the animation goes on at the next frame.
                postOnAnimation(this);
            } else if (!mSnapping) {
                // The fling has run out: settle on the nearest item.
                snapToNearest();
            } else {
                mSnapping = false;
                if (mListener != null && !mData.isEmpty()) {
                    mListener.endSelect(mSelectedIndex, mData.get(mSelectedIndex));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = PxdipUtils.dip2px(context, ITEM_HEIGHT_DP);
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mNormalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mSelectedTextColor = getResources().getColor(R.color.color_2b2b2b);
        mNormalTextColor = getResources().getColor(R.color.color_b7b7b7);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(getResources().getColor(R.color.color_cccccc));
        mLinePaint.setStrokeWidth(PxdipUtils.dip2px(context, 1));
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(ArrayList<String> data) {
        mData = data;
        // Keeps the old selection inside the new list. For example, index 7 with a new list of 3
        // items becomes min(7, 2) = 2, and an empty list gives 0.
        mSelectedIndex = Math.min(mSelectedIndex, Math.max(0, data.size() - 1));
        mScrollY = mSelectedIndex * mItemHeight;
        invalidate();
    }

    /**
     * Puts the item at index in the middle without telling the listener.
     */
    public void setDefault(int index) {
        // Stops the scroller, so a running fling or snap no longer drives the position away from
        // index.
        mScroller.forceFinished(true);
        mSelectedIndex = index;
        mScrollY = index * mItemHeight;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for VISIBLE_COUNT items, so 5 × 40dp = 200dp, and resolveSize fits this
        // into the parent's limits.
        int height = resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        for (int i = 0; i < mData.size(); i++) {
            // With an item height of 100px and mScrollY of 150, item 1 is drawn at centerY - 50
            // and item 2 at centerY + 50, halfway between the lines.
            float itemCenterY = centerY + i * mItemHeight - mScrollY;
            // Items more than one item height beyond the top or bottom edge are skipped.
            if (itemCenterY < -mItemHeight || itemCenterY > getHeight() + mItemHeight) {
                continue;
            }
            boolean selected = i == mSelectedIndex;
            mTextPaint.setTextSize(selected ? mSelectedTextSize : mNormalTextSize);
            mTextPaint.setColor(selected ? mSelectedTextColor : mNormalTextColor);
            // Items fade out towards the top and bottom edges.
            float distance = Math.abs(itemCenterY - centerY) / (centerY + mItemHeight);
            mTextPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent + descent lowers the baseline
            // until the glyphs are centred on itemCenterY.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(mData.get(i), centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false on an empty list, so the touch goes to other views.
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The finger takes over: the scroller stops and the runnable is removed, so it
                // cannot start a snap in the middle of the drag.
                mScroller.forceFinished(true);
                removeCallbacks(mScrollRunnable);
                mSnapping = false;
                mLastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down gives a positive delta, which lowers mScrollY and brings
                // earlier items to the middle.
                setScrollPosition(mScrollY - (event.getY() - mLastTouchY));
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per second and capped at the system's maximum
                // fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinFlingVelocity) {
                    mSnapping = false;
                    // The velocity is negated because the scroll runs opposite to the finger; the
                    // fling is kept between 0 and maxScrollY.
                    mScroller.fling(0, (int) mScrollY, 0, -velocityY, 0, 0, 0, maxScrollY());
                    postOnAnimation(mScrollRunnable);
                } else {
                    snapToNearest();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToNearest();
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private int maxScrollY() {
        // This is the offset that puts the last item in the middle; 10 items of 100px give 900,
        // and an empty list gives 0.
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    /**
     * Moves the wheel, keeps it within the first and last item and reports a new middle item.
     */
    private void setScrollPosition(float scrollY) {
        mScrollY = Math.max(0, Math.min(maxScrollY(), scrollY));
        // Math.round rounds halves up, so with 100px items an offset of 149 selects item 1 and 150
        // selects item 2.
        int index = Math.round(mScrollY / mItemHeight);
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.selecting(index, mData.get(index));
            }
        }
        invalidate();
    }

    private void snapToNearest() {
        mSnapping = true;
        // Targets the nearest whole item. The scroll starts from the offset truncated to int, so
        // any fraction left is cleared as the snap plays.
        int target = Math.round(mScrollY / mItemHeight) * mItemHeight;
        mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY, SNAP_DURATION);
        postOnAnimation(mScrollRunnable);
    }

    public interface OnSelectListener {
        /**
         * 滚动停止，选中了 id 对应的条目
         */
        void endSelect(int id, String text);

        /**
         * 滚动中，id 对应的条目到了正中
         */
        void selecting(int id, String text);
    }
}
