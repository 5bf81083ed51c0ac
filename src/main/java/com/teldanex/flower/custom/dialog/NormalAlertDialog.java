/*
 * Builds a centred message dialog in code. The Builder collects texts, colour resource ids, size
 * fractions and the single-button setup, and build() passes the Builder to the private
 * constructor, which lays out the content from those values once. The button's listener is read
 * again at each click, so setSingleListener still takes effect after build(); the other setters
 * change nothing already shown. In single mode the button forwards clicks to that listener, which
 * then has to dismiss the dialog itself. With no listener set, the button closes the dialog.
 */
package com.teldanex.flower.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.utils.PxdipUtils;

/**
 * Centred message dialog built by its Builder: an optional title, the message, and in single mode
 * one button that reports to the single listener. Width and height are fractions of the screen.
 */
public class NormalAlertDialog extends Dialog {

    /**
     * Holds every setting and is shared with the button's click handler, which reads
     * singleListener when the click happens rather than when the dialog is built.
     */
    private final Builder mBuilder;

    private NormalAlertDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            // The rounded white panel is drawn by the content itself.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
            // Fractions of the full display, truncated to whole pixels by the cast: on a 1080 x
            // 1920 screen the defaults 0.7 and 0.25 give 756 x 480 px. The height is fixed here,
            // so a long message does not enlarge the dialog.
            window.setLayout((int) (metrics.widthPixels * builder.width), (int) (metrics.heightPixels * builder.height));
        }
    }

    /**
     * Builds the view tree from top to bottom: title, message, then in single mode a divider and
     * the button. Colours are looked up through getResources().getColor, so a Builder colour value
     * that is not a colour resource id fails here, during construction.
     */
    private View createContentView() {
        Context context = mBuilder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.color_white));
        background.setCornerRadius(PxdipUtils.dip2px(context, 8));
        root.setBackgroundDrawable(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setText(mBuilder.titleText);
        tvTitle.setTextColor(context.getResources().getColor(mBuilder.titleTextColor));
        int titlePadding = PxdipUtils.dip2px(context, 12);
        // Padding on the top and sides only, so the title sits directly on the message below it.
        tvTitle.setPadding(titlePadding, titlePadding, titlePadding, 0);
        // GONE rather than INVISIBLE, so a hidden title takes no height and the message row gets
        // that space.
        tvTitle.setVisibility(mBuilder.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The message takes all the height the button row leaves.
        TextView tvContent = new TextView(context);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setText(mBuilder.contentText);
        tvContent.setTextColor(context.getResources().getColor(mBuilder.contentTextColor));
        int contentPadding = PxdipUtils.dip2px(context, 16);
        tvContent.setPadding(contentPadding, 0, contentPadding, 0);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Outside single mode there is no button, so nothing inside the dialog closes it; only a
        // cancel (such as a touch outside, when that is enabled) or a dismiss() from the caller
        // does.
        if (mBuilder.singleMode) {
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.color_f0));
            // The divider is 1 raw pixel high, not a dip2px size like the other measurements.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            TextView btnSingle = new TextView(context);
            btnSingle.setGravity(Gravity.CENTER);
            btnSingle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btnSingle.setText(mBuilder.singleButtonText);
            btnSingle.setTextColor(context.getResources().getColor(mBuilder.singleButtonTextColor));
            btnSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button just closes the dialog.
                    if (mBuilder.singleListener != null) {
                        // The listener receives the dialog and the clicked view. This branch does
                        // not dismiss, so the listener decides whether the dialog closes.
                        mBuilder.singleListener.clickSingleButton(NormalAlertDialog.this, v);
                    } else {
                        dismiss();
                    }
                }
            });
            root.addView(btnSingle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    PxdipUtils.dip2px(context, 45)));
        }
        return root;
    }

    /**
     * Fields start with the defaults that build() uses when a setter is not called. Each setter
     * stores one value and returns the same Builder for chaining.
     */
    public static class Builder {
        private Context context;
        private float height = 0.25f;
        private float width = 0.7f;
        private boolean titleVisible = true;
        private String titleText = "";
        /**
         * All colour fields hold resource ids, not ARGB values; they are resolved in
         * createContentView.
         */
        private int titleTextColor = R.color.colorPrimary;
        private String contentText = "";
        private int contentTextColor = R.color.color_2b2b2b;
        /**
         * False by default, so a dialog has no button unless setSingleMode(true) is called.
         */
        private boolean singleMode;
        private String singleButtonText = "";
        private int singleButtonTextColor = R.color.color_ff4c83;
        private boolean canceledOnTouchOutside = true;
        private MyDialogInterface.OnSingleClickListener<NormalAlertDialog> singleListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param height 占屏幕高度的比例，如 0.23f
         */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /**
         * @param width 占屏幕宽度的比例，如 0.65f
         */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * @param titleTextColor 颜色资源id
         */
        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * @param contentTextColor 颜色资源id
         */
        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        /**
         * @param singleMode true 显示单个按钮
         */
        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        /**
         * @param singleButtonTextColor 颜色资源id
         */
        public Builder setSingleButtonTextColor(int singleButtonTextColor) {
            this.singleButtonTextColor = singleButtonTextColor;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setSingleListener(MyDialogInterface.OnSingleClickListener<NormalAlertDialog> singleListener) {
            this.singleListener = singleListener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values. Dialogs built from one Builder
         * share it, and with it the single listener.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
