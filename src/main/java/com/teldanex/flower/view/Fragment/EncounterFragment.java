/*
 * Shows a swipeable stack of nearby user cards, loaded through the presenter once the location
 * client delivers a fix. Swipes and the like/unlike buttons report each vanished card to the
 * presenter, whose reply comes back in likeOrUnlikeEncounter; when three cards remain in a list of
 * ten or more, that reply triggers a request for the next page, which showEncounter appends after
 * the unseen cards. A right-side drawer holds gender and scope/distance filters; closing it sends
 * any change, and the confirmation in setEncouner reloads the list from the start. The greeting
 * dialog sends through the presenter, and on success handleEncounterChat forwards the same text as
 * a chat message. The fields data, dataList, mCurPos, mVanishedPos and the two fetch flags carry
 * state between these callbacks.
 */
package com.teldanex.flower.view.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.CircleImageView;
import com.teldanex.flower.custom.card.CardSlidePanel;
import com.teldanex.flower.custom.dialog.EncounterDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterDataItem;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserProfile;
import com.teldanex.flower.presenter.EncounterPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.view.IEcounterView;
import com.teldanex.flower.view.activity.CompleteInfoActivity;
import com.teldanex.flower.view.activity.EncounterImageGalleryActivity;
import com.teldanex.flower.view.activity.EncounterPublishActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.PrivateChatActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.SeekBar;

/**
 * Implements the presenter's view callbacks, and also receives like choices through onclick, which
 * vanishes the top card just as the on-screen buttons do.
 */
public class EncounterFragment extends Fragment implements IEcounterView,
        PersonalInfoActivity.onLikeClick {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Cards currently in the slide panel; the panel's listener indices point into this list. On an
     * append it is replaced by a new list that starts at the first unseen card, so indices restart
     * at 0.
     */
    private List<EncounterDataItem> dataList = new ArrayList<>();


    @BindView(R.id.dl_encounter_main)
    DrawerLayout dlEncounterMain;
    @BindView(R.id.iv_encounter_daquan)
    ImageView ivEncounterDaquan;
    @BindView(R.id.iv_encounter_xiaoquan)
    ImageView ivEncounterXiaoquan;
    @BindView(R.id.iv_encounter_touxiang)
    CircleImageView ivEncounterTouxiang;
    @BindView(R.id.ll_encounter_loading_layout)
    LinearLayout llEncounterLoadingLayout;
    @BindView(R.id.image_slide_panel)
    CardSlidePanel imageSlidePanel;
    @BindView(R.id.btn_encounter_unlike)
    Button btnEncounterUnlike;
    @BindView(R.id.btn_encounter_like)
    Button btnEncounterLike;
    @BindView(R.id.card_bottom_layout)
    LinearLayout cardBottomLayout;
    @BindView(R.id.btn_encounter_send)
    Button btnEncounterSend;
    @BindView(R.id.layout_encounter_card)
    LinearLayout layoutEncounterCard;
    @BindView(R.id.sb_encounter_distance)
    SeekBar sbEncounterDistance;
    @BindView(R.id.rg_encounter_sex)
    RadioGroup rgEncounterSex;
    @BindView(R.id.rg_encounter_scope)
    RadioGroup rgEncounterScope;
    @BindView(R.id.tv_liked_count)
    TextView tvLikedCount;
    @BindView(R.id.ll_encounter_setting_layout)
    LinearLayout llEncounterSettingLayout;
    @BindView(R.id.iv_encounter_more)
    ImageView ivEncounterMore;
    @BindView(R.id.ll_ecounter_2infomaton)
    LinearLayout llEcounter2infomaton;
    @BindView(R.id.ll_encounter_none)
    RelativeLayout mllEncounterNone;
    @BindView(R.id.btn_encounter_publish)
    Button mBtnEncounterPublish;
    @BindView(R.id.btn_encounter_wait)
    Button mBtnEncounterWait;
    @BindView(R.id.tv_encounter_nearby)
    TextView mTvEncounterNearby;
    @BindView(R.id.rb_sex_male)
    RadioButton rbSexMale;
    @BindView(R.id.rb_sex_male_female)
    RadioButton rbSexMaleFemale;
    @BindView(R.id.rb_sex_unlimited)
    RadioButton rbEnconunterUnlimited;
    @BindView(R.id.rb_encounter_school)
    RadioButton rbEncounterSchool;
    @BindView(R.id.rb_encounter_distance)
    RadioButton rbEncounterDistance;
    @BindView(R.id.tv_encounter_des)
    TextView mTvEncounterDes;
    @BindView(R.id.iv_black)
    ImageView iv_black;

    public PersonalInfoActivity.onLikeClick onLikeClick;

    private String mParam1;
    private String mParam2;

    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    /**
     * Index of the card on top, updated by onShow; the send button uses it to pick the greeting
     * recipient.
     */
    private int mCurPos;
    private EncounterPresenter presenter;
    private EncounterDialog.OnSendClickLisenter mOnSendClickLisenter;
    /**
     * Set on each vanish only when the list has at least 10 cards and exactly 3 remain after the
     * vanished one; likeOrUnlikeEncounter reads it to decide whether to fetch the next page.
     */
    private boolean mIsGettingEncounter;
    /**
     * Raised when a next-page request is sent; showEncounter consumes it and always resets it to
     * false.
     */
    private boolean mIsAppendingEncounter;
    /**
     * Index of the last vanished card, -1 before any; showEncounter keeps only the cards after it
     * when appending.
     */
    private int mVanishedPos = -1;
    /**
     * Last server response; holds the saved setup the filter choices are compared against, and the
     * publish flag checked on vanish. It stays null until the first showEncounter.
     */
    private EncounterBean data;
    /**
     * Content and target of the last greeting, kept so handleEncounterChat can send them once the
     * server confirms.
     */
    private String encounterContent;
    private String encounterUserId;

    /**
     * True when the chosen gender code differs from the saved setup; gender is 1, 2 or 3 for the
     * male, male_female and unlimited buttons.
     */
    private boolean sexHasChanged;
    private int gender;

    /**
     * True when the school/distance scope choice differs from the saved setup; a distance of 0
     * stands for the school scope.
     */
    private boolean distanceHasChanged;
    private int distance;

    /**
     * Coordinates of the last location fix, narrowed to float; they stay 0 until the first fix
     * arrives and are reused by every later request.
     */
    private float lat;
    private float lng;
    /**
     * Handles all five filter radio buttons: each case records the choice, redraws the ring marks,
     * and compares with the saved setup string. Example: setup gender "2", tapping male sets
     * gender 1 and sexHasChanged true; tapping male_female again clears the flag.
     */
    private View.OnClickListener checkLisenter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_sex_male:
                    gender = 1;
                    clearCheckStatus(rbSexMale);
                    setCheckStatus(rbSexMale);
                    if (!data.getSetup().getGender().equals("1")) {
                        sexHasChanged = true;
                    } else {
                        sexHasChanged = false;
                    }
                    break;
                case R.id.rb_sex_male_female:
                    gender = 2;
                    clearCheckStatus(rbSexMaleFemale);
                    setCheckStatus(rbSexMaleFemale);
                    if (!data.getSetup().getGender().equals("2")) {
                        sexHasChanged = true;
                    } else {
                        sexHasChanged = false;
                    }
                    break;
                case R.id.rb_sex_unlimited:
                    gender = 3;
                    clearCheckStatus(rbEnconunterUnlimited);
                    setCheckStatus(rbEnconunterUnlimited);
                    if (!data.getSetup().getGender().equals("3")) {
                        sexHasChanged = true;
                    } else {
                        sexHasChanged = false;
                    }
                    break;
                // The seek bar is disabled and zeroed so the progress sent when the drawer closes
                // is 0.
                case R.id.rb_encounter_school:
                    distance = 0;
                    sbEncounterDistance.setEnabled(false);
                    sbEncounterDistance.setProgress(0);
                    clearCheckStatus(rbEncounterSchool);
                    setCheckStatus(rbEncounterSchool);
                    if (!data.getSetup().getDistance().equals("0")) {
                        distanceHasChanged = true;
                    } else {
                        distanceHasChanged = false;
                    }
                    break;
                // The flag is raised only when the setup was the school scope ("0"); if a distance
                // was already saved, the flag stays false and any drag is caught by the progress
                // comparison on close.
                case R.id.rb_encounter_distance:
                    sbEncounterDistance.setEnabled(true);
                    distance = sbEncounterDistance.getProgress();
                    clearCheckStatus(rbEncounterDistance);
                    setCheckStatus(rbEncounterDistance);
                    if (data.getSetup().getDistance().equals("0")) {
                        distanceHasChanged = true;
                    } else {
                        distanceHasChanged = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created in initLocation and stopped in onDestroyView; the option object is replaced there as
     * well.
     */
    private LocationClient locationClient = null;
    private LocationClientOption option = new LocationClientOption();


    public EncounterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EncounterFragment.
     */
    public static EncounterFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle so they survive the fragment being recreated,
        // and onCreate reads them back.
        EncounterFragment fragment = new EncounterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created before the view exists; every presenter reply comes back to this fragment
        // through the view interface.
        presenter = new EncounterPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_encounter, container, false);
        // Binding has to come first because every init call below touches the bound views.
        ButterKnife.bind(this, view);
        // Location starts first because the first fix triggers the initial card request.
        initLocation();
        initView();
        initLisenter();
        // The rotating rings show while loading, and showEncounter stops them with endAnimation.
        beginAnimation();
        return view;
    }

    private void initView() {
        Glide.with(getCon()).load(Repository.getPersonInfo().getHead_img()).into(ivEncounterTouxiang);
    }

    private void initLisenter() {
        btnEncounterLike.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Type 1 is a like and type 2 an unlike; the panel passes the same type to
                // onCardVanish, and it is forwarded to the presenter.
                imageSlidePanel.vanishOnBtnClick(1);
            }
        });
        btnEncounterUnlike.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                imageSlidePanel.vanishOnBtnClick(2);
            }
        });
        btnEncounterSend.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The recipient is the card at mCurPos, and the dialog reports back through
                // mOnSendClickLisenter.
                EncounterDialog dialog = new EncounterDialog(getContext(), mOnSendClickLisenter,
                        dataList.get(mCurPos).getUser_id());
                dialog.show();
            }
        });
        mBtnEncounterPublish.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // On the first tap the flag is saved and the activity's guide overlay is shown
                // instead of the publish screen; every later tap opens the publish screen. Both
                // paths hide the prompt.
                if (SPUtils.getBoolean(getContext(), "has_seen_encounter_guide", false)) {
                    startActivity(new Intent().setClass(getActivity(), EncounterPublishActivity.class));
                    mllEncounterNone.setVisibility(View.GONE);
                } else {
                    SPUtils.saveBoolean(getContext(), "has_seen_encounter_guide", true);
                    getActivity().findViewById(R.id.rl_guide1).setTag("xiehoushoushi02");
                    getActivity().findViewById(R.id.rl_guide1).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.rl_guide1).setBackground(getResources().getDrawable(R.drawable.xiehoushoushi02));
                    mllEncounterNone.setVisibility(View.GONE);
                }
            }
        });
        mBtnEncounterWait.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                mllEncounterNone.setVisibility(View.GONE);
            }
        });
        ivEncounterMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if (Build.VERSION.SDK_INT >= 9) {
                    dlEncounterMain.openDrawer(Gravity.RIGHT);
                }
            }
        });
        llEcounter2infomaton.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Opens the profile-completion screen and tags the request with this fragment as
                // its source.
                Intent intent = new Intent(getActivity(), CompleteInfoActivity.class);
                intent.putExtra("from", "EncounterFragment");
                getActivity().startActivity(intent);
            }
        });

        dlEncounterMain.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A clickable drawer consumes touches inside itself, so they do not reach the card
                // panel behind it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Settings are sent only once the drawer closes and only if a choice differs from
                // the server setup. The seek bar progress is sent rather than the distance field;
                // choosing school sets it to 0.
                // A dragged distance raises no flag, so it is compared with the setup; a
                // progress of 0 is the school scope, which the flags above decide.
                boolean progressChanged = data != null && sbEncounterDistance.getProgress() > 0
                        && !String.valueOf(sbEncounterDistance.getProgress()).equals(data.getSetup().getDistance());
                // Example: setup distance "5", the user drags the bar to 8 without touching a
                // radio button; progressChanged is true and setEncounter receives the current
                // gender and 8.
                if (sexHasChanged || distanceHasChanged || progressChanged) {
                    presenter.setEncounter(gender, sbEncounterDistance.getProgress());
                }
            }
        });
        mOnSendClickLisenter = new EncounterDialog.OnSendClickLisenter() {
            @Override
            public void onclick(String content, String userid,
                                EncounterDialog.OnSendClickCallbaack callbaack) {
                encounterContent = content;
                encounterUserId = userid;
                // The dialog's callback is passed along so the presenter can report the send
                // result back to the dialog.
                presenter.encounterChat(content, userid, callbaack);
            }
        };
        rbSexMale.setOnClickListener(checkLisenter);
        rbSexMaleFemale.setOnClickListener(checkLisenter);
        rbEnconunterUnlimited.setOnClickListener(checkLisenter);
        rbEncounterSchool.setOnClickListener(checkLisenter);
        rbEncounterDistance.setOnClickListener(checkLisenter);

        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                // Recorded so the send button greets the card that is visible.
                mCurPos = index;
            }


            @Override
            public void onCardVanish(int index, int type) {
                // When the response's publish flag is "0", a like shows the publish prompt instead
                // of reporting the card, and mVanishedPos and the fetch flag stay unchanged;
                // unlikes are always reported.
                if (data.getIs_publish().equals("0") && type == 1) {
                    mllEncounterNone.setVisibility(View.VISIBLE);
                } else {
                    int size = dataList.size();
                    mVanishedPos = index;
                    // Example: with 10 cards, vanishing index 6 leaves 10 - 6 - 1 = 3, so the flag
                    // is set; index 5 or a 9-card list leaves it false.
                    if (size >= 10 && size - index - 1 == 3) {
                        mIsGettingEncounter = true;
                    } else {
                        mIsGettingEncounter = false;
                    }
                    EncounterDataItem item = dataList.get(index);
                    presenter.likeOrUnlickEncounter(item.getUser_id(), item.getUuid(), type);
                    // The last card vanished, so the empty layout is shown; the like/unlike is
                    // still reported above.
                    if (index == dataList.size() - 1) {
                        showEmptyEncounterLayout();
                    }
                    Log.e("CardFragment", "正在消失-" + dataList.get(index).getNickname() + " 消失type=" + type + "index=" + index);
                }
            }

            @Override
            public void onItemClick(View cardView, int index) {
                // The gallery screen gets the card's user id and uuid to load that person's
                // images.
                startActivity(new Intent(getActivity(), EncounterImageGalleryActivity.class).
                        putExtra("user_id", dataList.get(index).getUser_id()).
                        putExtra("uuid", dataList.get(index).getUuid()));
                Log.d("CardFragment", "卡片点击-" + dataList.get(index).getNickname());
            }
        };

        imageSlidePanel.setCardSwitchListener(cardSwitchListener);
    }

    /**
     * Resets every button in the tapped button's group to the grey ring, drawn on the left for the
     * scope group and on the right for the gender group. The work is posted to the main looper, so
     * it runs before the red mark that setCheckStatus posts right after it.
     */
    private void clearCheckStatus(final RadioButton button) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getResources().getDrawable(R.drawable.quanhui);

                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                if (button == rbEncounterSchool || button == rbEncounterDistance) {
                    rbEncounterSchool.setCompoundDrawables(drawable, null, null, null);
                    rbEncounterDistance.setCompoundDrawables(drawable, null, null, null);
                } else {
                    rbSexMale.setCompoundDrawables(null, null, drawable, null);
                    rbSexMaleFemale.setCompoundDrawables(null, null, drawable, null);
                    rbEnconunterUnlimited.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
    }

    private void setCheckStatus(final RadioButton button) {
        // Posted with zero delay onto the same main looper after clearCheckStatus's task, so the
        // red mark lands after the grey reset and is not overwritten.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getResources().getDrawable(R.drawable.quanred);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (button == rbEncounterDistance || button == rbEncounterSchool) {
                    button.setCompoundDrawables(drawable, null, null, null);
                } else {
                    button.setCompoundDrawables(null, null, drawable, null);
                }
            }
        },0);
    }

    /**
     * Starts both loading rings with a linear interpolator so they spin at a constant speed; each
     * call loads fresh animations.
     */
    private void beginAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.net_loading_circle);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivEncounterDaquan.startAnimation(operatingAnim);
        Animation operating = AnimationUtils.loadAnimation(getContext(), R.anim.encounter_xiaoquan);
        LinearInterpolator li = new LinearInterpolator();
        operating.setInterpolator(li);
        ivEncounterXiaoquan.startAnimation(operating);
    }

    private void endAnimation() {
        ivEncounterDaquan.clearAnimation();
        ivEncounterXiaoquan.clearAnimation();
    }

    @Override
    public void showEncounter(EncounterBean data) {
        // Kept for the filter comparisons and the publish check on vanish.
        this.data = data;
        data.getData().size();
        endAnimation();
        String genderSex = data.getSetup().getGender();
        // Shows the like count from the saved setup.
        tvLikedCount.setText(data.getSetup().getLikes_num());
        // The saved gender code picks which button gets the red mark; any value other than "1",
        // "2" or "3" leaves gender and the marks unchanged.
        if (genderSex.equals("1")) {
            gender = 1;
            clearCheckStatus(rbSexMale);
            setCheckStatus(rbSexMale);
        } else if (genderSex.equals("2")) {
            gender = 2;
            clearCheckStatus(rbSexMaleFemale);
            setCheckStatus(rbSexMaleFemale);

        } else if (genderSex.equals("3")) {
            gender = 3;
            clearCheckStatus(rbEnconunterUnlimited);
            setCheckStatus(rbEnconunterUnlimited);

        }
        // Example: setup "0" marks school and disables the bar at 0; setup "5" marks distance and
        // enables the bar at progress 5.
        distance = Integer.parseInt(data.getSetup().getDistance());
        sbEncounterDistance.setProgress(distance);
        if (("" + distance).equals("0")) {
            clearCheckStatus(rbEncounterSchool);
            setCheckStatus(rbEncounterSchool);
            sbEncounterDistance.setEnabled(false);
        } else {
            clearCheckStatus(rbEncounterDistance);
            setCheckStatus(rbEncounterDistance);
            sbEncounterDistance.setEnabled(true);
        }


        Glide.with(getContext()).load(data.getUser_info().getEncounter_img()).
                into(ivEncounterTouxiang);
        // A fresh list is judged by itself: the old top-card index belongs to the old list.
        // With no unseen card left, the next page is judged like a fresh list.
        boolean appending = mIsAppendingEncounter && mVanishedPos + 1 < dataList.size();
        mIsAppendingEncounter = false;
        if (!appending && (data.getData().isEmpty() || data.getData() == null)) {
            showEmptyEncounterLayout();
        } else {
            // Example: 12 old cards with mVanishedPos 8 keep cards 9 to 11 as new indices 0 to 2,
            // and the new page follows them from index 3.
            if (appending) {
                List<EncounterDataItem> templist = new ArrayList<EncounterDataItem>(
                        dataList.subList(mVanishedPos + 1, dataList.size()));
                templist.addAll(templist.size(), data.getData());
                dataList = templist;
            } else {
                // A fresh list replaces the contents in place.
                dataList.clear();
                dataList.addAll(0, data.getData());
            }
            // The panel is refilled with the whole list, and the card and settings areas become
            // visible.
            imageSlidePanel.fillData(dataList);
            layoutEncounterCard.setVisibility(View.VISIBLE);
            llEncounterSettingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading area with the spinning rings and the "no more people nearby" text, and
     * hides the card stack and the nearby label.
     */
    private void showEmptyEncounterLayout() {
        llEncounterLoadingLayout.setVisibility(View.VISIBLE);
        layoutEncounterCard.setVisibility(View.GONE);
        mTvEncounterNearby.setVisibility(View.GONE);
        mTvEncounterDes.setText("附近沒有更多的人了");
        beginAnimation();
    }

    @Override
    public void likeOrUnlikeEncounter(final EncounterLoveBean bean) {
        // A match is shown only when the reply carries a left-side entry; the dim overlay stays
        // visible until the dialog is dismissed.
        final EncounterLoveBean.EncounterLove data = bean.getData();
        if (data != null && data.getLeft() != null) {
            iv_black.setVisibility(View.VISIBLE);
            AlertDialog dialog = new DialogManager(getContext()).
                    alertEncounterDialog(data, new DialogManager.OnClickEncounterCallBack() {
                        @Override
                        public void onClickChat(AlertDialog dialog) {
                            // The chat is opened with the right-side user, whose chat id is
                            // derived from the user id.
                            String user_id = data.getRight().getUser_id();
                            String hxUserId = HXUtils.getHXUserId(user_id);
                            Intent intent = new Intent(getContext(), PrivateChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("from_user_id", user_id);
                            bundle.putString("userId", hxUserId);
                            bundle.putString("nickName", data.getRight().getNickname());
                            bundle.putString("headImg", data.getRight().getImg_url());
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                            dialog.dismiss();
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    iv_black.setVisibility(View.GONE);
                }
            });

        }
        // The next-page request sends the last card's uuid plus the last four uuids joined by
        // commas. Example: with 10 cards these are indices 6, 7, 8 and 9. The size guard on vanish
        // keeps at least four cards here.
        if (mIsGettingEncounter) {
            mIsAppendingEncounter = true;
            int size = dataList.size();
            String lastUuid = dataList.get(size - 1).getUuid();
            String groupUUid = dataList.get(size - 4).getUuid() + "," + dataList.get(size - 3).getUuid() + "," +
                    dataList.get(size - 2).getUuid() + "," + lastUuid;
            presenter.getEncounter(Repository.getPersonInfo().getUserId(), lat, lng, lastUuid, groupUUid);
        }
    }

    @Override
    public void setEncouner(SimpleBackInfo data) {
        mTvEncounterNearby.setVisibility(View.VISIBLE);
        mTvEncounterDes.setText("不定时更新邂逅内容，会得到更多的展示！");
        layoutEncounterCard.setVisibility(View.GONE);
        beginAnimation();
        presenter.getEncounter(Repository.getPersonInfo().getUserId(), lat, lng, "", "");
    }


    @Override
    public void showImgsOfPerson(EncounterUserBean data) {
    }

    @Override
    public Context getCon() {
        return getActivity();
    }

    @Override
    public void handleEncounterChat(SimpleBackInfo data) {
        UserProfile userProfile = new UserProfile();
        userProfile.setContent(TextUtils.isEmpty(encounterContent) ? "你好，很高兴认识你!" : encounterContent);
        // The recipient is the chat id derived from the user id the greeting was sent to.
        userProfile.setToUserId(HXUtils.getHXUserId(encounterUserId));
        HXUtils.sendSimpleChatMessage(userProfile);
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered and the client stopped so no fix arrives after the view is
        // gone.
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(mBdLocationListener);
            locationClient.stop();
        }
    }

    /**
     * Creates the client, registers the listener, starts it if it is not running and requests a
     * fix. It then sets GPS on, detailed addresses, gcj02 coordinates and a 5000 ms scan span.
     */
    private void initLocation() {
        locationClient = new LocationClient(getCon());
        locationClient.registerLocationListener(mBdLocationListener);
        if (locationClient != null) {

            if (locationClient.isStarted()) {
                locationClient.stop();
            } else {
                locationClient.start();
                locationClient.requestLocation();
            }
            option = new LocationClientOption();
            option.setOpenGps(true);
            option.setAddrType("detail");
            option.setCoorType("gcj02");
            option.setScanSpan(5000);
            locationClient.setLocOption(option);

        }
    }



    /**
     * Each fix stores the coordinates, stops the client and requests the first page with empty
     * cursors, so one started client yields a single load.
     */
    BDLocationListener mBdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            lat = (float) location.getLatitude();
            lng = (float) location.getLongitude();
            locationClient.stop();
            presenter.getEncounter(Repository.getPersonInfo().getUserId(), lat, lng, "",
                    "");
        }
    };

    @Override
    public void onclick(int type) {
        imageSlidePanel.vanishOnBtnClick(type);
    }

    /**
     * Reloads the first page one second later on the main looper, using the last known
     * coordinates.
     */
    public void notifyResume(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getEncounter(Repository.getPersonInfo().getUserId(), lat, lng,
                        "", "");
            }
        },1000);
    }
}
