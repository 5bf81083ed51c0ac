/*
 * Turns each string of the list into a full-width TextView row for a ListView, building the row in
 * code rather than from a layout file.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.utils.PxdipUtils;

import java.util.List;

/**
 * One row per line of the update notes in the update dialog.
 */
public class MyVersionUpdateAdapter extends BaseAdapter {

    private List<String> list;

    public MyVersionUpdateAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvContent;
        // Only a new row gets its size, padding, text size and color, because a recycled row
        // already has them, so just the text is replaced below.
        if (convertView == null) {
            Context context = parent.getContext();
            tvContent = new TextView(context);
            tvContent.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Adds 4dp above and below each line, converted to pixels for the screen density.
            int padding = PxdipUtils.dip2px(context, 4);
            tvContent.setPadding(0, padding, 0, padding);
            // The size is 14 in scaled pixels, so the text follows the user's font size setting.
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_tv_54));
        } else {
            tvContent = (TextView) convertView;
        }
        tvContent.setText(list.get(position));
        return tvContent;
    }
}
