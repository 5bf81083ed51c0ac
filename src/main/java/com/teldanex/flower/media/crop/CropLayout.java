/*
 * Builds a crop screen from a FrameLayout that holds one CropImageView and draws a dimmed mask
 * with a white outline over it. setCropWidth and setCropHeight only store sizes. start() turns the
 * frame on, and updateCropRect then centres the frame in the view and hands it to the image view,
 * which scales the picture to cover it. updateCropRect runs again on every later size change.
 * Drags and pinches change one Matrix, which is corrected after each step so the frame stays
 * covered, and cropBitmap draws the picture through that same matrix into a bitmap the size of the
 * frame.
 */
package com.teldanex.flower.media.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldanex.flower.utils.PxdipUtils;

/**
 * Crop screen: a picture that can be moved and zoomed under a fixed crop frame in the middle. The
 * picture always covers the frame. Load the picture into getImageView(), set the frame size, then
 * start(); cropBitmap() returns what is inside the frame.
 */
public class CropLayout extends FrameLayout {

    private final CropImageView mImageView;
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mCropRect = new Rect();
    /**
     * Requested frame size in px. It is 0 until set, which gives an empty frame, and an empty
     * frame turns off the mask, touch handling, fitting and cropping.
     */
    private int mCropWidth;
    private int mCropHeight;
    /**
     * Set by start(). Before it, size changes do not place a frame.
     */
    private boolean mStarted;

    public CropLayout(Context context) {
        this(context, null);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new CropImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Darkens everything outside the frame.
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // The outline is 1dp wide, converted to pixels for this screen.
        mFramePaint.setStrokeWidth(PxdipUtils.dip2px(context, 1));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * @param cropWidth 裁剪框宽度（px），超过本控件宽度时取控件宽度
     */
    public void setCropWidth(int cropWidth) {
        mCropWidth = cropWidth;
    }

    /**
     * @param cropHeight 裁剪框高度（px），超过本控件高度时取控件高度
     */
    public void setCropHeight(int cropHeight) {
        mCropHeight = cropHeight;
    }

    /**
     * Shows the frame with the sizes set and fits the picture to it.
     */
    public void start() {
        mStarted = true;
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mStarted) {
            updateCropRect();
        }
    }

    private void updateCropRect() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            // Not laid out yet; onSizeChanged comes back here.
            return;
        }
        // Example: a 1080x1920 view with an 800x600 frame gives left 140, top 660 and rect (140,
        // 660, 940, 1260). A frame wider than the view is cut to the view width, and left becomes
        // 0.
        int cropWidth = Math.min(mCropWidth, width);
        int cropHeight = Math.min(mCropHeight, height);
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        mCropRect.set(left, top, left + cropWidth, top + cropHeight);
        // The image view copies the rect and refits the picture to it, so any zoom or pan is
        // reset.
        mImageView.setCropRect(mCropRect);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the mask over the picture.
        super.dispatchDraw(canvas);
        if (!mStarted || mCropRect.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Four bands surround the frame. The top and bottom bands span the full width, and the
        // left and right strips run only between the frame's top and bottom, so no area is
        // darkened twice.
        canvas.drawRect(0, 0, width, mCropRect.top, mMaskPaint);
        canvas.drawRect(0, mCropRect.bottom, width, height, mMaskPaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mMaskPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, width, mCropRect.bottom, mMaskPaint);
        canvas.drawRect(mCropRect, mFramePaint);
    }

    /**
     * @return 裁剪框内的图片，图片还没有加载时为 null
     */
    public Bitmap cropBitmap() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null || mCropRect.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(mCropRect.width(), mCropRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the frame's top-left makes that corner pixel (0,0) of the bitmap, and the
        // image matrix then places the picture exactly as it sits on screen.
        canvas.translate(-mCropRect.left, -mCropRect.top);
        canvas.concat(mImageView.getImageMatrix());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The picture under the frame. It starts just covering the frame, centred on it, and can be
     * zoomed up to MAX_ZOOM times that; it is never moved or shrunk so far that the frame shows a
     * gap.
     */
    private static class CropImageView extends ImageView {

        private static final float MAX_ZOOM = 5f;

        /**
         * Holds the picture's placement. Both gestures post their changes to it, and it is handed
         * to setImageMatrix after every change.
         */
        private final Matrix mMatrix = new Matrix();
        private final RectF mCropRect = new RectF();
        private final RectF mImageRect = new RectF();
        private final float[] mValues = new float[9];
        /**
         * The scale at which the picture just covers the frame. Zoom is kept between this and
         * MAX_ZOOM times it.
         */
        private float mMinScale;
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;

        CropImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = getScale();
                    // Clamps the step so the resulting scale stays in range. Example: with
                    // minScale 1.2, a current scale of 5.5 and a pinch factor of 1.5, the upper
                    // bound 6/5.5 ≈ 1.09 is used, so the scale ends at 6.
                    float factor = Math.max(mMinScale / scale,
                            Math.min(mMinScale * MAX_ZOOM / scale, detector.getScaleFactor()));
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The scroll distance points opposite to the finger's motion, so it is negated
                    // to make the picture follow the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
            });
        }

        void setCropRect(Rect cropRect) {
            mCropRect.set(cropRect);
            fitToCrop();
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            fitToCrop();
        }

        /**
         * Scales the picture so it just covers the frame and centres it there.
         */
        private void fitToCrop() {
            Drawable drawable = getDrawable();
            if (drawable == null || mCropRect.isEmpty()
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return;
            }
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // The larger ratio is taken so both sides cover the frame. Example: a 1000x500 picture
            // with an 800x600 frame at (140, 660) gives max(0.8, 1.2) = 1.2. The picture becomes
            // 1200x600 and is moved to (-60, 660), overhanging the frame by 60 px on each side.
            mMinScale = Math.max(mCropRect.width() / drawableWidth, mCropRect.height() / drawableHeight);
            mMatrix.setScale(mMinScale, mMinScale);
            mMatrix.postTranslate(mCropRect.centerX() - drawableWidth * mMinScale / 2,
                    mCropRect.centerY() - drawableHeight * mMinScale / 2);
            setImageMatrix(mMatrix);
        }

        private void applyMatrix() {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            mImageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mMatrix.mapRect(mImageRect);
            float dx = 0;
            float dy = 0;
            // The scale never drops below mMinScale, so the picture is at least as wide and tall
            // as the frame. Only one side per axis can therefore show a gap, and one shift closes
            // it.
            if (mImageRect.left > mCropRect.left) {
                dx = mCropRect.left - mImageRect.left;
            } else if (mImageRect.right < mCropRect.right) {
                dx = mCropRect.right - mImageRect.right;
            }
            if (mImageRect.top > mCropRect.top) {
                dy = mCropRect.top - mImageRect.top;
            } else if (mImageRect.bottom < mCropRect.bottom) {
                dy = mCropRect.bottom - mImageRect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
            setImageMatrix(mMatrix);
        }

        private float getScale() {
            mMatrix.getValues(mValues);
            // Only uniform scale and translation are ever applied, so MSCALE_X is the zoom on both
            // axes.
            return mValues[Matrix.MSCALE_X];
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With no picture or no frame there is nothing to move, so the touch is not consumed.
            if (getDrawable() == null || mCropRect.isEmpty()) {
                return false;
            }
            // Both detectors see every event, so a pinch and a drag can act together. Returning
            // true keeps the rest of the gesture coming to this view.
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            return true;
        }
    }
}
