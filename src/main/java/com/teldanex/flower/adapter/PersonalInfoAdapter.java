/*
 * Feeds a RecyclerView with a profile header at position 0, followed by one row per FootPrintInfo
 * in mList, so each row's adapter position is its list index plus one. getItemViewType turns each
 * item's type string into a row kind. onCreateViewHolder sets the static onBound before it builds
 * a holder, and the PersonalInfoHolder constructor reads onBound to look up only that layout's
 * views. onBindViewHolder then hands each holder to one show method per row kind. Callers must
 * supply userInfoBean and call setHasImgsData before binding; follow, like and collect actions go
 * to listeners or to Request, and their callbacks update the bound items and views.
 */
package com.teldanex.flower.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.ExpandableTextView;
import com.teldanex.flower.custom.FootPicturesLayout;
import com.teldanex.flower.custom.dialog.MyDialogInterface;
import com.teldanex.flower.custom.dialog.NormalSelectionDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.FootPrint;
import com.teldanex.flower.module.bean.FootPrintContent;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserInfoBean;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;
import com.teldanex.flower.module.retrofit.RetrofitFactory;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideBlurTrans;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.ConcernActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.LikeContrabuteActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PersonalInfoAdapter extends RecyclerView.Adapter<PersonalInfoAdapter.PersonalInfoHolder> {

    /**
     * Written by onCreateViewHolder just before it constructs a holder and read in the holder's
     * constructor, so the two steps must stay in that order. Because the field is static, every
     * adapter instance shares it.
     */
    private static int onBound=1;//控制绑定
    /**
     * Row kinds returned by getItemViewType; TYPE_HEADER (0) belongs only to position 0, and the
     * others come from the item's type string.
     */
    private static final int TYPE_FOOT_SHARE =1 ;
    private static final int TYPE_FOOT_FOOT=2;
    private static final int TYPE_FOOT_GOOD=3;
    private static final int TYPE_FOOT_NORMAL=4;
    private static final int TYPE_FOOT_MESSAGE=5;
    private static final int TYPE_FOOTER=6;
    private static final int TYPE_FOOT_ENCOUNTER=9;

    private static final int TYPE_HEADER=0;

    /**
     * Expects msg.obj to be a TextView, which it hides and whose animation it stops through
     * AnimationManager. It is built without a Looper argument, so it handles messages on the
     * looper of the thread that creates the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView) msg.obj;
            tv_plus1.setVisibility(View.INVISIBLE);
            AnimationManager.stopAnim(context, tv_plus1);
        }
    };
    /**
     * Used to inflate layouts, load images with Glide and start activities; the header's back
     * button casts it to Activity, so it must be one when that button is used.
     */
    public Context context;

    /**
     * Row data. Adapter position p shows mList.get(p - 1), because the header takes position 0.
     */
    private List<FootPrint.FootPrintInfo> mList;
    /**
     * Null until setHasImgsData runs, and rebuilt only there; picture layouts get this list plus
     * the item's index in it.
     */
    private List<FootPrint.FootPrintInfo> hasImgList;//저장할 이미지가 있는 데이터 표시목록
    private OnConcernClickListener onConcernClickListener;
    private OnLikeClickListener onLikeClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Data for the header; while it is null, showPersonalInfo leaves the header views unfilled.
     */
    private UserInfoBean userInfoBean;
    /**
     *  是否已加载过用户信息
     */
    private boolean userInfoLoaded = false;

    /**
     * Only the list and listeners are stored here; setUserInfoBean and setHasImgsData must be
     * called before header and picture rows can be filled.
     */
    public PersonalInfoAdapter(Context context, List<FootPrint.FootPrintInfo> list, OnConcernClickListener onConcernClickListener
            , OnLikeClickListener onLikeClickListener, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mList = list;
        this.onConcernClickListener = onConcernClickListener;
        this.onLikeClickListener = onLikeClickListener;
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Both are assigned by the header holder's constructor, since PersonalInfoHolder is an inner
     * class that writes these adapter fields; they stay null until a header holder exists.
     */
    private LinearLayout no_current;
    private FrameLayout fl_img;

    /**
     * Returns the header's picture frame, or null before any header holder has been created.
     */
    public FrameLayout getFl_img() {
        return fl_img;
    }
    /**
     * Passing false makes the next header bind fill the header again from userInfoBean.
     */
    public void setUserInfoLoaded(boolean userInfoLoaded){
        this.userInfoLoaded = userInfoLoaded;
    }
    /**
     * Replaces the list reference only; hasImgList is not rebuilt and no notify call is made here,
     * so the caller must do both.
     */
    public void setmList(List<FootPrint.FootPrintInfo> mList){
        this.mList = mList;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean){
        this.userInfoBean = userInfoBean;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still gives a count of 1.
        return mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position==0){
            return TYPE_HEADER;//写在最前面
        }else {
            // The type string must be non-null, since equals is called on it.
            String type = mList.get(position - 1).getType();//因为写在头布局,获取真正的位置要减1
            if (type.equals("1")) {
                return TYPE_FOOT_SHARE;
            } else if (type.equals("2")) {
                return TYPE_FOOT_FOOT;
            } else if (type.equals("3")) {
                return TYPE_FOOT_GOOD;
            }else if (type.equals("9")) {
                return TYPE_FOOT_ENCOUNTER;
            } else if (type.equals("4")|| type.equals("5")|| type.equals("6")) {
                return TYPE_FOOT_NORMAL;
            } else if (type.equals("7")) {
                return TYPE_FOOT_MESSAGE;
            }
        }
        // Any type string not matched above, such as "8", is shown as a normal row.
        return TYPE_FOOT_NORMAL;
    }

    @Override
    public PersonalInfoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PersonalInfoHolder holder = null;
        View view= null;
        switch (viewType){
            case TYPE_HEADER:
               onBound = TYPE_HEADER;
               view= LayoutInflater.from(context).inflate(R.layout.header_personalinfo, viewGroup, false);

                break;
            case TYPE_FOOTER:
                onBound = TYPE_FOOTER;
                view = LayoutInflater.from(context).inflate(R.layout.footer_no_share,  viewGroup, false);
                break;
            case TYPE_FOOT_SHARE://分享
                onBound = TYPE_FOOT_SHARE;
                view= LayoutInflater.from(context).inflate(R.layout.item_foot_share, viewGroup, false);

                break;
            case TYPE_FOOT_FOOT://足迹
                onBound = TYPE_FOOT_FOOT;
                view= LayoutInflater.from(context).inflate(R.layout.item_foot_print, viewGroup, false);

                break;
            case TYPE_FOOT_GOOD://道具
                onBound = TYPE_FOOT_GOOD;
                view= LayoutInflater.from(context).inflate(R.layout.item_foot_good, viewGroup, false);

                break;
            case TYPE_FOOT_NORMAL://普通
                onBound = TYPE_FOOT_NORMAL;
                view= LayoutInflater.from(context).inflate(R.layout.item_foot_normal, viewGroup, false);

                break;
            case TYPE_FOOT_MESSAGE://消息
                onBound = TYPE_FOOT_MESSAGE;
                view= LayoutInflater.from(context).inflate(R.layout.item_foot_message, viewGroup, false);

                break;
            case TYPE_FOOT_ENCOUNTER://邂逅
                onBound = TYPE_FOOT_ENCOUNTER;
                view= LayoutInflater.from(context).inflate(R.layout.item_foot_encounter, viewGroup, false);
                break;
        }
        // The constructor reads onBound, which the switch above has just set.
        holder=new PersonalInfoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PersonalInfoHolder viewHolder,final int position) {
        int realPoition=position;
        if (getItemViewType(position)==TYPE_HEADER){//头布局写在最前面直接传position
            showPersonalInfo(viewHolder);
        }else if (getItemViewType(realPoition)==TYPE_FOOTER){
            showFootFooter(viewHolder);

        }else {
            // The share, footprint, message and encounter methods receive the list index, while
            // good and normal rows receive the item itself.
            realPoition=position-1;//实际位置要减1
            final FootPrint.FootPrintInfo info = mList.get(realPoition);

            if (getItemViewType(position)==TYPE_FOOT_SHARE){//分享
                showFootShare(viewHolder, realPoition);

            }else if (getItemViewType(position)==TYPE_FOOT_FOOT){//足迹
                showFootFoot(viewHolder, realPoition);

            }else if (getItemViewType(position)==TYPE_FOOT_GOOD){//道具
                showFootGood(viewHolder, info);
            }else if (getItemViewType(position)==TYPE_FOOT_MESSAGE){//消息
                showFootMessgae(viewHolder, realPoition);
            }else if (getItemViewType(position)==TYPE_FOOT_NORMAL){//普通
                showFootNormal(viewHolder, info);
            }else if (getItemViewType(position)==TYPE_FOOT_ENCOUNTER){//邂逅
                showFootEncounter(viewHolder, realPoition);
            }
        }
    }


    /**
     * Asks for confirmation before unfollowing; confirming passes the profile's user id to the
     * listener, and the header and userInfoBean change only when the listener runs the callback.
     */
    private void alertCancleConcernDialog(final PersonalInfoHolder holder) {
        new DialogManager(context).alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // The holder passed in is the header, so its follow button and fan count are
                // updated in place.
                onConcernClickListener.cancleConcern(userInfoBean.getUser_id(), new OnConcernClickCallback() {
                    @Override
                    public void callback() {
                        holder.tv_concern.setText("关注");
                        userInfoBean.setIs_attention("2");
                        // fansnum must be a numeric string, or Integer.valueOf throws. The count
                        // never drops below zero: "0" becomes -1 and is set back to 0, while "3"
                        // becomes 2.
                        int num = Integer.valueOf(userInfoBean.getFansnum());
                        num--;
                        if (num<0) {
                            num=0;
                        }
                        userInfoBean.setFansnum(String.valueOf(num));
                        holder.tv_fans_num.setText("粉丝  " + String.valueOf(num));
                    }
                });
                // The dialog closes as soon as the request is handed to the listener, without
                // waiting for the callback.
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Inner, non-static class, so it can read the static onBound and write the adapter's fl_img
     * and no_current. Only the fields for its own layout are filled; the rest stay null.
     */
    class PersonalInfoHolder extends RecyclerView.ViewHolder {

        private View view;

        public PersonalInfoHolder(View itemView) {
            super(itemView);
            view = itemView;
            // onBound holds the view type that onCreateViewHolder has just inflated.
            if (onBound==TYPE_FOOT_SHARE) {
                // Share rows are filled through ButterKnife and the matching ViewBinder and
                // ViewBinding, which set the @BindView fields.
                ButterKnife.bind(this, view);
            }else if (onBound==TYPE_FOOT_FOOT){
                tvFootFootTime = (TextView) view.findViewById(R.id.tv_foot_foot_time);
                tvFootFootStatus = (TextView) view.findViewById(R.id.tv_foot_foot_status);
                tvFootFootTitle = (TextView) view.findViewById(R.id.tv_foot_foot_title);
                flFootImage = (FootPicturesLayout) view.findViewById(R.id.fl_foot_image);
                expandFootContent = (ExpandableTextView) view.findViewById(R.id.expand_foot_content);
                tvFootFootAddress = (TextView) view.findViewById(R.id.tv_foot_foot_address);
                llFootFootAddress = (LinearLayout) view.findViewById(R.id.ll_foot_foot_address);
            }else if (onBound==TYPE_FOOT_GOOD){
                tvFootGoodTime = (TextView) view.findViewById(R.id.tv_foot_good_time);
                ivFootGoodCover = (ImageView) view.findViewById(R.id.iv_foot_good_cover);
                tvFootGoodName = (TextView) view.findViewById(R.id.tv_foot_good_name);
                llFootGoodLayout = (LinearLayout) view.findViewById(R.id.ll_foot_good_layout);
            }else if (onBound==TYPE_FOOT_NORMAL){
                tvFootNormalName = (TextView) view.findViewById(R.id.tv_foot_normal_name);
                tvFootNormalTime = (TextView) view.findViewById(R.id.tv_foot_normal_time);
                tvFootnormalType = (TextView) view.findViewById(R.id.tv_foot_normal_type);
                tvFootnormalNumber = (TextView) view.findViewById(R.id.tv_foot_normal_number);
            }else if (onBound==TYPE_FOOT_ENCOUNTER){
                tvFootEncounterTime = (TextView) view.findViewById(R.id.tv_foot_encounter_time);
                tvFootEncounterStatus= (TextView) view.findViewById(R.id.tv_foot_encounter_status);
                ivEncounterPhoto = (ImageView) view.findViewById(R.id.iv_foot_encounter_phpto);
                tvEncouneDes = (TextView) view.findViewById(R.id.tv_foot_encounter_des);

            }else if (onBound==TYPE_FOOT_MESSAGE){
                tvFootMessageTime= (TextView) view.findViewById(R.id.tv_foot_message_time);
                tvFootMessageTitle = (TextView) view.findViewById(R.id.tv_foot_message_title);
                expandFootMessageContent = (ExpandableTextView) view.findViewById(R.id.expand_foot_message_content);
                flFootMessageCover= (FootPicturesLayout) view.findViewById(R.id.fl_foot_message_cover);
            }else if (onBound==TYPE_HEADER){
                // ll_per_root_no_current is taken from the id ll_no_share_data, and
                // showPersonalInfo shows it when mList is empty.
                ll_per_root_no_current = (LinearLayout) view.findViewById(R.id.ll_no_share_data);
                ll_personal_header = (LinearLayout) view.findViewById(R.id.ll_personal_header);
                iv_back = (ImageView) view.findViewById(R.id.iv_back);
                iv_user_img = (ImageView) view.findViewById(R.id.iv_user_img);
                iv_user_wear = (ImageView) view.findViewById(R.id.iv_user_wear);
                iv_bg_img = (ImageView) view.findViewById(R.id.iv_bg_img);
                iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
                tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
                tv_concern = (TextView) view.findViewById(R.id.tv_concern);
                tv_concern_num = (TextView) view.findViewById(R.id.tv_concern_num);
                tv_fans_num = (TextView) view.findViewById(R.id.tv_fans_num);
                tv_sign = (TextView) view.findViewById(R.id.tv_sign);
                tv_university_year = (TextView) view.findViewById(R.id.tv_university_year);
                tv_university = (TextView) view.findViewById(R.id.tv_university);
                tv_header_like_num = (TextView) view.findViewById(R.id.tv_header_like_num);
                tv_header_people_num = (TextView) view.findViewById(R.id.tv_header_people_num);
                ll_dynamic = (LinearLayout) view.findViewById(R.id.ll_dynamic);
                rl_contrabute = (RelativeLayout) view.findViewById(R.id.rl_contrabute);
                // fl_img is the adapter's field, which getFl_img returns.
                fl_img = (FrameLayout) view.findViewById(R.id.fl_img);
                ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
                ll_extend_info = (LinearLayout) view.findViewById(R.id.ll_extend_info);
                ll_no_current = (LinearLayout) view.findViewById(R.id.ll_no_current);
                // Stored on the adapter so notifyData can show or hide the empty-list hint after
                // binding.
                no_current = ll_no_current;
            }else if (onBound==TYPE_FOOTER){
                // Footer rows fill only the two empty-list hints used by showFootFooter.
                ll_root_no_current = (LinearLayout) view.findViewById(R.id.ll_root_no_current);
                ll_no_current =  (LinearLayout) view.findViewById(R.id.ll_no_current);

            }
        }





        public View getView() {
            return view;
        }
        /**
         * Header-only views, set when onBound is TYPE_HEADER.
         */
        private ImageView iv_back;
        private ImageView iv_user_img;
        private ImageView iv_user_wear;
        private ImageView iv_bg_img;
        private ImageView iv_sex;
        private TextView tv_nick_name;
        private TextView  tv_concern;//关注
        private TextView  tv_concern_num;//关注数量
        private TextView  tv_fans_num;//粉丝数量
        private TextView tv_sign;
        private TextView  tv_university_year;
        private TextView tv_university;//大学
        private TextView tv_header_like_num;
        private TextView tv_header_people_num;
        private LinearLayout ll_dynamic;
        private LinearLayout ll_personal_header;
        private RelativeLayout rl_contrabute;
        private LinearLayout ll_no_current;
        private LinearLayout ll_sign;
        private LinearLayout ll_per_root_no_current;

        private LinearLayout ll_root_no_current;
        private LinearLayout ll_extend_info;
        /**
         * Share-row views, set only by ButterKnife.bind in the constructor.
         */
        @BindView(R.id.tv_foot_share_time)
        TextView tvFootShareTime;
        @BindView(R.id.tv_foot_share_title)
        TextView tvFootShareTitle;
        @BindView(R.id.fl_share_image)
        FootPicturesLayout flShareImage;
        @BindView(R.id.expand_share_content)
        ExpandableTextView expandShareContent;
        @BindView(R.id.tv_foot_share_address)
        TextView tvFootShareAddress;
        @BindView(R.id.tv_foot_share_collect)
        TextView tvFootShareCollect;
        @BindView(R.id.iv_foot_share_collect)
        ImageView ivFootShareCollect;
        @BindView(R.id.ll_foot_share_collect)
        LinearLayout llFootShareCollect;
        @BindView(R.id.tv_foot_share_comment)
        TextView tvFootShareComment;
        @BindView(R.id.ll_foot_share_comment)
        LinearLayout llFootShareComment;
        @BindView(R.id.tv_foot_share_prise)
        TextView tvFootSharePrise;
        @BindView(R.id.ll_foot_share_prise)
        LinearLayout llFootSharePrise;
        @BindView(R.id.iv_foot_share_prise)
        ImageView ivFootSharePrise;

        @BindView(R.id.ll_foot_share_address)
        LinearLayout llFootShareAddress;

        /**
         * Footprint, good, normal, encounter and message views follow, each group set by its own
         * branch of the constructor.
         */
        TextView tvFootFootTime;
        TextView tvFootFootStatus;
        TextView tvFootFootTitle;
        FootPicturesLayout flFootImage;
        ExpandableTextView expandFootContent;
        TextView tvFootFootAddress;
        LinearLayout llFootFootAddress;

        TextView tvFootGoodTime;
        ImageView ivFootGoodCover;
        TextView tvFootGoodName;
        LinearLayout llFootGoodLayout;

        TextView tvFootNormalName;
        TextView tvFootNormalTime;
        TextView tvFootnormalType;
        TextView tvFootnormalNumber;

        TextView tvFootEncounterTime;
        TextView tvFootEncounterStatus;
        ImageView ivEncounterPhoto;
        TextView tvEncouneDes;

        TextView tvFootMessageTime;
        TextView tvFootMessageTitle;
        ExpandableTextView expandFootMessageContent;
        FootPicturesLayout flFootMessageCover;

    }
    /**
     * Keeps, in their original order, the items whose pic_arr is non-null and non-empty. For
     * example, A with two pictures, B with none and C with one give [A, C], so C's index is 1 and
     * B's index is -1. Every item's getData() must be non-null.
     */
    public void setHasImgsData(List<FootPrint.FootPrintInfo> list){
        hasImgList=new ArrayList<>();
        for (FootPrint.FootPrintInfo  info : list){
            FootPrintContent.Image[] temImgs = info.getData().getPic_arr();

            if (temImgs!=null&&temImgs.length>0){
                hasImgList.add(info);
            }
        }
    }

    /**
     * Fills a share row from mList and wires its comment, row, collect and like taps.
     */
    private void showFootShare(final PersonalInfoHolder viewHolder, final int realPoition ){
        final FootPrint.FootPrintInfo info=mList.get(realPoition);

        // gmt_time must be a numeric string, or Long.parseLong throws.
        viewHolder.tvFootShareTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        viewHolder.tvFootShareTitle.setText(info.getData().getTitle());

        // indexOf gives -1 when the item has no pictures or hasImgList was built from another
        // list.
        viewHolder.flShareImage.setContent(hasImgList,hasImgList.indexOf(info));//이미지를 저장한 목록과 본인의 인덱스
        viewHolder.expandShareContent.setText(info.getData().getContent());
        viewHolder.tvFootShareCollect.setText(info.getData().getCollectnum());
        viewHolder.tvFootShareComment.setText(info.getData().getCommentnum());
        viewHolder.tvFootSharePrise.setText(info.getData().getLikeNum());
        // Only is_like "1" shows the red heart and pink count; any other value, including null,
        // shows grey.
        if ("1".equals(info.getData().getIs_like())) {
            viewHolder.ivFootSharePrise.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
            viewHolder.tvFootSharePrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else {
            viewHolder.ivFootSharePrise.setImageResource(R.drawable.love_hui);
            viewHolder.tvFootSharePrise.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }
        // is_collect must be non-null here; "1" shows the filled star and anything else the grey
        // one.
        viewHolder.ivFootShareCollect.setImageResource(info.getData().getIs_collect().equals("1")?R.drawable.shoucang:R.drawable.starhuiicon);
        // The address line appears only when a location is set, as location plus " • " plus
        // location time.
        if (!TextUtils.isEmpty(info.getData().getLocation())){
            viewHolder.llFootShareAddress.setVisibility(View.VISIBLE);
            viewHolder.tvFootShareAddress.setText(info.getData().getLocation()+" • "+info.getData().getLocation_time());
        }else {
            viewHolder.llFootShareAddress.setVisibility(View.GONE);
        }
        // Opens the share's detail screen with need_focus set to true.
        viewHolder.llFootShareComment.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("share_id", info.getData().getShare_id());
                intent.putExtra("need_focus", true);
                context.startActivity(intent);
            }
        });
        // The listener receives the list index, not the adapter position: the row at position 4
        // reports 3.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onItemClickListener.onItemClick(v, realPoition);
            }
        });
        // Only is_collect "2" adds a collection; any other value deletes it. Each success flips
        // the flag and moves the count by one.
        viewHolder.llFootShareCollect.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if ("2".equals(info.getData().getIs_collect())) {
                    Call<SimpleBackInfo> call = RetrofitFactory.getServerAPIInstance().addCollection(info.getData().getShare_id());
                    new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
                        @Override
                        public void onSuccess(SimpleBackInfo data) {
                            viewHolder.ivFootShareCollect.setImageResource(R.drawable.shoucang);
                            info.getData().setIs_collect("1");
                            // collectnum must be numeric: "5" becomes "6". notifyDataSetChanged
                            // rebinds every row, so the texts are read back from info.
                            info.getData().setCollectnum(""+(Integer.parseInt(info.getData().getCollectnum())+1));
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                } else {
                    Call<SimpleBackInfo> call = RetrofitFactory.getServerAPIInstance().deleteCollection(info.getData().getShare_id());
                    new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
                        @Override
                        public void onSuccess(SimpleBackInfo data) {
                            viewHolder.ivFootShareCollect.setImageResource(R.drawable.starhuiicon);
                            info.getData().setIs_collect("2");
                            // Decrements the same way: "6" becomes "5".
                            info.getData().setCollectnum(""+(Integer.parseInt(info.getData().getCollectnum())-1));
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });

                }
            }
        });
        // Sends only a like; the callback always sets is_like to "1" and adds one, with no unlike
        // path here.
        viewHolder.llFootSharePrise.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onLikeClickListener.onLikeClick(info.getData().getShare_id(), new OnLikeClickCallbaack() {
                    @Override
                    public void callback() {
                        // An empty like count is treated as 0, so the first like shows "1".
                        Integer num = 0;
                        if (!TextUtils.isEmpty(info.getData().getLikeNum())) {
                            num = Integer.valueOf(info.getData().getLikeNum());
                        }
                        info.getData().setIs_like("1");
                        info.getData().setLikeNum(String.valueOf(num + 1));
                        // The holder may show another row by now (position 0 is the header).
                        if (viewHolder.getAdapterPosition() != mList.indexOf(info) + 1) {
                            return;
                        }
                        viewHolder.tvFootSharePrise.setText(String.valueOf(num + 1));
                        viewHolder.ivFootSharePrise.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
                        viewHolder.tvFootSharePrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                    }
                });
            }

        });
    }
    /**
     * Fills a footprint row; it has no tap action other than an empty listener on the status
     * label.
     */
    private void showFootFoot(final PersonalInfoHolder viewHolder, int realPoition ){
        final FootPrint.FootPrintInfo info=mList.get(realPoition);

        viewHolder.tvFootFootTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));

        // Only is_public "1" hides the status label; other values show it as private. The first
        // line needs is_public to be non-null.
        viewHolder.tvFootFootStatus.setText(info.getData().getIs_public().equals("1")?"":"私密");
        viewHolder.tvFootFootStatus.setVisibility("1".equals(info.getData().getIs_public())?View.GONE:View.VISIBLE);
        viewHolder.tvFootFootTitle.setText(info.getData().getTitle());
        viewHolder.flFootImage.setContent(hasImgList,hasImgList.indexOf(info));
        viewHolder.expandFootContent.setText(info.getData().getContent());
        viewHolder.tvFootFootAddress.setText(info.getData().getLocation()+" • "+info.getData().getLocation_time());
        if (!TextUtils.isEmpty(info.getData().getLocation())){
            viewHolder.llFootFootAddress.setVisibility(View.VISIBLE);
            viewHolder.tvFootFootAddress.setText(info.getData().getLocation()+" • "+info.getData().getLocation_time());
        }else {
            viewHolder.llFootFootAddress.setVisibility(View.GONE);
        }

        // An empty title hides the title view instead of leaving a blank line.
        viewHolder.tvFootFootTitle.setVisibility(TextUtils.isEmpty(info.getData().getTitle())?View.GONE:View.VISIBLE);

        viewHolder.tvFootFootStatus.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
            }
        });
    }

    /**
     * Fills an encounter row; tapping the photo offers deletion through
     * showFunctionEncounterDialog.
     */
    private void showFootEncounter(final PersonalInfoHolder viewHolder, int realPoition ){
        final FootPrint.FootPrintInfo info=mList.get(realPoition);
        viewHolder.tvFootEncounterTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        Glide.with(context).load(info.getData().getImg_url()).into(viewHolder.ivEncounterPhoto);
        // The description view is hidden when the text is empty.
        viewHolder.tvEncouneDes.setVisibility(TextUtils.isEmpty(info.getData().getImg_desc()) ? View.GONE : View.VISIBLE);
        viewHolder.tvEncouneDes.setText(info.getData().getImg_desc());
        viewHolder.ivEncounterPhoto.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                showFunctionEncounterDialog(info);
            }
        });

    }

    /**
     * Fills a goods row; the cover is loaded with the image view's own context, and tapping the
     * row opens GoodsDetailActivity with the goods id.
     */
    private void showFootGood(final PersonalInfoHolder viewHolder,final FootPrint.FootPrintInfo info){
        viewHolder.tvFootGoodTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        viewHolder.tvFootGoodName.setText(info.getData().getGoods_name());
        Glide.with(viewHolder.ivFootGoodCover.getContext()).load(info.getData().getCover()).into(viewHolder.ivFootGoodCover);
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("good_uuid", info.getData().getGoods_id()));
            }
        });
    }

    /**
     * Fills a counter row. The name view is hidden on every bind.
     */
    private void showFootNormal(final PersonalInfoHolder viewHolder, final FootPrint.FootPrintInfo info){
        viewHolder.tvFootNormalName.setVisibility(View.GONE);
        // Types "4", "5" and "6" choose the label; for any other type the label is left unchanged.
        if (info.getType().equals("4")){
            viewHolder.tvFootnormalType.setText("粉丝数");
        }else if (info.getType().equals("5")){
            viewHolder.tvFootnormalType.setText("被点赞数");
        } else if (info.getType().equals("6")) {
            viewHolder.tvFootnormalType.setText("点赞贡献榜人数");
        }

        viewHolder.tvFootNormalTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        // Shows the count followed by "人", so a count of 12 reads "12人".
        viewHolder.tvFootnormalNumber.setText(info.getData().getCount()+"人");
    }

    /**
     * Fills a message row whose pictures come from hasImgList and whose text leads to a linked
     * screen.
     */
    private void showFootMessgae(final PersonalInfoHolder viewHolder, final int realPosition){
        final FootPrint.FootPrintInfo info =mList.get(realPosition);
        viewHolder.tvFootMessageTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        viewHolder.tvFootMessageTitle.setText(info.getData().getTitle());
        viewHolder.flFootMessageCover.setContent( hasImgList,hasImgList.indexOf(info));
        // A non-empty url is appended straight after the content, with no separator.
        viewHolder.expandFootMessageContent.setText(info.getData().getContent() + (TextUtils.isEmpty(info.getData().getUrl()) ? "" : info.getData().getUrl()));
        viewHolder.tvFootMessageTitle.setVisibility(TextUtils.isEmpty(info.getData().getTitle())?View.GONE:View.VISIBLE);
        viewHolder.expandFootMessageContent.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // url_type "2" opens a share and "3" opens a goods item, both using relate_id; "4"
                // opens a web page with url and web_title. "1" and any other value do nothing.
                switch (info.getData().getUrl_type() ){
                    case "1":

                        break;
                    case "2":
                        context.startActivity(new Intent().setClass(context, ShareDetailActivity.class).putExtra("share_id", info.getData().getRelate_id()));
                        break;
                    case "3":
                        context.startActivity(new Intent().setClass(context, GoodsDetailActivity.class).putExtra("good_uuid", info.getData().getRelate_id()));
                        break;
                    case "4":
                        context.startActivity(new Intent().setClass(context, BannerToNetActivity.class).putExtra("url", info.getData().getUrl()).putExtra("title", info.getData().getWeb_title()));
                        break;
                }
            }
        });
    }
    //데이터 유무에 따라 빈 목록 안내 표시
    private void showFootFooter(PersonalInfoHolder viewHolder){

        // The two hints are shown only when the list is null or empty.
        if (mList != null && mList.size() > 0) {

            viewHolder.ll_root_no_current.setVisibility(View.GONE);
            viewHolder.ll_no_current.setVisibility(View.GONE);
        } else {
            viewHolder.ll_no_current.setVisibility(View.VISIBLE);
            viewHolder.ll_root_no_current.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 삭제 선택
     * @param info
     */
    private void showFunctionEncounterDialog(final FootPrint.FootPrintInfo info) {
        // The dialog offers one choice, so position 0 is the delete option.
        List<String> strings = new ArrayList<>();
        strings.add("删除");
        String[] datas = new String[strings.size()];
        strings.toArray(datas);
        // Tapping outside the dialog cancels it, and no request is sent.
        new NormalSelectionDialog.Builder(context)
                .setlTitleVisible(false)
                .setTitleHeight(65)
                .setTitleText("please select")
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.color_2b2b2b)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new MyDialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        switch (position) {
                            case 0:
                                // Deletes the encounter by relate_id on the server first; the
                                // local row goes away only after the server reports success.
                                Call<SimpleBackInfo> call = RetrofitFactory.getServerAPIInstance().delEncounter(info.getData().getRelate_id());
                                new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
                                    @Override
                                    public void onSuccess(SimpleBackInfo data) {
                                        // Removes the item by identity and refreshes every row,
                                        // which moves each later row up by one position;
                                        // hasImgList is left as it was.
                                        mList.remove(info);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        ToastUtils.showShort(context, "删除失败");

                                    }
                                });


                                break;
                            case 1:

                                break;
                        }
                        // Runs after any choice, so the dialog closes while the request is still
                        // pending.
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build()
                .setDatas(strings)
                .show();
    }

    /**
     * 초기 인터페이스 및 사용자 데이터 채우기
     *
     * @param holder
     */
    private void showPersonalInfo(final PersonalInfoHolder holder) {
        // The header is filled once per load: userInfoLoaded is set true at the end. Later binds
        // leave the views as they are until setUserInfoLoaded(false) is called. Nothing is filled
        // until userInfoBean is set.
        if (userInfoBean != null && !userInfoLoaded) {
            // The empty-list hint inside the header depends on mList at this bind, so it does not
            // change later when rows are added or removed.
            holder.ll_extend_info.setVisibility(View.VISIBLE);
            holder.ll_per_root_no_current.setVisibility(mList.size()>0?View.GONE:View.VISIBLE);
            // Both the round avatar and the blurred background load the same head image URL, with
            // the same fixed query suffix appended.
            Glide.with(context).load(userInfoBean.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideCircleTransform(context)).into(holder.iv_user_img);
            Glide.with(context).load(userInfoBean.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideBlurTrans(context)).into(holder.iv_bg_img);
            // The headwear view is shown only when a headwear URL is set.
            if (TextUtils.isEmpty(userInfoBean.getHeadwear())) {
                holder.iv_user_wear.setVisibility(View.GONE);
            } else {
                holder.iv_user_wear.setVisibility(View.VISIBLE);
                Glide.with(context).load(userInfoBean.getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30").into(holder.iv_user_wear);
            }
                holder.tv_concern_num.setText("关注  " + userInfoBean.getAttnum());
                holder.tv_fans_num.setText("粉丝  " + userInfoBean.getFansnum());
                holder.tv_university.setText(userInfoBean.getSchool_name());
                String nickName = userInfoBean.getNickname();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = context.getString(R.string.some_one);
                }
                // Names longer than 12 characters are cut to 12 and followed by "...": a
                // 15-character name shows its first 12 characters plus "...".
                if (nickName.length() > 12) {
                    holder.tv_nick_name.setText(nickName.substring(0, 12) + "...");

                } else {
                    holder.tv_nick_name.setText(nickName);
                }

                // The follow button always shows when the login type is 4; otherwise it is hidden
                // on the signed-in person's own profile.
                if (Repository.getLoginInfo().type == 4) {

                    holder.tv_concern.setVisibility(View.VISIBLE);
                } else {
                    if (Repository.getPersonInfo().getUserId().equals(userInfoBean.getUser_id())) {
                        holder.tv_concern.setVisibility(View.GONE);
                    } else {
                        holder.tv_concern.setVisibility(View.VISIBLE);
                    }
                }

                // With no signature, the whole signature row is hidden, although the no_sign text
                // is still set.
                if (!TextUtils.isEmpty(userInfoBean.getSign())) {
                    holder.ll_sign.setVisibility(View.VISIBLE);
                    holder.tv_sign.setText(userInfoBean.getSign());
                } else {
                    holder.ll_sign.setVisibility(View.GONE);
                    holder.tv_sign.setText(R.string.no_sign);
                }


                // Only sex "1" uses the nan icon; anything else, including null, uses nv.
                if ("1".equals(userInfoBean.getSex())) {
                    holder.iv_sex.setImageResource(R.drawable.nan);
                } else {
                    holder.iv_sex.setImageResource(R.drawable.nv);
                }

                // is_attention "1" reads as already followed; "0", "2" and null all show the plain
                // follow label.
                if ("1".equals(userInfoBean.getIs_attention())) {
                    holder.tv_concern.setText("已关注");
                } else {
                    holder.tv_concern.setText("关注");
                }

                // An empty education year is shown as "未知".
                holder.tv_university_year.setText(TextUtils.isEmpty(userInfoBean.getEdu_year()) ? "未知" : userInfoBean.getEdu_year());
                String byLike = userInfoBean.getBy_like();
                // by_like must be non-null. Counts of five or more digits show in units of 万 with
                // one decimal digit, truncated: "123456" becomes "12" + "." + "3" + "万", which is
                // "12.3万", and "9999" is shown as it is.
                if (byLike.length() < 5) {
                    holder.tv_header_like_num.setText(byLike);
                } else {
                    String part1 = byLike.substring(0, byLike.length() - 4);
                    char part2 = byLike.charAt(byLike.length() - 4);
                    holder.tv_header_like_num.setText(part1 + "." + part2 + "万");
                }
                holder.tv_header_people_num.setText(String.valueOf(userInfoBean.getBy_like_user()) + "人");
                // The contributor strip is hidden when nobody has liked the profile or the list is
                // missing, so showDynamic only runs with a non-null list.
                if (userInfoBean.getBy_like_user() == 0 || userInfoBean.getBy_like_list() == null) {
                    holder.rl_contrabute.setVisibility(View.GONE);
                } else {
                    holder.rl_contrabute.setVisibility(View.VISIBLE);
                    // showDynamic appends to ll_dynamic, so it is cleared first to avoid adding
                    // another set of avatars.
                    holder.ll_dynamic.removeAllViews();
                    showDynamic(holder.ll_dynamic);
                }
                // Opens the full contributor list, passing the contributor count as a string and
                // the profile's user id.
                holder.rl_contrabute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LikeContrabuteActivity.class);
                        intent.putExtra("contabute_num", String.valueOf(userInfoBean.getBy_like_user()));
                        intent.putExtra("user_id", userInfoBean.getUser_id());
                        context.startActivity(intent);
                    }
                });
                // is_attention picks the action: "0" goes to login, "1" asks before unfollowing,
                // and "2" follows at once. Other values do nothing.
                holder.tv_concern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(userInfoBean.getIs_attention())) {//방문자
                            new UIManager(context).visitorToLogin();
                        } else if ("1".equals(userInfoBean.getIs_attention())) {//팔로우
                            alertCancleConcernDialog(holder);
                        } else if ("2".equals(userInfoBean.getIs_attention())) {//언팔로우상태
                            onConcernClickListener.addConcern(userInfoBean.getUser_id(), new OnConcernClickCallback() {
                                @Override
                                public void callback() {
                                    holder.tv_concern.setText("已关注");
                                    userInfoBean.setIs_attention("1");
                                    // fansnum must be numeric; "7" becomes "8" in both
                                    // userInfoBean and the header text.
                                    int num = Integer.valueOf(userInfoBean.getFansnum());
                                    num++;
                                    userInfoBean.setFansnum(String.valueOf(num));
                                    holder.tv_fans_num.setText("粉丝  " + String.valueOf(num));
                                }
                            });
                        }
                    }
                });
                // Opens the head image alone in the image browser at index 0, along with the head
                // description.
                holder.iv_user_img.setOnClickListener(new NoDoubleClickListenerView() {
                    @Override
                    public void onNoDoubleClickView(View v) {


                        ArrayList<String> list = new ArrayList<>();
                        list.add(userInfoBean.getHead_img());
                        Intent intent = new Intent(context, ImageBrowserActivity.class);
                        intent.putStringArrayListExtra("images", list);
                        intent.putExtra("index", 0);
                        intent.putExtra("from", "personalPage");
                        intent.putExtra("wearDesc", userInfoBean.getHead_desc());
                        context.startActivity(intent);
                    }
                });
                // Requires context to be an Activity, since the cast would fail otherwise.
                holder.iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                });
                holder.tv_concern_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The followed-users list opens only when attnum is not "0"; type 1 asks
                        // ConcernActivity for followed users and type 2 for fans.
                        if (!"0".equals(userInfoBean.getAttnum())) {
                            Intent intent = new Intent(context, ConcernActivity.class);
                            intent.putExtra("userId", userInfoBean.getUser_id());
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }

                    }
                });
                // Same as above for fans, with type 2.
                holder.tv_fans_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!"0".equals(userInfoBean.getFansnum())) {

                            Intent intent = new Intent(context, ConcernActivity.class);
                            intent.putExtra("userId", userInfoBean.getUser_id());
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                        }
                    }
                });
                // Set last, so a throw earlier in this block leaves the flag false and the next
                // bind tries again.
                userInfoLoaded = true;
        }
    }

    /**
     * 최신의 후원자 목록
     *
     * @param ll_dynamic
     */
    private void showDynamic(LinearLayout ll_dynamic) {
        // Adds one round 33dp avatar per contributor to ll_dynamic, each with a 9dp left margin.
        // Tapping an avatar opens that user's profile. It appends without clearing, so the caller
        // empties ll_dynamic first.
        List<UserInfoBean.ImgInfo> list = userInfoBean.getBy_like_list();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(context);
            final UserInfoBean.ImgInfo imgInfo = list.get(i);
            Glide.with(context).load(imgInfo.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideCircleTransform(context)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", imgInfo.getUser_id());
                    context.startActivity(intent);
                }
            });
            // The WRAP_CONTENT values are overwritten by the fixed 33dp width and height below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = PxdipUtils.dip2px(context, 33);
            params.height = PxdipUtils.dip2px(context, 33);
            params.setMargins(PxdipUtils.dip2px(context, 9), 0, 0, 0);
            imageView.setLayoutParams(params);
            ll_dynamic.addView(imageView);
        }
    }

    /**
     * Receives the list index of a tapped share row, as passed by showFootShare.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Run by the listener's implementation once a follow or unfollow has gone through; the adapter
     * then updates userInfoBean and the header.
     */
    public interface OnConcernClickCallback {
        void callback();
    }

    /**
     * Run once a like has gone through; the adapter then updates the item and, if the holder still
     * shows it, the row.
     */
    public interface OnLikeClickCallbaack {
        void callback();
    }

    /**
     * Carries out following and unfollowing for a user id; the adapter changes no state until the
     * callback runs.
     */
    public interface OnConcernClickListener {
        void addConcern(String userId, OnConcernClickCallback callback);

        void cancleConcern(String userId, OnConcernClickCallback callback);
    }

    /**
     * Carries out a like for a share id and runs the callback when it is done.
     */
    public interface OnLikeClickListener {
        void onLikeClick(String shareId, OnLikeClickCallbaack callback);
    }

    /**
     * 根据是否有数据显示或隐藏空提示
     *
     * @param hasData
     */
    public void notifyData(boolean hasData) {
        // Does nothing until a header holder has set no_current. INVISIBLE hides the hint but
        // keeps its space, unlike GONE.
        if (no_current != null) {
            if (hasData) {
                no_current.setVisibility(View.INVISIBLE);
            } else {
                no_current.setVisibility(View.VISIBLE);
            }
        }
    }
}
