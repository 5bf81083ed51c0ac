package com.teldanex.flower.media;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen picture that fits the view and can be zoomed (pinch, or double tap to switch between
 * fitted and DOUBLE_TAP_SCALE) and panned while zoomed. A single tap counts as a click. The
 * OnReachBorderListener learns whether the picture is at its left or right border, i.e. whether
 * a sideways swipe should turn the page rather than pan the picture.
 */
public class ImagePreviewView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * Fits the picture into the view; the user's zoom and pan come on top of it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnReachBorderListener mOnReachBorderListener;
    private Boolean mLastReached;

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Stays between fitted (1) and MAX_SCALE.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnReachBorderListener(OnReachBorderListener listener) {
        mOnReachBorderListener = listener;
        mLastReached = null;
        reportBorder();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets android:src before this class's fields exist.
        if (mBaseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Fits the picture into the view, centred, and drops any zoom.
     */
    private void resetMatrix() {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture on screen, shows the new matrix and reports the border state.
     */
    private void applyMatrix() {
        checkBounds();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
        reportBorder();
    }

    /**
     * A picture smaller than the view is centred; a larger one may not leave a gap at any edge.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx;
        float dy;
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        } else {
            dx = 0;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        } else {
            dy = 0;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * The zoom on top of the fitted size: 1 when not zoomed.
     */
    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * Reached while the picture can't pan further to one side: not zoomed in past the view's
     * width, or pushed against its left or right edge.
     */
    private boolean isReachedBorder() {
        RectF rect = getDisplayRect();
        if (rect == null || rect.width() <= getWidth()) {
            return true;
        }
        return rect.left >= -1 || rect.right <= getWidth() + 1;
    }

    private void reportBorder() {
        if (mOnReachBorderListener == null) {
            return;
        }
        boolean reached = isReachedBorder();
        if (mLastReached == null || mLastReached != reached) {
            mLastReached = reached;
            mOnReachBorderListener.onReachBorder(reached);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null || rect.width() <= getWidth()) {
            return false;
        }
        // direction < 0: can the content move right to show more of its left side.
        return direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public interface OnReachBorderListener {
        /**
         * @param isReached true 图片已到左右边界，滑动应交给 ViewPager
         */
        void onReachBorder(boolean isReached);
    }
}
