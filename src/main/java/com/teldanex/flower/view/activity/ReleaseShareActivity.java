/*
 * Screen for publishing a share with a title, body text and one to nine photos. Photo paths arrive
 * in the "photoList" extra and later from the gallery picker, and each such change re-encodes
 * every photo into the image cache, filling pathList and imgConfigs, which releaseShare hands to
 * the presenter. The grid adapter reads imgsPathList directly and its delete button removes the
 * same index from all three lists. A delayed handler message acts as a 20-second timeout that
 * hides the progress dialog and re-enables clicking; onDestroy removes it.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.custom.galleryfinal.GalleryFinalConfig;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.UploadImgConfig;
import com.teldanex.flower.presenter.ReleaseSharePresenter;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ImageLoaderManager;
import com.teldanex.flower.utils.PhotosManager;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.IReleaseShareView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 发布分享
 */

public class ReleaseShareActivity extends BaseActivity implements IReleaseShareView, View.OnTouchListener {

    private static final String TAG = "ReleaseShareActivity";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_limitNum30)
    TextView tvLimitNum30;
    @BindView(R.id.et_add_title)
    EditText etAddTitle;
    @BindView(R.id.et_comments)
    EditText etComments;

    @BindView(R.id.gv_edit_imgs)
    GridView gvEditImgs;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;// 上传的分享的图片集合
    /**
     * Passed by reference to MyAdapter, so adding or removing paths here changes what the grid
     * shows once notifyDataSetChanged runs.
     */
    private List<String> imgsPathList;
    private MyAdapter myAdapter;
    // 九宫格上传图片最大张数
    private static final int IMG_MAX_NUM = 9;

    private ReleaseSharePresenter releaseSharePresenter;
    // 上传的图片路径
    private List<String> pathList;

    // 上传的图片集合信息
    private List<UploadImgConfig> imgConfigs;

    private DialogManager dialogManager;
    /**
     * Set true each time the picker opens and false on the first success callback, so any later
     * success call for the same opening adds nothing.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_share);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("取消");
        tvTitle.setText("发布分享");
        tvGo.setText("发布");

        SpannableString ss = new SpannableString(getResources().getString(R.string.add_title));//定义hint的值
        // The span covers the whole hint string, so only the hint gets this size, not the text the
        // user types.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(23, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAddTitle.setHint(new SpannedString(ss));

        ivBack.setVisibility(View.GONE);

        tvTitle.setTextColor(getResources().getColor(R.color.color_tv_54));
        tvBack.setTextColor(getResources().getColor(R.color.color_tv_b7));
        tvGo.setTextColor(getResources().getColor(R.color.color_ff4c83));


        dialogManager = new DialogManager(this);
        releaseSharePresenter = new ReleaseSharePresenter(this);

        // The launching intent must supply "photoList": the adapter, the add-photo click and
        // setUploadPathList all call size() on this list.
        imgsPathList = getIntent().getStringArrayListExtra("photoList");
        pathList = new ArrayList<>();
        imgConfigs = new ArrayList<>();
        initListener();

        etAddTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain out of 30; for example, 12 typed characters
                // give 18.
                tvLimitNum30.setText(String.valueOf(30 - s.length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        myAdapter = new MyAdapter(imgsPathList);
        gvEditImgs.setAdapter(myAdapter);
        // The same resize runs after each add and each delete, so the grid's height follows the
        // photo count.
        BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
        // Encodes the initial photos so that pathList and imgConfigs are ready before the first
        // publish.
        setUploadPathList();
    }

    private void initListener() {
        etComments.setOnTouchListener(this);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 最大张数 - 当前的图片的张数
                int chooseNum = IMG_MAX_NUM - imgsPathList.size();
                openPhotos(chooseNum);
            }
        });

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseShare();
            }
        });
    }

    private void releaseShare() {
        // The checks run in the order title, body, photo count, so only the first missing item is
        // reported.
        String titleStr = etAddTitle.getText().toString().trim();
        String commentsStr = etComments.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            ToastUtils.showShort(this, "请添加标题!");
        } else if (TextUtils.isEmpty(commentsStr)) {
            ToastUtils.showShort(this, "请填写分享的内容!");
        } else if (imgsPathList.size() == 0) {
            ToastUtils.showShort(this, "最少要发布一张图片哦!");
        } else {
            // Only when all three are present: show the blocking progress dialog, arm the
            // 20-second timeout, then send the re-encoded paths in pathList, not the original
            // picks, together with their sizes in imgConfigs.
            dialogManager.alertJuHuaDialog(false);

            handler.sendEmptyMessageDelayed(0, 20000);

            releaseSharePresenter.releaseShare(titleStr, commentsStr, pathList, imgConfigs);
        }
    }


    /**
     * Any message hides the progress dialog, shows a network error and calls setClickable(true) on
     * the presenter. The only message sent is what 0, delayed 20000 ms, from releaseShare.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogManager != null) {
                dialogManager.dissMissJuHuaDialog();
                ToastUtils.showLong(ReleaseShareActivity.this, "网络不给力,请稍后再试!");
                releaseSharePresenter.setClickable(true);
            }
        }
    };


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the body text can still scroll, the parent is asked not to intercept touches, so
        // drags scroll the text instead of the page; on ACTION_UP the request is withdrawn.
        // Returning false leaves the EditText's own touch handling in place.
        switch (v.getId()) {
            case R.id.et_comments:
                boolean canVerticalScroll = new UIManager(this).canVerticalScroll(etComments);
                if (canVerticalScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    private void openPhotos(int chooseNum) {
        // Re-armed on every opening so that one success result from this picker session is
        // accepted.
        flag = true;
        GalleryFinal.openGalleryMuti(GalleryFinal.getRequestCode(), GalleryFinalConfig.getGalleryFinalConfig(chooseNum), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (flag) {
                    flag = false;
                    // Results carrying a request code other than the current one are ignored.
                    if (GalleryFinal.getRequestCode() == reqeustCode) {
                        if (resultList != null) {
                            for (int i = 0; i < resultList.size(); i++) {
                                imgsPathList.add(resultList.get(i).getPhotoPath());
                            }

                            // All photos, old and new, are re-encoded below, so the upload lists
                            // are emptied first to avoid duplicate entries.
                            pathList.clear();
                            imgConfigs.clear();

                            BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
                            myAdapter.notifyDataSetChanged();

                            setUploadPathList();
                        }

                    }
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtils.showLong(ReleaseShareActivity.this, "图片获取异常，请重试!");
            }
        });
    }


    private void setUploadPathList() {
        // For each photo: decode the file, write it to a new cache file, and on completion append
        // that path plus the bitmap's width and height. Entries are appended as each save
        // completes, so their order follows completion order.
        for (int i = 0; i < imgsPathList.size(); i++) {
            final Bitmap bitmap = BitmapFactory.decodeFile(imgsPathList.get(i));
            // For example, index 2 gives the cache dir plus "_cropimg_<millis>_2.jpg"; the index
            // keeps names distinct within one pass even when the millisecond value repeats.
            final String path = Cache.getImageCacheDir() + "_cropimg_" + System.currentTimeMillis() + "_" + i + ".jpg";
            BitmapUtils.saveBitmap(bitmap, path, new BitmapUtils.OnCompleteListener() {
                @Override
                public void onComplete() {
                    pathList.add(path);
                    UploadImgConfig uploadImgConfig = new UploadImgConfig();
                    uploadImgConfig.setImageUrl(path);
                    uploadImgConfig.setWidth(String.valueOf(bitmap.getWidth()));
                    uploadImgConfig.setHeight(String.valueOf(bitmap.getHeight()));
                    imgConfigs.add(uploadImgConfig);
                }
            });

        }
    }

    @Override
    public void showReleaseShareSuccess(ReleaseShareBackInfo releaseShareBackInfo) {
        // Deletes the file at the crop image path, opens the new share's detail screen with its id
        // and a "from" marker, then closes this screen.
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
        Intent intent = new Intent(this, ShareDetailActivity.class);
        intent.putExtra("share_id", releaseShareBackInfo.getShare_id());
        intent.putExtra("from", "ReleaseShareActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
        // Removing message 0 keeps the timeout from firing after the screen is gone.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Draws one cell per entry of the list it is given, which is imgsPathList itself; getView
     * reads the outer list directly.
     */
    public class MyAdapter extends BaseAdapter {
        private List<String> mList;

        public MyAdapter(List<String> imgPathList) {
            this.mList = imgPathList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the path.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridViewHolder gridViewHolder;
            // Inflates a cell only when there is no recycled view; otherwise it reuses the holder
            // stored in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(BaseApplication.getContext(), R.layout.item_gridview_with_delete, null);
                gridViewHolder = new GridViewHolder(convertView);
                convertView.setTag(gridViewHolder);
            } else {
                gridViewHolder = (GridViewHolder) convertView.getTag();
            }
            ImageLoaderManager.displayImage("file://" + imgsPathList.get(position), gridViewHolder.ivItemGridview);

            // A new listener is attached on every bind and captures this cell's position, so on a
            // recycled view the delete acts on the position last drawn into it.
            gridViewHolder.iv_delete_pic.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    // The last photo cannot be removed, which matches the at-least-one rule in
                    // releaseShare.
                    if (imgsPathList.size() == 1) {
                        ToastUtils.showShort(ReleaseShareActivity.this, "最少要发布一张图片哦!");
                        return;
                    }
                    // The same position is removed from all three lists, so this relies on them
                    // holding the same photo at each index.
                    imgsPathList.remove(position);
                    pathList.remove(position);
                    imgConfigs.remove(position);
                    BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
                    myAdapter.notifyDataSetChanged();
                }
            });
            // Re-evaluated each time a cell is drawn: the add button is hidden once 9 photos are
            // shown and visible below that.
            if (imgsPathList.size() >= IMG_MAX_NUM) {
                ivAddImg.setVisibility(View.GONE);
            } else {
                ivAddImg.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Holds a cell's image view and delete view, filled by ButterKnife from the inflated item
         * view.
         */
        class GridViewHolder {
            @BindView(R.id.photo_img_re)
            ImageView ivItemGridview;

            @BindView(R.id.iv_delete_pic)
            ImageView iv_delete_pic;

            public GridViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
