// Stand-in for ChatImageView (io.github.leibnik.chatimageview): an ImageView whose picture is cut to a
// chat bubble, a rounded box with a small arrow on its left side.
package io.github.leibnik.chatimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ChatImageView extends ImageView {
    private final Path bubble = new Path();
    private final RectF box = new RectF();

    public ChatImageView(Context context) {
        this(context, null);
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float arrowWidth = dp(6);
        float arrowTop = dp(12);
        float arrowHeight = dp(10);
        float radius = dp(8);
        bubble.reset();
        box.set(arrowWidth, 0, w, h);
        bubble.addRoundRect(box, radius, radius, Path.Direction.CW);
        if (h > arrowTop + arrowHeight) {
            // The arrow lies left of the box, so the two shapes do not overlap.
            bubble.moveTo(arrowWidth, arrowTop);
            bubble.lineTo(0, arrowTop + arrowHeight / 2);
            bubble.lineTo(arrowWidth, arrowTop + arrowHeight);
            bubble.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(bubble);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
