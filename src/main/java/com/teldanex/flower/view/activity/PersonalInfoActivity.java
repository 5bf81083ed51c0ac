/*
 * Shows one user's profile page: a list of that user's footprint entries below a header,
 * pull-to-refresh and cursor-based load-more, a follow button in a top bar whose background fades
 * in as the header scrolls away, and optional like/unlike/message buttons. Intent extras choose
 * whose page is shown and whether the bottom buttons appear. PersonalInfoPresenter fetches pages
 * and toggles follows, answering through showData or onFailure. EncounterPresenter handles
 * like/unlike and chat, answering through likeOrUnlikeEncounter and handleEncounterChat. mList is
 * passed to the adapter and changed in place here, and each change is followed by an adapter
 * notify call.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.PersonalInfoAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.dialog.EncounterDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.FootPrint;
import com.teldanex.flower.module.bean.PersonalPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserInfoBean;
import com.teldanex.flower.module.bean.UserProfile;
import com.teldanex.flower.presenter.EncounterPresenter;
import com.teldanex.flower.presenter.PersonalInfoPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.IEcounterView;
import com.teldanex.flower.view.IPersonalInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the profile view for PersonalInfoPresenter, the refresh delegate for refreshLayout, and
 * the encounter view for EncounterPresenter, so every callback these three send arrives in this
 * one activity.
 */
public class PersonalInfoActivity extends BaseActivity implements IPersonalInfoView, BGARefreshLayout.BGARefreshLayoutDelegate ,IEcounterView{

    @BindView(R.id.rcv_personal_info)
    RecyclerView rcvPersonalInfo;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl__top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_top_concern)
    TextView tvTopConcern;
    @BindView(R.id.iv_gradient_img)
    ImageView ivGradientImg;
    @BindView(R.id.iv_gradient_line)
    ImageView ivGradientLine;
    @BindView(R.id.btn_encounter_unlike)
    Button btnEncounterUnlike;
    @BindView(R.id.btn_encounter_send)
    Button btnEncounterSend;
    @BindView(R.id.btn_encounter_like)
    Button btnEncounterLike;
    @BindView(R.id.card_bottom_layout)
    LinearLayout cardBottomLayout;

    /**
     * Id of the profile owner, read from the intent. The same id is used for page fetches, follow
     * changes, encounter like requests and the chat recipient.
     */
    private String userId;

    /**
     * Tells showData whether to replace the list (true) or append to it (false). The refresh and
     * load-more callbacks set it, and so does the detail-screen result.
     */
    private boolean isRefresh = true;
    private PersonalInfoPresenter personalInfoPresenter;
    private List<FootPrint.FootPrintInfo> mList;

    private PersonalInfoAdapter personalInfoAdapter;
    private LinearLayoutManager layoutManager;

    private UserInfoBean userInfo;
    private EncounterPresenter presenter;
    private boolean FromMainEncounter;
    private boolean isFromEncounter;
    /**
     * Either 1 (like) or 2 (unlike). It is recorded before the request so likeOrUnlikeEncounter
     * can forward the same value.
     */
    private int likeType;
    private String uuId;
    /**
     * Last text sent from the encounter dialog. handleEncounterChat reads it afterwards as the
     * message body.
     */
    private String encounterContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs after ButterKnife.bind because it touches bound views. It wires every listener before
     * it ends with the first fetch, so no response can arrive before the adapter and refresh
     * delegate exist.
     */
    private void initData() {
        userId = getIntent().getStringExtra("userId");
        uuId = getIntent().getStringExtra("uuId");
        FromMainEncounter = getIntent().getBooleanExtra("FromMainEncounter", false);
        //控制底部
        isFromEncounter = getIntent().getBooleanExtra("isFromEncounter", false);
        // If both flags are true, the second block runs last and wins: the bar is shown with a
        // margin of 60. LayoutParams margins are in pixels.
        if (isFromEncounter){
            cardBottomLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
            params.bottomMargin = 0;
            refreshLayout.setLayoutParams(params);
        }
        if (FromMainEncounter){
            cardBottomLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
            params.bottomMargin = 60;
            refreshLayout.setLayoutParams(params);
        }
        presenter = new EncounterPresenter(this);
        personalInfoPresenter = new PersonalInfoPresenter(this);
        mList = new ArrayList<>();


        // These listeners only forward to the presenter, passing along the callback the adapter
        // supplies, so the adapter updates its own row when the request finishes.
        PersonalInfoAdapter.OnConcernClickListener concernClickListener = new PersonalInfoAdapter.OnConcernClickListener() {
            @Override
            public void addConcern(String userId, PersonalInfoAdapter.OnConcernClickCallback callback) {
                personalInfoPresenter.addConcern(userId, callback);
            }

            @Override
            public void cancleConcern(String userId, PersonalInfoAdapter.OnConcernClickCallback callback) {
                personalInfoPresenter.cancleConcern(userId, callback);
            }
        };

        PersonalInfoAdapter.OnLikeClickListener onLikeClickListener = new PersonalInfoAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String share_id, PersonalInfoAdapter.OnLikeClickCallbaack callbaack) {
                personalInfoPresenter.addShareLike(share_id, callbaack);
            }
        };

        PersonalInfoAdapter.OnItemClickListener onItemClickListener = new PersonalInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers which entry was opened so onActivityResult can edit or remove that
                // same mList index. Request code 1 is not checked on return.
                PersonalInfoActivity.this.position = position;
                Intent intent = new Intent(PersonalInfoActivity.this, ShareDetailActivity.class);
                intent.putExtra("share_id", mList.get(position).getData().getShare_id());
                intent.putExtra("from", "PersonalInfoActivity");
                startActivityForResult(intent, 1);
            }
        };

        //喜欢
        btnEncounterLike.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // likeType must be set before the request, because the response callback reads it
                // to build the next intent.
                likeType = 1;
                presenter.likeOrUnlickEncounter(userId,uuId, 1);
            }
        });

        //不喜欢
        btnEncounterUnlike.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                likeType = 2;
                presenter.likeOrUnlickEncounter(userId,uuId, 2);
            }
        });

        // Assigned before the send button's listener, so every dialog the button opens gets a
        // non-null send listener.
        mOnSendClickLisenter = new EncounterDialog.OnSendClickLisenter() {
            @Override
            public void onclick(String content, String userid, EncounterDialog.OnSendClickCallbaack callbaack) {
                encounterContent = content;
                presenter.encounterChat(content,userid,callbaack);
            }
        };


        //发送聊天信息弹窗
        btnEncounterSend.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                EncounterDialog dialog = new EncounterDialog(PersonalInfoActivity.this,mOnSendClickLisenter,userId);
                dialog.show();
            }
        });



        personalInfoAdapter = new PersonalInfoAdapter(this,mList, concernClickListener, onLikeClickListener, onItemClickListener);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvPersonalInfo.setLayoutManager(layoutManager);
        rcvPersonalInfo.setAdapter(personalInfoAdapter);

        // The refresh delegate and the click listeners are set before getData, so the first
        // response can end the refresh spinner normally.
        initRefreshLayout();
        initListener();

        // Image loads are paused while the list is dragged or settling and resumed when it goes
        // idle. Every scrolled pixel also recomputes the top-bar fade.
        rcvPersonalInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // This guard makes the pause and resume calls run only on the main thread.
                        if (Util.isOnMainThread()) {
                            Glide.with(getApplicationContext()).resumeRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (Util.isOnMainThread()) {
                            Glide.with(getApplicationContext()).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (Util.isOnMainThread()) {
                            Glide.with(getApplicationContext()).pauseRequests();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setGradient();
            }
        });


        // With login type 4 the follow button is always shown. Otherwise it is shown only when the
        // logged-in user's info is present and its id differs from userId, so it is hidden on the
        // user's own page.
        if (Repository.getLoginInfo().type == 4) {
            tvTopConcern.setVisibility(View.VISIBLE);
        } else {
            if (BaseApplication.getApp().getPersonalInfo() != null && !BaseApplication.getApp().getPersonalInfo().getUserId().equals(userId)) {
                tvTopConcern.setVisibility(View.VISIBLE);
            } else {
                tvTopConcern.setVisibility(View.GONE);
            }
        }
        // A null cursor asks for the first page.
        getData(userId, null);
    }

    //计算用户信息上的渐变
    private void setGradient() {
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            int first = layoutManager.getChildAt(0).getTop();
            first = Math.abs(first);
            int h = personalInfoAdapter.getFl_img().getHeight();
            if (first < h) {
                int half = h / 2;
                if (first < half) {
                    rlTop.setVisibility(View.GONE);
                    rlTop.setBackgroundColor(Color.argb(0, 255, 255,
                            255));
                } else {
                    // Values from half up to just under h map linearly onto alpha 0 to about 254.
                    float diff = first - half;
                    float rate = diff / (float) (half);
                    int color = (int) (255 * rate);
                    rlTop.setVisibility(View.VISIBLE);
                    ivGradientLine.setVisibility(View.GONE);
                    rlTop.setBackgroundColor(Color.argb(color, 255, 255, 255));
                }
            } else {
                rlTop.setVisibility(View.VISIBLE);
                ivGradientLine.setVisibility(View.VISIBLE);
                rlTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }

        } else {
            // Once the first row is off screen, the bar stays fully opaque with the line, whatever
            // the scroll distance.
            rlTop.setVisibility(View.VISIBLE);
            ivGradientLine.setVisibility(View.VISIBLE);
            rlTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    private void initListener() {
        rlTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Does nothing until the first showData has set userInfo. After that the is_attention
        // value picks one of three branches, and any other value is ignored.
        tvTopConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    if ("0".equals(userInfo.getIs_attention())) {//未登录
                        new UIManager(PersonalInfoActivity.this).visitorToLogin();
                    } else if ("1".equals(userInfo.getIs_attention())) {//已关注
                        alertCancleConcernDialog();
                    } else if ("2".equals(userInfo.getIs_attention())) {//未关注
                        personalInfoPresenter.addConcern(userId, new PersonalInfoAdapter.OnConcernClickCallback() {
                            @Override
                            public void callback() {
                                // The local state is updated instead of refetching: the flag
                                // changes to "1", the fan count goes up by one (for example "12"
                                // becomes "13"), and the adapter is given the changed bean and
                                // redrawn.
                                tvTopConcern.setText("已关注");
                                userInfo.setIs_attention("1");
                                int fansNum = Integer.valueOf(userInfo.getFansnum()) + 1;
                                userInfo.setFansnum(String.valueOf(fansNum));
                                personalInfoAdapter.setUserInfoBean(userInfo);
                                personalInfoAdapter.setUserInfoLoaded(false);
                                personalInfoAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A null uuid_footprint fetches the first page. Load-more passes the uuid of the last loaded
     * entry as the cursor.
     */
    public void getData(String userId, String uuid_footprint) {
        personalInfoPresenter.getPersonalPage(userId, uuid_footprint);
    }

    /**
     * Loads the top bar's circular avatar. Fixed image-processing query parameters are appended to
     * the head_img URL before loading.
     */
    private void showUserInfo() {
        if (userInfo == null) {
            return;
        }
        Glide.with(getApplicationContext()).load(userInfo.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .asBitmap()
                .transform(new GlideCircleTransform(this))
                .into(ivGradientImg);

    }


    /**
     * Both spinners are ended, so neither a refresh nor a load-more stays stuck after a failed
     * request.
     */
    @Override
    public void onFailure() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /**
     * Asks for confirmation before unfollowing. The dialog closes at once, without waiting for the
     * request. On success the fan count goes down by one and is clamped at zero, so "0" becomes -1
     * and then 0.
     */
    private void alertCancleConcernDialog() {
        new DialogManager(this).alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                personalInfoPresenter.cancleConcern(userId, new PersonalInfoAdapter.OnConcernClickCallback() {
                    @Override
                    public void callback() {
                        tvTopConcern.setText("关注");
                        userInfo.setIs_attention("2");
                        int fansNum = Integer.valueOf(userInfo.getFansnum()) - 1;
                        if (fansNum < 0)
                            fansNum = 0;
                        userInfo.setFansnum(String.valueOf(fansNum));
                        personalInfoAdapter.setUserInfoBean(userInfo);
                        personalInfoAdapter.setUserInfoLoaded(false);
                        personalInfoAdapter.notifyDataSetChanged();
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Merges a page response into the list and the header, then ends both spinners and updates the
     * follow button text.
     */
    @Override
    public void showData(PersonalPage data) {
        UserInfoBean info = data.getData().getUserInfo();
        // The list and header are touched only when both the user info and the footprint list are
        // present. Otherwise the spinners still end and the title still updates.
        if (info != null && data.getData().getFootprint().getData() != null) {
            // The list is cleared only on a refresh that brings at least one entry, so a refresh
            // that comes back empty keeps the entries already shown.
            if (isRefresh && data.getData().getFootprint().getData().size() > 0)
                mList.clear();
            mList.addAll(mList.size(), data.getData().getFootprint().getData());
            personalInfoAdapter.setUserInfoBean(info);
            // userInfo still holds the previous response at this point, since it is assigned
            // below. So true is passed only on the second and later loads.
            if (userInfo != null) {
                personalInfoAdapter.setUserInfoLoaded(true);
            }
            personalInfoAdapter.setHasImgsData(mList);
            personalInfoAdapter.notifyDataSetChanged();
        }
        // The adapter is told whether the list is empty after the merge, and this happens even
        // when the response was skipped above.
        if (mList.size() == 0) {
            personalInfoAdapter.notifyData(false);
        } else {
            personalInfoAdapter.notifyData(true);
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();

        userInfo = info;
        showUserInfo();

        // A null info or any value other than "1" shows the unfollowed text.
        if (null!=info&&"1".equals(info.getIs_attention())) {
            tvTopConcern.setText("已关注");
        } else {
            tvTopConcern.setText("关注");
        }
    }


    /**
     * A pull-to-refresh reloads the first page and marks the response to replace the list.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        getData(userId, null);
    }

    /**
     * The uuid of the last entry is the load-more cursor. Returning false when the list is empty
     * or its last entry is null tells the layout no load is starting.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        if (mList.size() > 0 && mList.get(mList.size() - 1) != null) {
            String last_id = mList.get(mList.size() - 1).getUuid();
            getData(userId, last_id);
            return true;
        }
        return false;
    }

    /**
     * Index into mList of the entry last opened from the list. onItemClick sets it.
     */
    private int position;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4 is handled. Three outcomes follow: the entry is removed, the whole
        // list is reloaded, or the like count and like state are copied back into the entry.
        if (resultCode == 4 && mList != null && mList.size() > 0 && mList.get(position) != null) {
            if (personalInfoAdapter != null) {
                boolean refreshShare = data.getBooleanExtra("refreshShare", false);
                if (refreshShare) {
                    mList.remove(position);
                    // The adapter position notified is one more than the mList index removed.
                    personalInfoAdapter.notifyItemRemoved(position + 1);
                } else {
                    boolean updateShare = data.getBooleanExtra("updateShare", false);
                    if (updateShare) {
                        isRefresh = true;
                        getData(userId, null);
                    } else {
                        String likeNum = data.getStringExtra("likeNum");
                        String isLike = data.getStringExtra("isLike");
                        FootPrint.FootPrintInfo shareBean = mList.get(position);
                        shareBean.getData().setLikeNum(likeNum);
                        // With login type 4 only the like count is copied, not the like state.
                        if (Repository.getLoginInfo().type != 4) {
                            shareBean.getData().setIs_like(isLike);
                        }
                        personalInfoAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showEncounter(EncounterBean data) {
        //未实现
    }

    private EncounterDialog.OnSendClickLisenter mOnSendClickLisenter;


    /**
     * likeType goes out as the "type" extra on the "on_like_click" action. finish() then removes
     * this page, so back navigation does not return to it.
     */
    @Override
    public void likeOrUnlikeEncounter(EncounterLoveBean data) {
        //无论点赞与否重新打开遇见
        Intent intent = new Intent(this,FrameActivity.class);
        intent.setAction("on_like_click");
        intent.putExtra("type", likeType);
        startActivity(intent);
        finish();
    }

    @Override
    public void setEncouner(SimpleBackInfo data) {
        //未实现
    }

    @Override
    public void showImgsOfPerson(EncounterUserBean data) {
        //未实现
    }

    /**
     * Gives the presenters the activity as their Context.
     */
    @Override
    public Context getCon() {
        return this;
    }

    /**
     * The data argument is not read. The message text is the dialog's content, or a fixed greeting
     * when that content is null or empty.
     */
    @Override
    public void handleEncounterChat(SimpleBackInfo data) {
        UserProfile userProfile = new UserProfile();
        userProfile.setContent(TextUtils.isEmpty(encounterContent) ? "你好，很高兴认识你!" : encounterContent);
        // The recipient is the chat id of the user whose profile is shown.
        userProfile.setToUserId(HXUtils.getHXUserId(userId));
        HXUtils.sendSimpleChatMessage(userProfile);
    }

    /**
     * Holds the listener set through setCardSwitchListener.
     */
    private onLikeClick onLikeClick;

    public void setCardSwitchListener(onLikeClick onLikeClick){
        this.onLikeClick = onLikeClick;
    }

    /**
     * Callback that receives the position of a card.
     */
    public interface onLikeClick{
        /**
         * 卡片喜欢事件
         * @param position  卡片的位置
         */
        void onclick(int position);
    }

}
