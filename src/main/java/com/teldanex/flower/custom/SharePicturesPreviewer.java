package com.teldanex.flower.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.teldanex.flower.adapter.ShareSelectImageAdapter;
import com.teldanex.flower.media.SelectImageActivity;

/**
 * Grid of the pictures picked for a share, up to MAX_COUNT, with an add tile while there is room.
 * The add tile opens the picture picker with the current pictures already chosen; a long press
 * drags a picture to another place.
 */
public class SharePicturesPreviewer extends RecyclerView implements ShareSelectImageAdapter.Callback,
        SelectImageActivity.Callback {

    private static final int MAX_COUNT = 9;
    private static final int SPAN_COUNT = 3;

    private ShareSelectImageAdapter mImageAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private RequestManager mImgLoader;

    public SharePicturesPreviewer(Context context) {
        this(context, null);
    }

    public SharePicturesPreviewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePicturesPreviewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        mImageAdapter = new ShareSelectImageAdapter(this);
        setAdapter(mImageAdapter);
        mItemTouchHelper = new ItemTouchHelper(new SharePicturesPreviewerItemTouchCallback(mImageAdapter));
        mItemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * Shows these pictures in place of the current ones.
     *
     * @param paths 图片路径，null 表示没有图片
     */
    public void set(String[] paths) {
        mImageAdapter.clear();
        if (paths != null) {
            for (String path : paths) {
                mImageAdapter.add(path);
            }
        }
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * @return 已选图片的路径，没有图片时为 null
     */
    public String[] getPaths() {
        return mImageAdapter.getPaths();
    }

    @Override
    public void onLoadMoreClick() {
        SelectImageActivity.showImage(getContext(), MAX_COUNT, true, getPaths(), this);
    }

    /**
     * The picker answers with the whole new choice, the earlier pictures included.
     */
    @Override
    public void doSelectDone(String[] images) {
        set(images);
    }

    @Override
    public RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(getContext());
        }
        return mImgLoader;
    }

    @Override
    public void onStartDrag(ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }
}
