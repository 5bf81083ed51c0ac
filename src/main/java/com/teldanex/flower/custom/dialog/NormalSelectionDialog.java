/*
 * Builds a bottom action sheet in code from its Builder. The constructor creates the fixed frame:
 * an empty rounded panel for the rows and a separate cancel button that only dismisses. It also
 * anchors the window across the full width at the bottom of the screen. setDatas then fills the
 * panel with the title and one row per string, and it can be called again to replace them. Rows
 * pass their list index to onItemListener, which is read at click time.
 */
package com.teldanex.flower.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.utils.PxdipUtils;

import java.util.List;

/**
 * Action sheet at the bottom of the screen: an optional title, one row per entry of setDatas and a
 * cancel button. A row tap reports the row's index to the item listener; the listener dismisses
 * the dialog itself.
 */
public class NormalSelectionDialog extends Dialog {

    private final Builder mBuilder;
    /**
     * This is the panel that setDatas fills. It is created in createContentView during
     * construction, so it exists before any setDatas call.
     */
    private LinearLayout mItemContainer;

    private NormalSelectionDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The window spans the screen width at content height. The panels are narrowed to
            // itemWidth inside it and centred by root's CENTER_HORIZONTAL gravity.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createContentView() {
        Context context = mBuilder.context;
        // Panel width in pixels from the screen fraction, truncated by the cast: 0.9 of 1080 px is
        // 972 px. It is computed once, so a later setItemWidth has no effect.
        int itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * mBuilder.itemWidth);
        int margin = PxdipUtils.dip2px(context, 8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The bottom padding equals the gap above the cancel button, giving the same spacing below
        // the sheet as between its two panels.
        root.setPadding(0, 0, 0, margin);

        // The title and the entries share one rounded panel; the cancel button has its own.
        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.VERTICAL);
        mItemContainer.setBackgroundDrawable(panelBackground(context));
        root.addView(mItemContainer, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel text colour is always colorPrimary, and its size follows itemTextSize; no
        // Builder setting changes the colour.
        TextView btnCancel = createRow(context, mBuilder.cancleButtonText, R.color.colorPrimary, mBuilder.itemTextSize);
        btnCancel.setBackgroundDrawable(panelBackground(context));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, and onItemListener is not called.
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(itemWidth,
                PxdipUtils.dip2px(context, mBuilder.itemHeight));
        cancelParams.topMargin = margin;
        root.addView(btnCancel, cancelParams);
        return root;
    }

    /**
     * Replaces the entries shown, in list order.
     */
    public NormalSelectionDialog setDatas(List<String> datas) {
        Context context = mBuilder.context;
        // Removes the previous title, dividers and rows first, so repeated calls replace the rows
        // instead of appending. datas must not be null. An empty list leaves only the title, or an
        // empty panel when the title is hidden.
        mItemContainer.removeAllViews();
        // The title row is created here and not in the constructor, so the title appears only
        // after setDatas has run. It uses the title settings current at this call.
        if (mBuilder.titleVisible) {
            TextView tvTitle = createRow(context, mBuilder.titleText, mBuilder.titleTextColor, mBuilder.titleTextSize);
            mItemContainer.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    PxdipUtils.dip2px(context, mBuilder.titleHeight)));
        }
        for (int i = 0; i < datas.size(); i++) {
            // A divider goes before a row only when the panel already has a child. With the title
            // shown and three entries, the panel holds title, line, A, line, B, line, C. Without
            // the title, the first entry gets no line above it.
            if (mItemContainer.getChildCount() > 0) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.color_f0));
                mItemContainer.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = createRow(context, datas.get(i), mBuilder.itemTextColor, mBuilder.itemTextSize);
            // Copied to a final local so that each click handler keeps its own row's index, for
            // example 0 for the first entry in datas.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a row tap does nothing. In both cases the dialog stays
                    // open until the listener or the user closes it.
                    if (mBuilder.onItemListener != null) {
                        mBuilder.onItemListener.onItemClick(NormalSelectionDialog.this, v, index);
                    }
                }
            });
            mItemContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    PxdipUtils.dip2px(context, mBuilder.itemHeight)));
        }
        return this;
    }

    /**
     * Shared row factory for the title, the entries and the cancel button: centred text, a colour
     * from a resource id and a size in sp.
     */
    private static TextView createRow(Context context, String text, int colorRes, int textSizeSp) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setTextColor(context.getResources().getColor(colorRes));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return row;
    }

    /**
     * Returns a new drawable on each call, so the item panel and the cancel button each get their
     * own instance.
     */
    private static GradientDrawable panelBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.color_white));
        background.setCornerRadius(PxdipUtils.dip2px(context, 8));
        return background;
    }

    /**
     * The constructor reads the width, cancel text and touch-outside settings. setDatas reads the
     * title and entry settings at each call, so changes to those made after build() apply from the
     * next setDatas.
     */
    public static class Builder {
        private Context context;
        private boolean titleVisible = true;
        private int titleHeight = 65;
        private String titleText = "";
        private int titleTextSize = 14;
        private int titleTextColor = R.color.colorPrimary;
        private int itemHeight = 40;
        private float itemWidth = 0.9f;
        private int itemTextColor = R.color.color_2b2b2b;
        private int itemTextSize = 14;
        private String cancleButtonText = "取消";
        private MyDialogInterface.OnItemClickListener<NormalSelectionDialog> onItemListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Controls whether setDatas adds a title row, and so whether the first entry gets a
         * divider above it.
         */
        public Builder setlTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        /**
         * @param titleHeight 标题高度（dp）
         */
        public Builder setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * @param titleTextSize 标题字号（sp）
         */
        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * @param titleTextColor 颜色资源id
         */
        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * @param itemHeight 条目高度（dp）
         */
        public Builder setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        /**
         * @param itemWidth 占屏幕宽度的比例
         */
        public Builder setItemWidth(float itemWidth) {
            this.itemWidth = itemWidth;
            return this;
        }

        /**
         * @param itemTextColor 颜色资源id
         */
        public Builder setItemTextColor(int itemTextColor) {
            this.itemTextColor = itemTextColor;
            return this;
        }

        /**
         * @param itemTextSize 条目字号（sp）
         */
        public Builder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public Builder setCancleButtonText(String cancleButtonText) {
            this.cancleButtonText = cancleButtonText;
            return this;
        }

        public Builder setOnItemListener(MyDialogInterface.OnItemClickListener<NormalSelectionDialog> onItemListener) {
            this.onItemListener = onItemListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call makes a new, empty sheet, and setDatas is needed before it shows any entries.
         */
        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
