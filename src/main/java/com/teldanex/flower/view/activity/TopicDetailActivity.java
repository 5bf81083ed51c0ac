/*
 * Shows one topic and its paged comment list, and lets the user comment, manage comments, report
 * the topic and share it to QQ, WeChat or Weibo. onCreate builds the list header, then initData
 * wires the presenter, adapter, dialogs and touch handling, and the QQ and Weibo share clients are
 * created last. Loading runs through getData into TopicDetailPresenter, which calls back into
 * showComments, and uses the shared index and isRefresh fields to pick which page to fetch and
 * whether to replace or append. A pull-down on the list stretches the topic image at a 16:9 ratio,
 * and replyImage animates it back.
 */
package com.teldanex.flower.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyTopicDetailAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.MyXRecyclerViewNew;
import com.teldanex.flower.custom.listener.MyImageLoadingListener;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.Topic;
import com.teldanex.flower.module.bean.TopicComments;
import com.teldanex.flower.module.bean.TopicDetailInfo;
import com.teldanex.flower.presenter.TopicDetailPresenter;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ImageLoaderManager;
import com.teldanex.flower.view.ITopicDetailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements ITopicDetailView, IWeiboHandler.Response {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Zero-based page index sent with each comment request: reset to 0 on refresh and raised by
     * one on each load-more.
     */
    private int index = 0;
    /**
     * Set before a reload so showComments replaces the list instead of appending. It stays true if
     * the reload returns no comments, so the old items remain until a non-empty page arrives.
     */
    private boolean isRefresh = false;
    @BindView(R.id.iv_topic_view)
    ImageView ivTopicView;
    @BindView(R.id.iv_frame_juhua)
    ImageView iv_frame_juhua;
    private TextView tvTopicTitle;

    private TextView tvBrowseNum;
    private TextView tvCommentsNum;
    private TextView tvTopicMaster;
    private TextView tvHideName;
    private TextView tvTopicScript;
    @BindView(R.id.iv_juhua)
    ImageView iv_juhua;
    @BindView(R.id.et_edit_comments)
    EditText etEditComments;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;

    private TopicDetailPresenter topicDetailPresenter;
    private MyTopicDetailAdapter myAdapter;

    private List<TopicComments> commentsList;

    private DialogManager dialogManager;
    /**
     * Static, so any class can set it to false to skip the next reload in onStart. onStart then
     * sets it back to true, so only one reload is skipped.
     */
    public static boolean refresh = true;

    private String topicId;
    private View headerView;
    private Topic topic;
    private String from;

    private DialogManager.TopicManageCallback topicManageCallback;
    /**
     * Chosen by the adapter when a comment's manage button is tapped: 0 makes delete remove a
     * comment and 1 makes it remove a reply.
     */
    private int topic_manage_flag = 0;

    /**
     * Comment picked in the manage dialog. The to-top and delete actions read it later, so they
     * always act on the most recent pick.
     */
    private TopicComments topicComments;

    private LinearLayoutManager layoutManager;


    @BindView(R.id.lv_topic_detail_comments)
    MyXRecyclerViewNew lvTopicDetailComments;

    @BindView(R.id.ll_say_something)
    LinearLayout llSaySomething;

    private Boolean isCreator = false;//是否是创建者，用来控制更多按钮弹出框的控制

    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;//没有数据时显示的界面



    /**
     * Created without a Looper, so it runs on the thread that builds the activity. Each message
     * closes the report notice, whatever the message holds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (simpleMsgDialog != null) {
                simpleMsgDialog.dismiss();
                simpleMsgDialog = null;

            }

        }
    };

    private AlertDialog simpleMsgDialog;

    /**
     * initHeader must run before initData, because initData adds headerView to the list and
     * showTopic writes into the header's text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        initHeader();
        initData();
        initQQ();
        initWebo();

    }



    /**
     * Inflates the list header on its own so its text views can be filled before it is attached in
     * initData.
     */
    private void initHeader() {

        headerView = View.inflate(this, R.layout.topic_detail_new_header, null);
        tvTopicTitle = (TextView) headerView.findViewById(R.id.tv_topic_title);
        tvBrowseNum = (TextView) headerView.findViewById(R.id.tv_browse_num);
        tvCommentsNum = (TextView) headerView.findViewById(R.id.tv_comments_num);
        tvTopicMaster = (TextView) headerView.findViewById(R.id.tv_topic_master);
        tvHideName = (TextView) headerView.findViewById(R.id.tv_hide_name);
        tvTopicScript = (TextView) headerView.findViewById(R.id.tv_topic_script);
    }

    @Override
    protected void onStart() {

        // Reloads from page 0 on every start, including the return from the comment editor, so new
        // comments show up.
        if (refresh) {
            index = 0;
            isRefresh = true;
            getData();


            // The comment box opens the editor as soon as it gains focus. Clearing focus here
            // stops that from firing again, and any soft keyboard still shown is hidden.
            if (etEditComments.hasFocus()) {
                etEditComments.clearFocus();
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(etEditComments.getWindowToken(), 0);
                }


            }
        } else {
            // Only the reload is skipped. The flag is re-armed so the start after this one loads
            // again.
            refresh = true;

        }
        super.onStart();
    }

    /**
     * A topic passed in the bundle is shown at once, before any network reply. The "from" extra
     * only changes behaviour for CreateTopicActivity, which opens the share dialog right away.
     */
    private void initData() {
        AnimationManager.startAnim(this, iv_juhua);
        topicDetailPresenter = new TopicDetailPresenter(this);


        initListener();
        initZoom();//初始化话题图片


        dialogManager = new DialogManager(this);

        commentsList = new ArrayList<>();


        // A local topicId hides the field here. The field is set only when the extra is non-empty,
        // and showTopic may have set it already from the bundled topic.
        Bundle topicBundle = getIntent().getBundleExtra("topicBundle");
        String topicId = getIntent().getStringExtra("topicId");


        from = getIntent().getStringExtra("from");

        if (topicBundle != null) {
            topic = (Topic) topicBundle.getSerializable("topic");

            if (topic != null) {
                showTopic(topic);
            }
        }
        if (!TextUtils.isEmpty(topicId)) {
            this.topicId = topicId;
            if ("MainActivity".equals(from)) {


            } else if ("CreateTopicActivity".equals(from)) {
                // alertShareDialog does nothing when no topic came in the bundle, so a fresh topic
                // can be shared only if the creator passed it along.
                alertShareDialog();
            } else if ("MessageCenterActivity".equals(from)) {

            } else if ("TopicsOfCreateActivity".equals(from)) {


            }


        }

        // A single callback serves every manage dialog. It acts on the topicComments field, which
        // the adapter callback below fills first.
        topicManageCallback = new DialogManager.TopicManageCallback() {
            @Override
            public void onClickToTop(AlertDialog alertDialog) {
                placeCommentsToTop();
                alertDialog.dismiss();
            }

            @Override
            public void onClickDelate(AlertDialog alertDialog) {
                deleteComments();
                alertDialog.dismiss();
            }

            @Override
            public void onClickCancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        };

        MyTopicDetailAdapter.TopicManageCallback topicManageCallback1 = new MyTopicDetailAdapter.TopicManageCallback() {

            @Override
            public void manageTopic(ImageView ivMore, TopicComments topicCommentss, int manage_flag) {
                // Store the selection before opening the dialog, because the dialog's buttons
                // reach the comment only through these fields.
                topicComments = topicCommentss;
                topic_manage_flag = manage_flag;
                new DialogManager(TopicDetailActivity.this).alertTopicManageDialog(topicManageCallback, manage_flag, topicCommentss.getIs_top());
            }
        };

        MyTopicDetailAdapter.OnPriseClickListener onPriseClickListener = new MyTopicDetailAdapter.OnPriseClickListener() {
            @Override
            public void clickPrise(String replyId, MyTopicDetailAdapter.OnClickPriseCallback onClickPriseCallback) {
                topicDetailPresenter.add1Prise(replyId, onClickPriseCallback);
            }

            @Override
            public void canclePrise(String replyId, MyTopicDetailAdapter.OnCanclePriseCallback onCanclePriseCallback) {
                topicDetailPresenter.cancle1Prise(replyId, onCanclePriseCallback);

            }
        };
        // showTopic may already have run, while myAdapter was still null, so the topic is handed
        // to the adapter again here.
        myAdapter = new MyTopicDetailAdapter(this, 1, topicDetailPresenter, commentsList, topicManageCallback1, onPriseClickListener);
        myAdapter.setTopic(topic);
        if (headerView != null) {
            lvTopicDetailComments.addHeaderView(headerView);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvTopicDetailComments.setLayoutManager(layoutManager);
        lvTopicDetailComments.setAdapter(myAdapter);
        // Pull-to-refresh keeps the current items until new data arrives, unlike refreshComments,
        // which clears them first.
        lvTopicDetailComments.setLoadingListener(new MyXRecyclerViewNew.LoadingListener() {
            @Override
            public void onRefresh() {
                // Shows the frame spinner too. showComments hides it again whether or not comments
                // come back.
                index = 0;
                isRefresh = true;
                iv_frame_juhua.setVisibility(View.VISIBLE);
                AnimationManager.startAnim(TopicDetailActivity.this, iv_frame_juhua);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page and appends, since isRefresh is false.
                index++;
                isRefresh = false;
                getData();
            }
        });

        // Returns false, so the list still gets every event and scrolls as usual while the header
        // image is resized.
        lvTopicDetailComments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivTopicView.getLayoutParams();

                switch (event.getAction()) {
                    //滑动中
                    case MotionEvent.ACTION_MOVE:
                        // Until a zoom starts, the baseline Y follows the finger, and only while
                        // list position 0 is fully visible. Pulling therefore counts from the
                        // moment the top of the list is reached.
                        if (!isZoom) {

                            // The list is not at the top, so this move event is ignored.
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {//第一条没有完全显示的话
                                break;
                            }
                            mFirstPosition = event.getY();
                        }
                        // Only 60% of the finger's travel is used. Example: a 100 px pull gives
                        // distance 60.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);
                        if (distance >= 0) {
                            isZoom = true;
                            // Worked example on a 1080 px screen with distance 60: width 1140,
                            // left margin -30 so the image stays centred, height 1140*9/16 = 641
                            // in integer maths. An upward move gives a negative distance and
                            // leaves the image alone.
                            lp.width = metric.widthPixels + distance;
                            lp.setMargins(-distance / 2, 0, 0, 0);
                            lp.height = (metric.widthPixels + distance) * 9 / 16;
                            ivTopicView.setLayoutParams(lp);
                        }
                        break;
                    //落手
                    case MotionEvent.ACTION_UP:
                        // The image springs back on release only in those two refresh states.
                        // Otherwise showComments calls replyImage once loading ends.
                        isZoom = false;
                        //释放图片
                        if (lvTopicDetailComments.getRefreshStatus() == 0 || lvTopicDetailComments.getRefreshStatus() == 3) {
                            replyImage();
                        }

                        break;
                }
                return false;
            }
        });
    }

    /**
     * Screen size read in initZoom. The touch handler and replyImage both read it, so initZoom has
     * to run before either one.
     */
    private DisplayMetrics metric;
    private float mFirstPosition;//第一次点击的位置

    /**
     * True from the first accepted pull move until the finger lifts. While true, the baseline in
     * mFirstPosition stays fixed.
     */
    private boolean isZoom = false;

    /**
     * 初始化图片大小
     */
    private void initZoom() {
        // Sizes the topic image to the screen width at 16:9. On a 1080 px screen the height is
        // 1080*9/16 = 607 after integer division.
        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivTopicView.getLayoutParams();
        lp.width = metric.widthPixels;
        lp.height = metric.widthPixels * 9 / 16;
        ivTopicView.setLayoutParams(lp);
    }


    /**
     * Every click handler extends NoDoubleClickListenerView, so a quick second tap doesn't open a
     * screen twice.
     */
    private void initListener() {
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        rlMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertMoreDialog();
            }
        });
        ivSearch.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                searchTopic();
            }
        });
        ivPic.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                uploadImg();
            }
        });
        ivEmoji.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                selectEmoji();
            }
        });

        // Both a click and a focus gain open the editor, because the first tap on an unfocused
        // EditText may give it focus without a click. onStart clears that focus again.
        etEditComments.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                jumpToEditComments();
            }
        });
        etEditComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    jumpToEditComments();
                }
            }
        });


    }


    /**
     * The creator check is redone each time the dialog opens, comparing the topic owner with the
     * logged-in user. It is false while no topic has loaded.
     */
    private void alertMoreDialog() {
        isCreator = (topic != null) && topic.getUserId().equals(BaseApplication.getApp().getPersonalInfo().getUserId());

        dialogManager.alertMoreDialog(ivMore, isCreator, new DialogManager.MoreCallback() {
            @Override
            public void onClickCreate(View v) {

                // The dialog gets isCreator too, but the create action is also guarded here, so
                // non-creators never reach TopicManageActivity.
                if (isCreator) {
                    Intent intent = new Intent(TopicDetailActivity.this, TopicManageActivity.class);
                    intent.putExtra("topicId", topic.getTopicId());
                    intent.putExtra("from", from);
                    startActivity(intent);
                }

            }

            @Override
            public void onClickShare(View v) {
                alertShareDialog();
            }

            @Override
            public void onClickReport(View v) {
                alertReportDialog();
            }
        });
    }

    /**
     * 显示分享的对话框
     */
    private void alertShareDialog() {
        // Nothing opens until a topic is known, because every share method reads its title,
        // description, id and image.
        if (topic != null) {
            new DialogManager(this).alertShareDialog(true, new DialogManager.OnShareCallback() {
                @Override
                public void shareToQQ(AlertDialog alertDialog) {
                    qqShare();
                    alertDialog.dismiss();
                }

                @Override
                public void shareToWechat(AlertDialog alertDialog) {
                    wechatShare(0);
                    alertDialog.dismiss();
                }

                @Override
                public void shareToWeiBo(AlertDialog alertDialog) {
                    weiboShare();
                    alertDialog.dismiss();
                }

                @Override
                public void shareToPengYouQuan(AlertDialog alertDialog) {
                    wechatShare(1);
                    alertDialog.dismiss();
                }
            });
        }
    }


    /**
     * 分享到微信
     *
     * @param flag 0是好友,1是朋友圈
     */
    private void wechatShare(int flag) {
        // The shared link is built from the topic id. The title and description come straight from
        // the topic.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://share.example:88/templates/share/shareDetail.html?share_id=" + topic.getTopicId();

        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = topic.getTitle();
        msg.description = topic.getDesc();

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());

        req.message = msg;
        // Any flag other than 0 sends to the timeline, not a chat.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

//将该app注册到微信
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The thumbnail is loaded in the background, so the request is sent only after the load
        // has finished.
        ImageLoader.getInstance().loadImage(topic.getTopic_img() + "?imageView2/2/w/500/h/500/interlace/0/q/30", new ImageSize(40, 40), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The thumbnail is optional, so a null bitmap still sends the request, with no
                // image.
                if (loadedImage != null) {
                    msg.setThumbImage(loadedImage);//微信分享的缩略图，
                }
                iwxapi.sendReq(req);
            }

            // A failed thumbnail load still shares, just without a thumbnail.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                iwxapi.sendReq(req);
            }
        });
    }

    /**
     * Sends the title, summary, link and a list with one image URL to Qzone. The result arrives in
     * listener through onActivityResult.
     */
    private void qqShare() {
        Bundle params = new Bundle();
        params.putString("title", topic.getTitle());
        params.putString("summary", topic.getDesc());
        params.putString("targetUrl", "https://share.example:88/templates/share/shareDetail.html?share_id=" + topic.getTopicId());
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(topic.getTopic_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30");


        params.putStringArrayList("imageUrl", arrayList);
        // The Tencent instance comes from initQQ in onCreate, so this works only after onCreate
        // has finished.
        mTencent.shareToQzone(TopicDetailActivity.this, params, listener);
    }

    private void weiboShare() {


        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();

        String desc = topic.getDesc();
        String url = "https://share.example:88/templates/share/shareDetail.html?share_id=" + topic.getTopicId();


        // The link and the description are joined with no separator, so the post reads as the URL
        // followed directly by the text.
        textObject.text = String.format("%s%s", url, desc);
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        // loadImageSync returns only after the bitmap is loaded, so the request carries the image
        // once it is built.
        Bitmap thumb = ImageLoader.getInstance().loadImageSync(topic.getTopic_img() + "?imageView2/2/w/500/h/500/interlace/0/q/30", new ImageSize(200, 200));
        imageObject.setImageObject(thumb);
        weiboMessage.imageObject = imageObject;


        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        mWeiboShareAPI.sendRequest(TopicDetailActivity.this, request);
    }


    /**
     * 显示举报对话框
     */
    private void alertReportDialog() {
        // Each reason button closes the dialog and sends its own code, "1" to "5", in the order
        // the callbacks are declared. Cancel sends nothing.
        new DialogManager(this).alertReportDialog(new DialogManager.OnClickReportCallback() {


            @Override
            public void onClickSeQing(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("1");
            }

            @Override
            public void onClickLaJi(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("2");

            }

            @Override
            public void onClickWeiFa(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("3");

            }

            @Override
            public void onClickGongJi(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("4");

            }

            @Override
            public void onClickBuShi(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("5");

            }

            @Override
            public void onClickCancle(AlertDialog dialog) {
                dialog.dismiss();

            }
        });
    }


    /**
     * Uses the comment saved by the adapter's manage callback. It has to be set before this runs.
     */
    private void placeCommentsToTop() {
        topicDetailPresenter.placeCommentsToTop(topicComments.getReplyId());
    }

    private void deleteComments() {
        // Values other than 0 and 1 make the delete do nothing.
        if (topic_manage_flag == 0) {
            topicDetailPresenter.deleteComments(topicComments.getReplyId());
        } else if (topic_manage_flag == 1) {
            topicDetailPresenter.deleteReply(topicComments.getReplyId());
        }
    }

    /**
     * searchTopic, uploadImg, selectEmoji and jumpToEditComments all open EditCommentsActivity
     * with the topic id and title. The "flag" extra picks the mode, and a missing flag means plain
     * text editing.
     */
    @Override
    public void searchTopic() {

        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("flag", "searchTopic");
        intent.putExtra("topicId", topicId);
        // The title is read from the header, so it carries the # marks added by showTopic. A topic
        // "Roses" is passed as "#Roses#".
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());

        startActivity(intent);
    }

    @Override
    public void uploadImg() {
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("flag", "selectImg");
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void selectEmoji() {
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("flag", "selectEmoji");
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    public void jumpToEditComments() {
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void sendComments() {

    }

    /**
     * These getters let the presenter reach the header's text views through the view interface.
     */
    @Override
    public TextView getTopicTitleTv() {
        return tvTopicTitle;
    }

    @Override
    public TextView getTopicDescriptTv() {
        return tvTopicScript;
    }

    @Override
    public TextView getBrowseNumTv() {
        return tvBrowseNum;
    }

    @Override
    public TextView getCommentsNumTv() {
        return tvCommentsNum;
    }

    @Override
    public TextView getTopicMasterTv() {
        return tvTopicMaster;
    }

    @Override
    public TextView getHideNameTv() {
        return tvHideName;
    }

    /**
     * The presenter calls this for refreshes and load-mores alike. Both branches stop every
     * spinner and end both list loading states, so the list never stays stuck loading.
     */
    @Override
    public void showComments(TopicDetailInfo data) {
        // A topic bundled into the intent takes priority, and one from the server is used only
        // when none was passed in.
        if (topic == null && data.getTopic() != null) {
            showTopic(data.getTopic());
        }
        List<TopicComments> tempList = data.getCommentsList();
        if (tempList != null) {
            // An empty refresh reply doesn't clear the list, so the previous comments stay
            // visible.
            if (isRefresh && tempList.size() > 0) {
                commentsList.clear();
                isRefresh = false;

            }


            // New items always go at the end. Example: 20 items shown and a page of 10 makes 30.
            commentsList.addAll(commentsList.size(), tempList);
            // The empty view follows the list size after the merge, not the size of the reply.
            if (commentsList.size() == 0) {
                llNoCurrent.setVisibility(View.VISIBLE);
            } else {
                llNoCurrent.setVisibility(View.GONE);
            }

            myAdapter.notifyDataSetChanged();
            iv_frame_juhua.setVisibility(View.GONE);
            AnimationManager.stopAnim(this, iv_frame_juhua);

            lvTopicDetailComments.refreshComplete();
            lvTopicDetailComments.loadMoreComplete();
            // Restores the header image in case it was still stretched from a pull.
            replyImage();
            AnimationManager.stopAnim(this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);

        } else {
            // A null list shows the empty view even if comments are already on screen.
            llNoCurrent.setVisibility(View.VISIBLE);
            iv_frame_juhua.setVisibility(View.GONE);
            AnimationManager.stopAnim(this, iv_frame_juhua);
            lvTopicDetailComments.refreshComplete();
            lvTopicDetailComments.loadMoreComplete();
            AnimationManager.stopAnim(this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and becomes the source of topicId, so later getData and report calls use
     * the topic's own id.
     */
    private void showTopic(Topic topic) {
        this.topic = topic;
        if (myAdapter != null) {
            myAdapter.setTopic(topic);
        }

        topicId = topic.getTopicId();
        ImageLoaderManager.loadImage(topic.getTopic_img() + "?imageView2/2/w/500/h/500/interlace/0/q/30",
                ImageLoaderManager.getImageOptions(), new MyImageLoadingListener() {


                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if (loadedImage != null) {
                            ivTopicView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                        }

                    }
                });
        // The title is shown wrapped in #, and the editor screens receive it in that form.
        tvTopicTitle.setText("#" + topic.getTitle() + "#");

        tvBrowseNum.setText(topic.getView_num());
        tvCommentsNum.setText(topic.getComment_num());

        tvTopicScript.setText(topic.getDesc());

        tvTopicMaster.setText(topic.getUser_name());
        // The anonymity label shows only when is_anony is exactly "1". Null or any other value
        // hides it.
        if ("1".equals(topic.getIs_anony())) {
            tvHideName.setVisibility(View.VISIBLE);
        } else {
            tvHideName.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike pull-to-refresh, this empties the list and redraws it at once, before the new data
     * arrives.
     */
    @Override
    public void refreshComments() {

        index = 0;
        isRefresh = true;

        commentsList.clear();
        myAdapter.notifyDataSetChanged();
        getData();

    }


    /**
     * Fetches page index for topicId. The result reaches showComments through the presenter.
     */
    public void getData() {
        topicDetailPresenter.getCommentsList(topicId, index);
    }

    public void reportTopic(String paramValue) {
        topicDetailPresenter.reportTopic(topicId, paramValue);
    }

    /**
     * The notice closes itself 3000 ms later when handler dismisses it.
     */
    @Override
    public void showReportSuccess(SimpleBackInfo data) {
        simpleMsgDialog = new DialogManager(this).alertSimpleMsgDialog("举报成功");
        handler.sendEmptyMessageDelayed(0, 3000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK so the QQ share outcome reaches listener.
        if (mTencent != null)
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    private IUiListener listener;
    private Tencent mTencent;

    /**
     * Runs in onCreate, so mTencent and listener exist before any share dialog can open.
     */
    private void initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {
            }
        };
    }

    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * Registration happens in onCreate, before weiboShare sends anything through mWeiboShareAPI.
     */
    private void initWebo() {
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            default:
                break;
        }

    }

    /**
     * The Weibo client answers by restarting this activity with a new intent. Passing it to
     * handleWeiboResponse makes the SDK call onResponse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
//微博要用到的
        mWeiboShareAPI.handleWeiboResponse(intent, this);

    }

    /**
     * 释放图片
     */
    private void replyImage() {
        // Captures the current size as the start point. The base size comes from metric, which
        // initZoom filled in.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivTopicView.getLayoutParams();
        final float w = ivTopicView.getLayoutParams().width;
        final float h = ivTopicView.getLayoutParams().height;
        final float newW = metric.widthPixels;//初始化的宽度
        final float newH = metric.widthPixels * 9 / 16;//初始化的高度
        // A 0 to 1 fraction over 300 ms drives a straight interpolation from the current size back
        // to the base size.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Worked example: starting at width 1140 on a 1080 px screen, the fraction 0.5
                // gives 1140 - 60*0.5 = 1110.
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                // The left margin tracks half the extra width, -15 at width 1110, so the image
                // stays centred and reaches 0 at the end.
                lp.setMargins(-(int) (lp.width - newW) / 2, 0, 0, 0);
                ivTopicView.setLayoutParams(lp);
            }
        });
        anim.start();
    }


}
