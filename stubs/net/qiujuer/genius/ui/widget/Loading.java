// Stand-in for Genius-Android's Loading (net.qiujuer.genius.ui.widget): a spinning arc that turns
// from the start while it is shown, until stop().
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a grey, round-capped arc that covers 270 degrees and is centred in the padded area. The
 * arc's start angle turns one full circle per second, counted from when the view was built. It
 * redraws every frame while it is shown, and stop() keeps the angle it had at that moment.
 */
public class Loading extends View {
    // 转一圈的毫秒数
    private static final int TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final long startTime = SystemClock.uptimeMillis();
    private boolean running = true;
    private float stoppedAngle;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(3));
        paint.setColor(0xFF999999);
    }

    /** Stops the turning; the arc stays where it is. */
    public void stop() {
        if (running) {
            stoppedAngle = currentAngle();
            running = false;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(36);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        if (side <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        oval.set(left, top, left + side, top + side);
        float angle = running ? currentAngle() : stoppedAngle;
        canvas.drawArc(oval, angle - 90, 270, false, paint);
        if (running && isShown()) {
            postInvalidateOnAnimation();
        }
    }

    private float currentAngle() {
        long elapsed = (SystemClock.uptimeMillis() - startTime) % TURN_MILLIS;
        return elapsed * 360f / TURN_MILLIS;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
