package com.teldanex.flower.media.contract;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Keeps the text and pictures of the share being written: across recreation through the saved
 * Bundle, and across visits in a SharedPreferences file ("xml data") that onBack fills, loadXmlData
 * reads back and publish clears. The View sends the share itself.
 */
public class SharePublishOperator implements SharePublishContract.Operator {

    private static final String SHARE_PREFERENCES = "share_publish";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_IMAGES = "images";
    /**
     * Picture paths are joined with the same separator as a share's pic_arr.
     */
    private static final String IMAGE_SEPARATOR = "|";

    private SharePublishContract.View mView;

    /**
     * @param data default text for the share; shown when not empty
     */
    @Override
    public void setDataView(SharePublishContract.View dataView, String data) {
        mView = dataView;
        if (!TextUtils.isEmpty(data)) {
            mView.setContent(data);
        }
    }

    @Override
    public void loadXmlData() {
        SharedPreferences sp = getPreferences();
        String content = sp.getString(KEY_CONTENT, null);
        if (!TextUtils.isEmpty(content)) {
            mView.setContent(content);
        }
        String images = sp.getString(KEY_IMAGES, null);
        if (!TextUtils.isEmpty(images)) {
            mView.setImages(images.split("\\" + IMAGE_SEPARATOR));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CONTENT, mView.getContent());
        outState.putStringArray(KEY_IMAGES, mView.getImages());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        String content = savedInstanceState.getString(KEY_CONTENT);
        if (content != null) {
            mView.setContent(content);
        }
        mView.setImages(savedInstanceState.getStringArray(KEY_IMAGES));
    }

    /**
     * Keeps what was written for the next visit, then closes the View.
     */
    @Override
    public void onBack() {
        String[] images = mView.getImages();
        getPreferences().edit()
                .putString(KEY_CONTENT, mView.getContent())
                .putString(KEY_IMAGES, images == null ? null : TextUtils.join(IMAGE_SEPARATOR, images))
                .apply();
        mView.finish();
    }

    /**
     * The share is on its way, so nothing is kept for the next visit.
     */
    @Override
    public void publish() {
        getPreferences().edit().clear().apply();
    }

    private SharedPreferences getPreferences() {
        return mView.getContext().getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
    }
}
