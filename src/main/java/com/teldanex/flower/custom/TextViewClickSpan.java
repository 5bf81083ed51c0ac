package com.teldanex.flower.custom;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that hands the tap to a callback. It leaves out super.updateDrawState, so no
 * underline and no link colour; callers colour the text with their own ForegroundColorSpan. The
 * TextView needs LinkMovementMethod for the taps to reach the span.
 */
public class TextViewClickSpan extends ClickableSpan {

    private ClickCallback clickCallback;

    public TextViewClickSpan(ClickCallback callback) {
        this.clickCallback = callback;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        clickCallback.onTextClick();
    }

    public interface ClickCallback {
        void onTextClick();
    }
}
