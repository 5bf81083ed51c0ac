/*
 * Lets the user pick pictures from the phone's gallery, or take a new one with the camera, and
 * hands the chosen paths to a caller. showImage stores the request (Config) and the Callback in
 * static fields and starts this screen, which reads them back through getConfig and getCallback.
 * onCreate asks for the read-storage permission, and loadImages then queries MediaStore on a
 * worker thread and fills a three-column grid. Taps go to onImageClick or onCameraClick, which
 * update mSelected and the done button, and handleResult delivers the selection and finishes.
 * Permission answers come back through onRequestPermissionsResult, and the photo through
 * onActivityResult.
 */
package com.teldanex.flower.media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.AppOperator;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.media.contract.SelectImageContract;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择图片：手机相册里的图片按时间倒序排成网格，可选拍照。最多选max张，"完成"后通过Callback返回
 * 图片路径；max为1时点一张就返回。拍照的照片存到图片缓存目录，直接返回它的路径。
 */
public class SelectImageActivity extends BaseActivity implements SelectImageContract.Operator, SelectImageContract.View {

    /**
     * These request codes tell the two permission requests and the camera result apart in the
     * callbacks, so they must stay distinct.
     */
    private static final int RC_EXTERNAL_STORAGE = 0x04;
    private static final int RC_CAMERA_PERM = 0x03;
    private static final int RC_CAMERA = 0x05;
    /**
     * Number of grid columns. The screen width is also divided by it to give each cell its height.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Bundle key for the photo path, so a photo being taken is not lost if this activity is
     * recreated while the camera app is in front.
     */
    private static final String KEY_CAMERA_FILE = "camera_file";

    // The caller's Callback is an activity or fragment and cannot travel in the Intent, so the
    // request of the last showImage is held here until this screen finishes.
    private static Config mConfig;
    private static Callback mCallback;

    private SelectImageContract.View mView;
    private RecyclerView mRecyclerView;
    private TextView mTvDone;

    /**
     * mImages holds the gallery paths in grid order and is only replaced on the UI thread.
     * mSelected holds the chosen paths in the order they were picked, which is also the order
     * handed to the callback.
     */
    private final List<String> mImages = new ArrayList<>();
    private final List<String> mSelected = new ArrayList<>();
    private ImageAdapter mAdapter;
    private File mCameraFile;
    /**
     * This initialiser copies the static callback when the activity is constructed, and onDestroy
     * compares against it.
     */
    private final Callback mOwnCallback = mCallback;

    public interface Callback {
        void doSelectDone(String[] paths);
    }

    /**
     * 一次选图的要求：最多张数、是否有拍照入口、已选中的图片
     */
    public static class Config {
        /**
         * These fields are set only by showImage.
         */
        private int selectCount;
        private boolean hasCam;
        private String[] selectedImages;

        public int getSelectCount() {
            return selectCount;
        }

        public boolean isHasCam() {
            return hasCam;
        }

        public String[] getSelectedImages() {
            return selectedImages;
        }
    }

    /**
     * @param max       最多可选张数，1表示点一张就返回
     * @param hasCamera 网格第一格是否为拍照
     * @param selected  已选中的图片路径，可为null
     */
    public static void showImage(Context context, int max, boolean hasCamera, String[] selected, Callback callback) {
        // Each call replaces the previous static request, so only the latest picker request is
        // held.
        Config config = new Config();
        config.selectCount = max;
        config.hasCam = hasCamera;
        config.selectedImages = selected;
        mConfig = config;
        mCallback = callback;
        context.startActivity(new Intent(context, SelectImageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo path is restored only if one was saved. Otherwise mCameraFile stays null until
        // toOpenCamera runs.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_FILE) != null) {
            mCameraFile = new File(savedInstanceState.getString(KEY_CAMERA_FILE));
        }
        setContentView(R.layout.activity_select_image);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_images);
        mTvDone = (TextView) findViewById(R.id.tv_done);

        // Pre-selected paths count toward the maximum. For example, with max 9 and 2 passed in, 7
        // more can be picked.
        if (getConfig().getSelectedImages() != null) {
            mSelected.addAll(Arrays.asList(getConfig().getSelectedImages()));
        }
        // This activity acts as its own view, and mView must be set before any camera request,
        // because requestCamera and the permission result call it.
        setDataView(this);
        initView();
        requestExternalStorage();
    }

    private void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onBack();
            }
        });
        mTvDone.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                handleResult();
            }
        });
        // A single pick returns on the tap, so the done button only serves multiple picks.
        mTvDone.setVisibility(getConfig().getSelectCount() > 1 ? View.VISIBLE : View.GONE);
        // Cells are square in height. For example, a 1080 px wide screen gives 360 px tall cells.
        mAdapter = new ImageAdapter(ScreenUtils.getScreenWidth(this) / SPAN_COUNT);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mRecyclerView.setAdapter(mAdapter);
        showSelectedCount();
    }

    /**
     * 完成按钮显示已选/最多，例如"完成(2/9)"；一张都没选时不可点
     */
    private void showSelectedCount() {
        mTvDone.setText("完成(" + mSelected.size() + "/" + getConfig().getSelectCount() + ")");
        // The button is disabled while nothing is selected, and handleResult checks the same
        // condition again.
        mTvDone.setEnabled(mSelected.size() > 0);
    }

    private void handleResult() {
        // An empty selection does nothing. Otherwise the callback gets the paths in pick order and
        // the screen closes.
        if (mSelected.size() > 0) {
            getCallback().doSelectDone(mSelected.toArray(new String[mSelected.size()]));
            finish();
        }
    }

    private void onImageClick(String path) {
        // For a single pick, the tapped picture replaces any pre-selected one and is returned at
        // once.
        if (getConfig().getSelectCount() == 1) {
            mSelected.clear();
            mSelected.add(path);
            handleResult();
            return;
        }
        // Tapping a chosen picture deselects it, which is allowed even when the limit is reached.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= getConfig().getSelectCount()) {
            ToastUtils.showShort(this, "最多只能选择" + getConfig().getSelectCount() + "张图片");
            return;
        } else {
            mSelected.add(path);
        }
        // Every cell is redrawn so the check marks match mSelected.
        mAdapter.notifyDataSetChanged();
        showSelectedCount();
    }

    private void onCameraClick() {
        // For a single pick the camera is always allowed, because the photo replaces the
        // selection.
        if (getConfig().getSelectCount() > 1 && mSelected.size() >= getConfig().getSelectCount()) {
            ToastUtils.showShort(this, "最多只能选择" + getConfig().getSelectCount() + "张图片");
            return;
        }
        requestCamera();
    }

    /**
     * 读取相册图片（后台线程），最新的在前
     */
    private void loadImages() {
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                // Only the file-path column is read, and rows are sorted newest first by the date
                // they were added.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column 0 is the DATA column, the only column in the projection.
                        paths.add(cursor.getString(0));
                    }
                    cursor.close();
                }
                // The list is swapped on the UI thread because the adapter reads mImages there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImages.clear();
                        mImages.addAll(paths);
                        mAdapter.notifyDataSetChanged();
                        // An empty gallery shows a toast, but the screen stays open and the camera
                        // cell, if any, stays usable.
                        if (paths.isEmpty()) {
                            ToastUtils.showShort(SelectImageActivity.this, "相册中没有图片");
                        }
                    }
                });
            }
        });
    }

    private void toOpenCamera() {
        // Each launch gets a new file named by the current time. It is kept in a field so
        // onActivityResult and onSaveInstanceState can find it.
        mCameraFile = new File(Cache.getImageCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full photo to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        // If no app handles the capture intent, only a toast is shown and nothing is launched.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort(this, "没有可用的相机");
            return;
        }
        startActivityForResult(intent, RC_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is taken only when the camera returned OK and the file was actually written.
        if (requestCode == RC_CAMERA && resultCode == RESULT_OK && mCameraFile.exists()) {
            // The new photo joins the selection (replacing it for a single pick) and is returned
            // at once.
            if (getConfig().getSelectCount() == 1) {
                mSelected.clear();
            }
            // For example, with max 9 and 8 chosen, the photo becomes the ninth. onCameraClick
            // already refuses the camera once 9 are chosen.
            mSelected.add(mCameraFile.getAbsolutePath());
            handleResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which happens when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == RC_EXTERNAL_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                ToastUtils.showShort(this, "没有读取相册的权限");
                // Without the storage permission the screen closes without calling the callback.
                onBack();
            }
        } else if (requestCode == RC_CAMERA_PERM) {
            if (granted) {
                mView.onOpenCameraSuccess();
            } else {
                mView.onCameraPermissionDenied();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only once a camera file has been prepared.
        if (mCameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held caller once this screen is done with it, unless a newer showImage (for
        // example from the callback itself) has already replaced it.
        if (isFinishing() && mCallback == mOwnCallback) {
            mConfig = null;
            mCallback = null;
        }
    }

    // ---- SelectImageContract.Operator ----

    @Override
    public void setDataView(SelectImageContract.View view) {
        mView = view;
    }

    @Override
    public void requestExternalStorage() {
        // If the permission is already held, loading starts directly. Otherwise the answer arrives
        // in onRequestPermissionsResult with RC_EXTERNAL_STORAGE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void requestCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Goes through mView, so the camera opens by the same route as after a granted
            // request.
            mView.onOpenCameraSuccess();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERM);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public Config getConfig() {
        return mConfig;
    }

    @Override
    public Callback getCallback() {
        return mCallback;
    }

    // ---- SelectImageContract.View ----

    @Override
    public void onCameraPermissionDenied() {
        ToastUtils.showShort(this, "没有相机权限，无法拍照");
    }

    @Override
    public void onOpenCameraSuccess() {
        toOpenCamera();
    }

    /**
     * 网格：有拍照入口时第一格为拍照，其余为相册图片，选中的图片右上角为红色勾
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;
        private final int mItemSize;

        ImageAdapter(int itemSize) {
            mItemSize = itemSize;
        }

        private int cameraCount() {
            // When enabled, the camera cell takes position 0 and every picture shifts down one
            // position.
            return getConfig().isHasCam() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < cameraCount() ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public int getItemCount() {
            // For example, 20 gallery pictures plus the camera cell give 21 cells.
            return cameraCount() + mImages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int padding = PxdipUtils.dip2px(context, 1);
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
            cell.setPadding(padding, padding, padding, padding);
            if (viewType == TYPE_CAMERA) {
                TextView camera = new TextView(context);
                camera.setGravity(Gravity.CENTER);
                camera.setText("拍照");
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(context.getResources().getColor(R.color.color_b7b7b7));
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The camera cell's listener is set once at creation, because it carries no
                // per-position data.
                cell.setOnClickListener(new NoDoubleClickListenerView() {
                    @Override
                    public void onNoDoubleClickView(View v) {
                        onCameraClick();
                    }
                });
                // A bare holder, since onBindViewHolder has nothing to bind for the camera cell.
                return new RecyclerView.ViewHolder(cell) {
                };
            }
            return new ImageHolder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The camera holder is skipped. For an image, subtracting cameraCount maps the grid
            // position to mImages, so position 1 with the camera cell shown is mImages[0].
            if (holder instanceof ImageHolder) {
                ((ImageHolder) holder).bind(mImages.get(position - cameraCount()));
            }
        }
    }

    private class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mImage;
        private final ImageView mCheck;
        private String mPath;

        ImageHolder(FrameLayout cell) {
            super(cell);
            Context context = cell.getContext();
            mImage = new ImageView(context);
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCheck = new ImageView(context);
            int margin = PxdipUtils.dip2px(context, 4);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PxdipUtils.dip2px(context, 20),
                    PxdipUtils.dip2px(context, 20), Gravity.TOP | Gravity.RIGHT);
            params.setMargins(margin, margin, margin, margin);
            cell.addView(mCheck, params);
            // The holder is its own click listener and reads mPath at tap time, so a recycled cell
            // reports the picture it currently shows.
            cell.setOnClickListener(this);
        }

        void bind(String path) {
            mPath = path;
            getImageLoader().load(path).centerCrop().into(mImage);
            // A single pick returns on the tap, so there is nothing to mark.
            mCheck.setVisibility(getConfig().getSelectCount() > 1 ? View.VISIBLE : View.GONE);
            // The chosen image shows the red check and the others show the plain one, both read
            // from mSelected on each bind.
            mCheck.setImageResource(mSelected.contains(path) ? R.drawable.gouxuanred : R.drawable.gouxuan);
        }

        @Override
        public void onClick(View v) {
            onImageClick(mPath);
        }
    }
}
