package com.teldanex.flower.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Root of a screen that opens out of the view it was started from and closes back into it. The
 * screen is drawn clipped to a rectangle that grows from that view's place to the whole screen on
 * entry (setup), and shrinks back on exit, after which the exit Runnable runs. Without a start
 * view the screen shows at once and closes into its centre.
 */
public class ClipView extends FrameLayout {

    private static final long ANIM_DURATION = 300;

    /**
     * The start view's place on the screen, or null when there is none.
     */
    private int[] mStartLocation;
    private int[] mStartSize;
    /**
     * 0 = clipped to the start rectangle, 1 = the whole view.
     */
    private float mProgress = 1f;
    private final Rect mStartRect = new Rect();
    private final Rect mClipRect = new Rect();
    private ValueAnimator mAnimator;

    public ClipView(Context context) {
        super(context);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param location the start view's left and top on the screen, or null
     * @param size     the start view's width and height, or null; a zero size counts as no view
     */
    public void setup(int[] location, int[] size) {
        if (location == null || size == null || size[0] <= 0 || size[1] <= 0) {
            mStartLocation = null;
            mStartSize = null;
            mProgress = 1f;
            return;
        }
        mStartLocation = location;
        mStartSize = size;
        mProgress = 0f;
        // The start rectangle is known in this view's coordinates only after layout.
        post(new Runnable() {
            @Override
            public void run() {
                animateTo(1f, null);
            }
        });
    }

    /**
     * Closes into the start view (or the centre), then runs the Runnable.
     */
    public void exit(final Runnable runnable) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Never laid out: there is nothing to animate.
            runnable.run();
            return;
        }
        animateTo(0f, runnable);
    }

    private void animateTo(float target, final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        updateStartRect();
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (endAction != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        }
        mAnimator.start();
    }

    /**
     * Turns the start view's screen place into this view's coordinates; without a start view it is
     * the point in the middle.
     */
    private void updateStartRect() {
        if (mStartLocation == null) {
            mStartRect.set(getWidth() / 2, getHeight() / 2, getWidth() / 2, getHeight() / 2);
            return;
        }
        int[] ownLocation = new int[2];
        getLocationOnScreen(ownLocation);
        int left = mStartLocation[0] - ownLocation[0];
        int top = mStartLocation[1] - ownLocation[1];
        mStartRect.set(left, top, left + mStartSize[0], top + mStartSize[1]);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mProgress >= 1f) {
            super.draw(canvas);
            return;
        }
        mClipRect.set(lerp(mStartRect.left, 0), lerp(mStartRect.top, 0),
                lerp(mStartRect.right, getWidth()), lerp(mStartRect.bottom, getHeight()));
        int saveCount = canvas.save();
        canvas.clipRect(mClipRect);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private int lerp(int from, int to) {
        return (int) (from + (to - from) * mProgress);
    }
}
