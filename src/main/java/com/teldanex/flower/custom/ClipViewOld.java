/*
 * A pan-and-zoom image view that draws its bitmap through one Matrix, which a touch listener
 * rewrites on every event it receives. A gesture begins by copying the current matrix into
 * savedMatrix. Each move event rebuilds matrix from that copy plus the offset or scale measured
 * since the gesture began, so changes never pile up across move events. The mode field records
 * which gesture is active. center places the bitmap once at setup, using the screen size read from
 * the window manager.
 */
package com.teldanex.flower.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class ClipViewOld extends ImageView {
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    private Bitmap bitmap = null;

    float minScaleR = 1.0f;// 最小缩放比例
    static final float MAX_SCALE = 15f;// 最大缩放比例

    static final int NONE = 0; // 初始状态
    static final int DRAG = 1; // 拖动
    static final int ZOOM = 2; // 缩放
    int mode = NONE;

    PointF prev = new PointF();
    PointF mid = new PointF();
    /**
     * Finger spacing when the pinch began, used as the divisor for the pinch scale.
     */
    float dist = 1f;

    private int displayHeight;
    private int displayWidth;
    private float topOffset;
    private Context mContext;

    public ClipViewOld(final Context context) {
        super(context);
        mContext = context;
        setupView();

    }

    public ClipViewOld(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupView(){

        /// 获取屏幕高度和宽度
        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // center uses the full display size as its bounds, not the view's own size.
        displayWidth = wm.getDefaultDisplay().getWidth();
        displayHeight = wm.getDefaultDisplay().getHeight();

        // Pixels subtracted from the vertical shift in center.
        topOffset = 40;

        // getDrawable is non-null here only if the superclass constructor already set an image,
        // for example from layout attributes. The cast assumes that image is a BitmapDrawable.
        final BitmapDrawable bd = (BitmapDrawable) getDrawable();
        if (bd != null) {
            bitmap = bd.getBitmap();
        }
        //设置控件的缩放模式
        setScaleType(ImageView.ScaleType.MATRIX);

        setImageBitmap(bitmap);

        // center reads the bitmap size, so it runs only when a bitmap exists.
        if (bitmap != null) {
            center(true, true);
        }

        setImageMatrix(matrix);


        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_MASK strips the pointer index bits, so events from a second finger match
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 一个手指
                        savedMatrix.set(matrix);
                        prev.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // 两个手指按下
                        dist = spacing(event);
                        // Fingers that start within 10 px of each other do not start a zoom, and
                        // mode keeps its earlier value.
                        if (spacing(event) > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any one finger ends the gesture, so the remaining finger does
                        // not drag until a new ACTION_DOWN.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            // The offset is measured from the gesture start. For example, down at
                            // (100,200) and now at (130,180) gives a translate of (30,-20) applied
                            // on top of savedMatrix.
                            matrix.postTranslate(event.getX() - prev.x, event.getY() - prev.y);
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // Ratio of current spacing to starting spacing. For example, 100
                                // px growing to 150 px scales by 1.5 about the pinch midpoint.
                                float tScale = newDist / dist;
                                matrix.postScale(tScale, tScale, mid.x, mid.y);
                            }
                        }
                        break;
                }

                setImageMatrix(matrix);
                invalidate();
                // Returning true consumes the event stream, so later move events keep arriving.
                return true;
            }
        });
    }

    /**
     * Maps the bitmap bounds through a copy of matrix to get the on-screen rectangle, then
     * translates matrix once. Each requested axis is centred if the image is smaller than the
     * display on that axis; if larger, it is shifted to close a gap at one edge.
     */
    protected void center(boolean horizontal, boolean vertical) {

        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float height2 = rect.height();
        float width2 = rect.width();
        float deltaX = 0, deltaY = 0;

        if (vertical) {
            // 图片小于屏幕大小，则居中显示。大于屏幕，上方留空则往上移，下方留空则往下移
            if (height2 < displayHeight) {
                // Example: display height 1920 and mapped height 1000 at top 0 give deltaY 460,
                // leaving 460 px above and below.
                deltaY = (displayHeight - height2) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < displayHeight) {
                // This branch measures against the view's own height, not the display height.
                deltaY = getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            if (width2 < displayWidth) {
                deltaX = (displayWidth - width2) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < displayWidth) {
                deltaX = displayWidth - rect.right;
            }
        }
        //中心点往上偏移40
        matrix.postTranslate(deltaX, deltaY - topOffset);
    }



    /**
     * 触碰两点间距离
     *
     */
    private float spacing(MotionEvent event) {
        // Needs at least two pointers. For example, points (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 取手势中心点
     *
     * @param point
     * @param event
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the first two pointers, so (0,0) and (30,40) give (15,20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


}
