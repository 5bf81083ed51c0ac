/*
 * Turns a list of picture URLs into fixed-height, center-cropped ImageView cells for a GridView
 * and loads each through Glide with a placeholder. Either constructor fills urls, which every
 * other method reads by position.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.Collect;
import com.teldanex.flower.utils.PxdipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Square thumbnails of a list of pictures for a GridView. The grid's own item click listener opens
 * the pictures.
 */
public class MyGirdViewAdapter extends BaseAdapter {

    /**
     * 缩略图边长（dp）
     */
    private static final float CELL_SIZE_DP = 79f;
    /**
     * Appended to each URL only at load time in getView, so urls keeps the plain URLs that getItem
     * returns.
     */
    private static final String THUMBNAIL_SUFFIX = "?imageView2/2/w/300/h/300/interlace/0/q/30";

    private List<String> urls;

    /**
     * The pictures of a collected share.
     */
    public MyGirdViewAdapter(Context context, List<Collect.PicArrBean> picArr) {
        // Copies just the image URLs out of the beans, so later changes to picArr do not reach
        // this adapter.
        urls = new ArrayList<>();
        for (Collect.PicArrBean bean : picArr) {
            urls.add(bean.getImageUrl());
        }
    }

    public MyGirdViewAdapter(List<String> urls) {
        // Keeps the caller's list itself, so changes to it show up after notifyDataSetChanged.
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        Context context = parent.getContext();
        // A recycled cell already has its size and scale type, so only a new cell is set up here.
        if (convertView == null) {
            imageView = new ImageView(context);
            // Width comes from the grid's column, and height is CELL_SIZE_DP converted to pixels
            // for this screen.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    PxdipUtils.dip2px(context, CELL_SIZE_DP)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // Glide ties each request to its view, so a recycled cell drops the load for its old
        // position, and the placeholder shows until the new image arrives.
        Glide.with(context).load(urls.get(position) + THUMBNAIL_SUFFIX)
                .placeholder(R.drawable.zanweitu)
                .into(imageView);
        return imageView;
    }
}
