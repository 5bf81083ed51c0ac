/*
 * Runs the screen for writing a share or a footprint post. It fills the form from a PublishInfo
 * passed in the arguments, and lets the user pick a category from a wheel popup, a location, and a
 * public or private setting. On publish it compresses each selected image and hands the results to
 * ReleaseSharePresenter. Compression is asynchronous, so each finished image posts
 * MSG_SAVE_COMPLETE; the handler counts these in mSavePics and submits once the count reaches the
 * number of images, while a delayed MSG_HANDLE_PUBLISH acts as a timeout. Leaving with input
 * offers to keep the form as a local draft through PublishDaoImpl.
 */
package com.teldanex.flower.view.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BaseFragment;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.ClipView;
import com.teldanex.flower.custom.DraftBar;
import com.teldanex.flower.custom.SegmentView;
import com.teldanex.flower.custom.SharePicturesPreviewer;
import com.teldanex.flower.custom.WheelView;
import com.teldanex.flower.custom.dialog.MyDialogInterface;
import com.teldanex.flower.custom.dialog.NormalAlertDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.dao.impl.PublishDaoImpl;
import com.teldanex.flower.media.contract.SharePublishContract;
import com.teldanex.flower.media.contract.SharePublishOperator;
import com.teldanex.flower.module.bean.Location;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UploadImgConfig;
import com.teldanex.flower.presenter.ReleaseSharePresenter;
import com.teldanex.flower.utils.DeviceUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.LogUtil;
import com.teldanex.flower.utils.NetworkManager;
import com.teldanex.flower.utils.PhotosManager;
import com.teldanex.flower.utils.PicturesCompressor;
import com.teldanex.flower.utils.QiniuManager;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IReleaseShareView;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.LocationSearchActivity;
import com.teldanex.flower.view.activity.NetHeartActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves both as the SharePublishContract view, supplying title, content and image paths through
 * getters, and as the IReleaseShareView that the presenter calls back with success or failure.
 */
public class SharePublishFragment extends BaseFragment implements SharePublishContract.View , IReleaseShareView {
    /**
     * The counter label shows this minus the title length, e.g. 30 - 12 = 18; the code does not
     * clamp it, so a longer title would show a negative number.
     */
    public static final int MAX_TEXT_LENGTH = 30;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;

    @BindView(R.id.ll_publish_type)
    LinearLayout llPublishType;
    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;
    @BindView(R.id.tv_must_write)
    TextView tvMustWrite;
    @BindView(R.id.tv_limitNum30)
    TextView tvLimitNum30;
    @BindView(R.id.et_add_title)
    EditText etAddTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_publish_position)
    LinearLayout llPublishPosition;
    @BindView(R.id.tv_publish_position)
    TextView tvPublishPosition;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.switch_type)
    SegmentView switchType;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.recycler_images)
    SharePicturesPreviewer mLayImages;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    private static final String TAG = "SharePublishFragment";
    private View rootView;
    private View contentView;
    // 已处理完成的图片数
    private int mSavePics = 0;
    private ArrayList<String> types;//类型合集
    /**
     * Overwritten in init from publishInfo's share type; it picks publishShare or publishFootPrint
     * for the publish button and the draft bucket counted in showDraftDialog.
     */
    private int publish_type = 1;   //2为足迹 1 分享
    private Location location = new Location();
    /**
     * Set by the segment control and defaulted to "1" in init when the loaded post has no value.
     */
    private String isPublic = "1";//1为全局可见 2为个人可见
    private PopupWindow typePopWindow;
    private WheelView wvType;
    private Button btnDone;
    private SharePublishContract.Operator mOperator;
    private String mTypeName;
    /**
     * 0 means no category; 1 to 4 is the label's position in types plus one, so a stored value v
     * shows as types.get(v - 1).
     */
    private int classify;   //分类

    private DialogManager dialogManager;
    private ReleaseSharePresenter releaseSharePresenter;
    private QiniuManager qiniuManager;//七牛管理类

    /**
     * Filled by the compression callbacks, sorted into picking order and passed to the presenter;
     * cleared before each publish attempt and on failure.
     */
    private List<UploadImgConfig> imgConfigs;//sync处理成同步的

    private boolean isEdit;//是否是编辑;
    /**
     * Must be supplied in the arguments, because init reads it unconditionally; it is also reused
     * as the draft row when saving.
     */
    private PublishInfo publishInfo;//分享对象
    /**
     * msg store
     */
    private static final int MSG_HANDLE_PUBLISH = 0;
    /**
     * Posted once per compressed image, or once when there are no images, to advance the submit
     * counter.
     */
    private static final int MSG_SAVE_COMPLETE = 2;
    private List<String> imgsPathList;
    /**
     * Compression target in bytes, 200 × 1024.
     */
    private static final long MAX_UPLOAD_LENGTH = 204800L;//上传限制的最大容量
    /**
     * Optional page address from the jump_url argument; when present, a successful release or edit
     * opens it in NetHeartActivity instead of the usual next screen.
     */
    private String url;
    /**
     * Uses the looper of the thread that creates the fragment, so every message below, including
     * the per-image completions, is handled one at a time on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HANDLE_PUBLISH: {//发布超时
                    // The timeout resets the presenter's clickable flag and cancels the upload so
                    // the user can tap publish again; imgConfigs is cleared at the start of the
                    // next attempt.
                    if (dialogManager != null) {
                        dialogManager.dissMissJuHuaDialog();
                        ToastUtils.showLong(getContext(), "您的网络不给力。");
                        releaseSharePresenter.setClickable(true);
                        qiniuManager.setCancelled(true);//停止七牛上传

                    }
                }
                break;
                case MSG_SAVE_COMPLETE: {
                    // getImages() is read again on each message, so the expected count is whatever
                    // the previewer holds when each completion arrives.
                    if (getImages() != null && getImages().length > 0) {
                        mSavePics++;
                        // Submits only when the last image reports; with three images, the third
                        // message brings mSavePics to 3 and triggers the sort and the request.
                        if (mSavePics == getImages().length) {
                            //说明图片已经处理完毕
                            Collections.sort(imgConfigs, new Comparator<UploadImgConfig>() {//图片集合按时间顺序排序
                                @Override
                                public int compare(UploadImgConfig lhs, UploadImgConfig rhs) {
                                    // Completions arrive in whatever order compressions finish.
                                    // Each config holds its start time plus its index, so three
                                    // images started at T get T, T+1 and T+2, and comparing their
                                    // decimal strings restores picking order because equal-length
                                    // digit strings order like the numbers.
                                    return (lhs.getCurrentTime() + "").compareTo(rhs.getCurrentTime() + "");
                                }
                            });
                            // A non-empty share_id argument means an existing share is being
                            // edited, so editShare is called; otherwise releaseShare creates a new
                            // post carrying publishInfo's activity type.
                            if (!TextUtils.isEmpty(getArguments().getString("share_id"))){
                                releaseSharePresenter.editShare(qiniuManager,getArguments().getString("share_id"),
                                        etAddTitle.getText().toString(), mEditContent.getText().toString().trim(),
                                        imgConfigs, publish_type, location, isPublic, classify);
                            }else{
                                releaseSharePresenter.releaseShare(qiniuManager, etAddTitle.getText().toString(),
                                        mEditContent.getText().toString().trim(), imgConfigs, publish_type,
                                        location, isPublic, classify, publishInfo.getActivity_type());
                            }
                            // Reset so a later attempt counts from zero again.
                            mSavePics = 0;
                        }
                    } else {//不存在图片,直接提交
                        // Reached through the single message setUploadPathList sends when the
                        // image array is null; the request goes out with an empty imgConfigs list.
                        if (!TextUtils.isEmpty(getArguments().getString("share_id"))){
                            releaseSharePresenter.editShare(qiniuManager,getArguments().getString("share_id"),
                                    etAddTitle.getText().toString(), mEditContent.getText().toString().trim(),
                                    imgConfigs, publish_type, location, isPublic, classify);
                        }else {
                            releaseSharePresenter.releaseShare(qiniuManager, etAddTitle.getText().toString(),
                                    mEditContent.getText().toString().trim(), imgConfigs, publish_type,
                                    location, isPublic, classify, publishInfo.getActivity_type());
                        }
                    }
                }
                break;
            }
        }
    };


    /**
     * Reads the arguments and builds the category list before super.onAttach, so both exist when
     * onCreateView calls initWidget and init; without arguments publishInfo stays null, which init
     * cannot handle.
     */
    @Override
    public void onAttach(Context context) {
        mOperator = new SharePublishOperator();
        qiniuManager = new QiniuManager(BaseApplication.getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            isEdit = bundle.getBoolean("is_edit");
            publishInfo = (PublishInfo) bundle.getSerializable("publish_info");
            url = bundle.getString("jump_url");
        }
        // The order here defines the classify codes: position 0 is code 1 through position 3 as
        // code 4, the same mapping the wheel's endSelect spells out.
        types = new ArrayList<>();
        types.add("搭配");
        types.add("美妆");
        types.add("生活");
        types.add("男生");
        super.onAttach(context);
    }

    /**
     * Binding must come before initWidget and init, since both use the bound views; initWidget
     * also needs rootView as the popup anchor and for the ClipView check.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_publish, container, false);
        ButterKnife.bind(this, rootView);
        initWidget();
        init();
        return rootView;
    }

    /**
     * Builds the category popup and attaches the listeners on the form; dialogManager, the
     * presenter and imgConfigs are created later, in init.
     */
    protected void initWidget() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.share_publish_type, null);
        wvType = (WheelView) contentView.findViewById(R.id.wv_share_type);
        btnDone = (Button) contentView.findViewById(R.id.btn_share_type_done);
        // ----
        typePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets the focusable popup close on outside touches on older
        // platform versions.
        typePopWindow.setBackgroundDrawable(new BitmapDrawable());
        // The wheel shows the same types list, so a wheel index is also a position in types.
        wvType.setData(types);
        wvType.setDefault(0);
        // Only the label is seeded here. classify is set from the label when done is pressed.
        mTypeName = types.get(0);
        //set up the clip view with the passed location and size
        if (rootView instanceof ClipView) {
            // When the root is a ClipView it is set up from the location and size arrays in
            // mBundle, or with nulls when mBundle is absent; finish later relies on the same
            // ClipView to play its exit.
            ClipView clipViewOld = (ClipView) rootView;
            if (mBundle != null)
                clipViewOld.setup(mBundle.getIntArray("location"), mBundle.getIntArray("size"));
            else
                clipViewOld.setup(null, null);
        }
        btnDone.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                typePopWindow.dismiss();
                tvPublishType.setText(mTypeName);
                // Derives the code from the label's position, e.g. the second label gives 1 + 1 =
                // 2, then hides the required-field marker.
                classify = types.indexOf(mTypeName) + 1;
                tvMustWrite.setVisibility(View.INVISIBLE);
            }
        });

        // Returning false hides the keyboard without consuming the touch, so the previewer still
        // receives it.
        mLayImages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DeviceUtils.hideSoftKeyboard(getActivity().getCurrentFocus());
                return false;
            }
        });


        etAddTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks write the same remaining count; the afterTextChanged value is the
                // one left on screen.
                tvLimitNum30.setText(String.valueOf(MAX_TEXT_LENGTH - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                int surplusLen = MAX_TEXT_LENGTH - len;
                tvLimitNum30.setText(String.valueOf(surplusLen));
            }
        });


        //发布按钮
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Any value other than 1 is treated as a footprint.
                if (publish_type == 1) {
                    publishShare();
                } else {
                    publishFootPrint();
                }
            }
        });
        //取消按钮
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes directly only when both fields are blank and the image array
                // is null; any non-null array, even an empty one, leads to the draft prompt.
                if (TextUtils.isEmpty(etAddTitle.getText().toString().trim()) &&
                        TextUtils.isEmpty(mEditContent.getText().toString().trim())
                        && getImages() == null) {
                    finish();
                } else {
                    showDraftDialog();
                }

            }
        });


        tvPublishPosition.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), LocationSearchActivity.class);
                // Request code 1; onActivityResult applies any result that carries data without
                // checking this code.
                startActivityForResult(intent, 1);
            }
        });

        ivPrivate.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                showIntroDialog();
            }
        });


        llPublishType.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                typePopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        });

        wvType.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Runs when the wheel comes to rest, so classify follows the wheel even before
                // done is pressed; done then recomputes the same value from the label.
                String typetext = types.get(id);
                if (!mTypeName.equals(typetext)) {
                    mTypeName = typetext;
                }
                if (mTypeName.equals("搭配")) {
                    classify = 1;
                } else if (mTypeName.equals("美妆")) {
                    classify = 2;
                } else if (mTypeName.equals("生活")) {
                    classify = 3;
                } else if (mTypeName.equals("男生")) {
                    classify = 4;
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        switchType.setOnIndexChangedListener(new SegmentView.OnIndexChangedListener() {
            @Override
            public void onChanged(SegmentView view, int index) {
                // Index 0 makes the post private ("2"), index 1 public ("1"); any other index
                // leaves the flag unchanged.
                if (index == 0) {
                    isPublic = "2";
                } else if (index == 1) {
                    isPublic = "1";
                }
            }
        });
    }

    /*
    弹出提示公开和私密的简介
     */
    private void showIntroDialog() {
        // Opened from the info icon, which init hides for shares, so this explanation is only
        // reachable for footprints.
        new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(false)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("\n" + "私密：仅自己可见。\n" +
                        "公开：其他用户在您的个人首页可以看到。")
                .setContentTextColor(R.color.color_2b2b2b)   //设置内容字体颜色
                .setSingleMode(true)                     //设置为单按钮模式
                .setSingleButtonText("关闭")                //设置按钮显示的文字
                .setSingleButtonTextColor(R.color.color_ff4c83)  //设置按钮字体颜色
                .setCanceledOnTouchOutside(true)         //设置点击外部是否可以消失
                .setSingleListener(new MyDialogInterface.OnSingleClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickSingleButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).build().show();
    }


    /**
     * Counts stored drafts of the current post type. With fewer than five, e.g. four, the positive
     * button saves and closes; at five or more it opens the draft list so the user can make room
     * instead of saving.
     */
    public void showDraftDialog() {
        final String message;
        final String positive;
        final List<PublishInfo> publishs = new PublishDaoImpl(getContext()).queryAllByShareType(publish_type);
        if (publishs.size() < 5) {
            message = "是否要保存在草稿箱？";
            positive = "保存";
        } else {
            message = "草稿箱的内容不能超过5条哦！";
            positive = "去整理";
        }
        new DialogManager(getContext()).alertMessageDialog(message, positive, "取消",
                new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        // Reuses the count taken when the dialog was built, so the button's action
                        // matches the message shown.
                        if (publishs.size() < 5) {
                            saveData2DB();
                            finish();
                        } else {
                            DraftBar.delegation(getContext(), publishs).show();
                        }
                        dialog.dismiss();
                    }

                    // Declining discards the input and closes the screen without saving.
                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /*
    将内容保存到数据库
     */
    private void saveData2DB() {
        // Copies the current form state into publishInfo, trimming the title but keeping the
        // content as typed.
        publishInfo.setUser_id(Repository.getPersonInfo().getUserId());
        publishInfo.setShare_type(publish_type);
        publishInfo.setTitle(etAddTitle.getText().toString().trim());
        publishInfo.setContent(mEditContent.getText().toString());
        publishInfo.setLocation(location.getLocation());
        publishInfo.setLocation_time(location.getLocation_time());
        publishInfo.setLat(location.getLat());
        publishInfo.setLon(location.getLon());
        publishInfo.setClassify(classify);
        publishInfo.setIs_public(isPublic);
        if (getImages() != null) {
            // Joins paths with "|", e.g. a, b and c become a|b|c, the separator init splits on
            // when reloading; the last path is appended after the loop so no trailing separator
            // appears.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < getImages().length - 1; i++) {
                builder.append(getImages()[i] + "|");
            }
            builder.append(getImages()[getImages().length - 1]);
            publishInfo.setPic_arr(builder.toString());
        }
        // Looks up by publishInfo's id, so reopening an existing draft updates that row instead of
        // adding a second one.
        List<PublishInfo> infos = new PublishDaoImpl(getContext()).queryAllByID(publishInfo.getId());//判断是否已经存在,存在则更新,不存在则添加

        if (!infos.isEmpty()) {
            new PublishDaoImpl(getContext()).update(publishInfo);
        } else {
            new PublishDaoImpl(getContext()).insert(publishInfo);
        }

    }

    /**
     * 初始化数据和相关操作
     */
    private void init() {
        // Runs after initWidget, so setting the title below also fires the watcher and the counter
        // shows the loaded title's remaining length.
        tvBack.setText("取消");
        tvGo.setText("发布");
        Bundle bundle = getArguments();
        // Argument defaults come first and are replaced by publishInfo's own title and content
        // whenever those are non-empty.
        etAddTitle.setText(bundle.getString("share_title"));
        mEditContent.setText(bundle.getString("defaultContent"));
        /*
        加载分享对象中的内容
         */
        if (!TextUtils.isEmpty(publishInfo.getTitle())) {
            etAddTitle.setText(publishInfo.getTitle());
        }
        if (!TextUtils.isEmpty(publishInfo.getContent())) {
            mEditContent.setText(publishInfo.getContent());
        }
        // An empty place name shows the placeholder prompt; a stored one is shown with a trailing
        // space.
        tvPublishPosition.setText(TextUtils.isEmpty(publishInfo.getLocation()) ? "我在这里" : publishInfo.getLocation() + " ");
        // A location time of "0" or empty shows nothing; any other value must parse as a
        // millisecond count and is shown as a dot plus the formatted day.
        tvPublishTime.setText("0".equals(publishInfo.getLocation_time()) || TextUtils.isEmpty(publishInfo.getLocation_time()) ? "" : "• " + TimeUtils.formatTimeDay(Long.parseLong(publishInfo.getLocation_time())));
        // Classify 0 leaves the label empty, which publishShare rejects as no category; otherwise
        // code 3, for example, shows the third label.
        tvPublishType.setText(publishInfo.getClassify() == 0 ? "" : types.get(publishInfo.getClassify() - 1));

        // The loaded values become the working state that publishing and saveData2DB read back.
        publish_type = publishInfo.getShare_type();
        classify = publishInfo.getClassify();
        isPublic = TextUtils.isEmpty(publishInfo.getIs_public()) ? "1" : publishInfo.getIs_public();
        location.setLocation(publishInfo.getLocation());
        location.setLocation_time(publishInfo.getLocation_time());
        location.setLat(publishInfo.getLat());
        location.setLon(publishInfo.getLon());
        // Shares hide the visibility control and its info icon, so isPublic keeps its loaded
        // value; footprints hide the category row, since only publishShare requires a category.
        if (publishInfo.getShare_type() == 1) {
            switchType.setVisibility(View.GONE);
            ivPrivate.setVisibility(View.GONE);
            tvTitle.setText("发布分享");
            mEditContent.setHint("分享你的感受吧！");
        } else if (publishInfo.getShare_type() == 2) {
            tvTitle.setText("发布足迹");
            mEditContent.setHint("记录下你此刻的心情吧！");
            llPublishType.setVisibility(View.GONE);
        }
        // Edit mode and new footprints restore the stored pipe-separated paths, or pass null when
        // there are none; a new share instead calls the previewer's onLoadMoreClick.
        if (isEdit) {//从详细界面传过来图片的路径
            mLayImages.set(TextUtils.isEmpty(publishInfo.getPic_arr()) ? null : publishInfo.getPic_arr().split("\\|"));
        } else {
            if (publishInfo.getShare_type() == 1) {
                mLayImages.onLoadMoreClick();
            } else if (publishInfo.getShare_type() == 2) {
                mLayImages.set(TextUtils.isEmpty(publishInfo.getPic_arr()) ? null : publishInfo.getPic_arr().split("\\|"));
            }
        }
        SpannableString ss = new SpannableString(getResources().getString(R.string.add_title));
        // The second argument makes 23 a size in dip, applied to the whole hint text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(23, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAddTitle.setHint(new SpannedString(ss));
        ivBack.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.color_tv_54));
        tvBack.setTextColor(getResources().getColor(R.color.color_tv_b7));
        tvGo.setTextColor(getResources().getColor(R.color.color_ff4c83));


        // These are created last, so nothing that uses dialogManager, the presenter or imgConfigs
        // may run before onCreateView returns.
        dialogManager = new DialogManager(getContext());
        releaseSharePresenter = new ReleaseSharePresenter(this);

        // The synchronized wrapper makes each add and clear take a lock, in case compression
        // completions arrive on another thread.
        imgConfigs = Collections.synchronizedList(new ArrayList<UploadImgConfig>());


    }

    /*
    存储上传的压缩后的图片的路径、时间、相关属性
     */
    private void setUploadPathList() {
        // Starts a fresh round: the counter and list are reset, then each image is decoded by
        // Glide, compressed to a cache file and recorded, with one MSG_SAVE_COMPLETE per finished
        // image.
        mSavePics = 0;
        imgConfigs.clear();//先清空原来的imgonfigs链表,释放资源
        // With no image array there is nothing to wait for, so a single completion message is sent
        // and the handler submits straight away.
        if (getImages() == null) {
            handler.sendEmptyMessage(MSG_SAVE_COMPLETE);
        } else {
            for (int i = 0; i < getImages().length; i++) {
                LogUtil.info(SharePublishFragment.class, getImages()[i] + "---------------");
                final String sourcePath = getImages()[i];
                // Adding the loop index keeps times distinct within one millisecond, giving both
                // the sort key and a distinct file name.
                final long currentTime = System.currentTimeMillis() + i;
                // For a currentTime of 5000 the file is crop50001.jpg, since the literal 1 is
                // appended after the time.
                final String savePath = Cache.getImageCacheDir() + "crop" + currentTime + "" + 1 + ".jpg";
                Glide.with(getContext()).load(sourcePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load stops the whole attempt: the spinner closes, the upload is
                        // cancelled and every queued message, the timeout and any pending
                        // completions included, is dropped, so nothing is submitted.
                        super.onLoadFailed(e, errorDrawable);
                        Log.e("onLoadFailed", "-----");
                        ToastUtils.showShort(getContext(), "上传的图片已在本地删除，请重新上传！");
                        dialogManager.dissMissJuHuaDialog();
                        qiniuManager.setCancelled(true);
                        handler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        // Compresses the decoded bitmap toward MAX_UPLOAD_LENGTH bytes, with 70
                        // passed as the quality, and writes the result to savePath.
                        PicturesCompressor.compressImage(bitmap, sourcePath, savePath, MAX_UPLOAD_LENGTH, 70, new PicturesCompressor.OnCompleteListener() {
                            @Override
                            public void onComplete(int width, int height) {
                                LogUtil.info(SharePublishFragment.class, getImages().length + "--------" + sourcePath + "----" + savePath + "-" + width + "-" + height + "-");
                                UploadImgConfig config = new UploadImgConfig();
                                config.setCurrentTime(currentTime);
                                config.setImageUrl(savePath);
                                config.setWidth(String.valueOf(width));
                                config.setHeight(String.valueOf(height));
                                // The config records the compressed file and its reported size;
                                // the message that follows is what advances mSavePics.
                                imgConfigs.add(config);
                                handler.sendEmptyMessage(MSG_SAVE_COMPLETE);
                            }
                        });
                    }
                });

            }
        }
    }

    /*
    发布分享
     */
    private void publishShare() {
        // Checks run in order and the first failure shows its toast: network, title, content, at
        // least one image, then the category label.
        if (!NetworkManager.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showShort(getContext(), "请检查网络连接");

        } else {
            String title = etAddTitle.getText().toString().trim();
            String content = mEditContent.getText().toString().trim();
            String type = tvPublishType.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getContext(), "请添加标题!");
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getContext(), "请填写分享的内容!");
            } else if (getImages() == null || getImages().length == 0) {
                ToastUtils.showShort(getContext(), "最少要发布一张图片哦!");
            } else {
                imgsPathList = (List<String>) Collections.synchronizedList(Arrays.asList(getImages()));//存到链表里面
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort(getContext(), "请选择发布的分类！");
                } else {
                    // The spinner is posted rather than shown directly, so it appears on the
                    // handler's next turn while compression has already started.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogManager.alertJuHuaDialog(false);
                        }
                    });
                    setUploadPathList();
                    // A 30-second timeout; showReleaseShareSuccess, showEditShareSuccess and
                    // onFailed remove it when the presenter answers first.
                    handler.sendEmptyMessageDelayed(MSG_HANDLE_PUBLISH, 30 * 1000);
                }
            }
        }
    }

    /*
    发布足迹
     */
    private void publishFootPrint() {
        // Footprints skip the network and category checks.
        String title = etAddTitle.getText().toString().trim();
        String content = mEditContent.getText().toString().trim();
        tvPublishType.getText().toString().trim();
        // Rejected only when title, content and images are all missing; any one of them is enough
        // to publish.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && (getImages() == null || getImages().length == 0)) {
            ToastUtils.showShort(getContext(), "发布的内容不能为空哦！");
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dialogManager.alertJuHuaDialog(false);
                }
            });
            setUploadPathList();
            // Footprints get a shorter 20-second timeout than shares.
            handler.sendEmptyMessageDelayed(MSG_HANDLE_PUBLISH, 20 * 1000);
        }

    }

    /**
     * Dropping all messages keeps a late timeout or completion from touching views after the
     * fragment is gone; the crop image at PhotosManager's crop path is deleted too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        imgsPathList = null;
        handler.removeCallbacksAndMessages(null);
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
    }

    /*用于获取布局文件*/
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_publish;
    }


    @Override
    public String getContent() {
        return mEditContent.getText().toString();
    }

    @Override
    public String getTitle() {
        return etAddTitle.getText().toString();
    }

    @Override
    public void setContent(String content) {
        mEditContent.setText(content);
        // Moves the cursor to the end of the new text.
        mEditContent.setSelection(mEditContent.getText().length());
    }

    @Override
    public String[] getImages() {
        // Callers in this class treat a null result as no images.
        return mLayImages.getPaths();
    }

    @Override
    public void setImages(String[] paths) {
        mLayImages.set(paths);
    }

    /**
     * Same rule as the cancel button: close directly only with blank fields and a null image
     * array, otherwise offer the draft dialog.
     */
    @Override
    public void onBackPress() {
        //监听返回按钮
        if (TextUtils.isEmpty(etAddTitle.getText().toString().trim()) &&
                TextUtils.isEmpty(mEditContent.getText().toString().trim())
                && getImages() == null) {
            finish();
        } else {
            showDraftDialog();
        }
    }

    @Override
    public void finish() {
        // Closes only through the ClipView's exit, after which the host activity finishes if it is
        // a BaseActivity; with any other root view this does nothing.
        if (rootView instanceof ClipView) {
            ((ClipView) rootView).exit(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null && activity instanceof BaseActivity) {
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public SharePublishContract.Operator getOperator() {
        return mOperator;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

    }

    @Override
    public void showReleaseShareSuccess(ReleaseShareBackInfo data) {
        // Removing the timeout first keeps it from showing a network toast after success.
        handler.removeMessages(MSG_HANDLE_PUBLISH);
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
        // An id of "0" marks a post not opened from the draft box; any other id is deleted so the
        // published draft disappears from it.
        if (!"0".equals(publishInfo.getId())) {
            new PublishDaoImpl(mContext).delete(publishInfo.getId());//如果是从草稿箱过来的话，删去那条草稿
        }

        // Activity-type posts and posts with a jump URL open the web page and return early,
        // skipping the type-specific screens below.
        if (publishInfo.getActivity_type() == 1 || !TextUtils.isEmpty(url)) {
            startActivity(new Intent(getContext(), NetHeartActivity.class).putExtra("url", url));//跳转到额活动的webview
            finish();
            return;
        } else {
            // A share opens its detail page with the new share id and a source tag; a footprint
            // opens FrameActivity with to_item 1.
            if (publish_type == 1) {//分享发布成功
                Intent intent = new Intent(getContext(), ShareDetailActivity.class);
                intent.putExtra("share_id", data.getShare_id());
                intent.putExtra("from", "SharePublishFragment");
                startActivity(intent);
                finish();
            }
            if (publish_type == 2) {//足迹发布成功
                Intent intent = new Intent(getContext(), FrameActivity.class);
                intent.putExtra("to_item", 1);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showEditShareSuccess(SimpleBackInfo data) {
        // Same cleanup as a release; without a jump URL the host activity gets result code 5
        // before closing, for the screen that started the edit.
        handler.removeMessages(MSG_HANDLE_PUBLISH);
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(getContext(), NetHeartActivity.class).putExtra("url", url));//跳转到额活动的webview
            finish();
        } else {
            Intent intent = new Intent(getContext(), ShareDetailActivity.class);
            getActivity().setResult(5, intent);
            finish();
        }
    }

    @Override
    public void handlePublishEncounter(SimpleBackInfo data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is applied whatever the result code; lat and lon fall back to 0 and
        // are stored as strings such as 0.0.
        if (data != null) {
            location.setLocation(data.getStringExtra("location"));
            location.setLat(data.getDoubleExtra("location_lat", 0) + "");
            location.setLon(data.getDoubleExtra("location_lon", 0) + "");
            // The time is stamped locally when the place is picked, so the label check below
            // always reaches the formatting branch here.
            location.setLocation_time(System.currentTimeMillis() + "");
            tvPublishPosition.setText(data.getStringExtra("location"));
            tvPublishTime.setText("0".equals(location.getLocation_time()) || TextUtils.isEmpty(location.getLocation_time()) ? "" : "• " + TimeUtils.formatTimeDay(Long.parseLong(location.getLocation_time())));
        }

    }

    @Override
    public Context getCon() {
        return getContext();
    }

    @Override
    public void onFailed() {
        // Cancels the timeout and clears imgConfigs and the counter so the next publish starts a
        // clean round.
        handler.removeMessages(MSG_HANDLE_PUBLISH);
        try {
            imgConfigs.clear();
            mSavePics = 0;
            if (dialogManager != null) {
                dialogManager.dissMissJuHuaDialog();
                ToastUtils.showLong(getContext(), "发布失败,请检查网络链接!");
            }
        } catch (Exception e) {
            // Errors while resetting are only logged.
            LogUtil.info(getClass(), e.toString());
            e.printStackTrace();
        }
    }
}
