/*
 * Feeds a RecyclerView: row 0 is a profile header drawn from a `MyInfoPage`, and each later row
 * shows one `FootPrint.FootPrintInfo` from `mList`, laid out by the item's type string.
 * `getItemViewType` maps that string to a layout code. `onCreateViewHolder` stores the code in the
 * static `onBound` and inflates the layout, and the `ViewHolder` constructor reads `onBound` to
 * choose which views to look up. `onBindViewHolder` routes each row to a show method that fills
 * views and sets click handlers. Handlers open activities or call the server, and on success they
 * edit the item in place or remove it from `mList`, then call `notifyDataSetChanged`.
 */
package com.teldanex.flower.adapter;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.ExpandableTextView;
import com.teldanex.flower.custom.FootPicturesLayout;
import com.teldanex.flower.custom.dialog.MyDialogInterface;
import com.teldanex.flower.custom.dialog.NormalSelectionDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.FootPrint;
import com.teldanex.flower.module.bean.FootPrintContent;
import com.teldanex.flower.module.bean.MyInfoPage;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;
import com.teldanex.flower.module.retrofit.RetrofitFactory;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.DialogHelper;
import com.teldanex.flower.utils.GlideBlurTrans;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.ChooseUniversityActivity;
import com.teldanex.flower.view.activity.CollectionActivity;
import com.teldanex.flower.view.activity.CompleteInfoActivity;
import com.teldanex.flower.view.activity.ConcernActivity;
import com.teldanex.flower.view.activity.GoodsArroundActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.LikeContrabuteActivity;
import com.teldanex.flower.view.activity.MyOrderActivity;
import com.teldanex.flower.view.activity.PersonalSignActivity;
import com.teldanex.flower.view.activity.SettingsActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.view.activity.SharePublishActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyShareListAdapter extends RecyclerView.Adapter<MyShareListAdapter.ViewHolder> {
    /**
     * `TYPE_HEADER` is used only for adapter position 0. The other codes come from an item's type
     * string in `getItemViewType`, and each one selects both a layout in `onCreateViewHolder` and
     * a set of views in the `ViewHolder` constructor.
     */
    private static final int TYPE_HEADER = 0;//说明是带有Header的
    private static final int TYPE_FOOT_SHARE = 1;//分享
    private static final int TYPE_FOOT_FOOT = 2;//足迹
    private static final int TYPE_FOOT_GOOD = 3;//商品
    private static final int TYPE_FOOT_NORMAL = 4;//粉丝、点赞
    private static final int TYPE_FOOT_MESSAGE = 5;//推送消息
    private static final int TYPE_FOOTER = 6;
    /**
     * Encounter rows come from type string "9".
     */
    private static final int TYPE_FOOT_ENCOUNTER=9;
    /**
     * Written by `onCreateViewHolder` immediately before it constructs a `ViewHolder`, and read by
     * that constructor to decide which views to look up, so the write has to come first. Being
     * static, it is one value shared by every instance of this adapter.
     */
    private static int onBound = TYPE_FOOT_SHARE;
    /**
     * Rows after the header: list index i is shown at adapter position i + 1. The adapter keeps
     * the caller's list object itself and removes deleted items from it directly, so the caller
     * sees those removals.
     */
    private List<FootPrint.FootPrintInfo> mList = null;
    private Context context;
    /**
     * Profile shown in the header row. `showHeader` leaves the header untouched while this or its
     * `getData()` is null.
     */
    private MyInfoPage data;
    /**
     * Subset of items that have at least one picture, built by `setHasImgsData`. Picture layouts
     * receive this list together with the item's index in it, and that index is -1 for an item
     * without pictures.
     */
    private List<FootPrint.FootPrintInfo> hasImgList;
    /**
     * Expects each message's `obj` to be a `TextView`. It hides that view, keeping its space, and
     * stops its animation through `AnimationManager`.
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

    private OnItemClickListener onItemClickListener;//RecyclerView的点击回调事件
    /**
     * Invoked when the praise area of a share row is clicked; the callback it receives updates the
     * row.
     */
    private OnLikeClickListener onLikeClickListener;//点赞的回调事件
    private OnCollectClickListener onCollectClickListener;//收藏的回调事件

    /**
     * Only stores its arguments. `hasImgList` stays null until `setHasImgsData` runs, and share,
     * footprint and message rows read it when bound, so that call has to come before those rows
     * are bound.
     */
    public MyShareListAdapter(Context context, List<FootPrint.FootPrintInfo> list, OnItemClickListener onItemClickListener, OnLikeClickListener onLikeClickListener, OnCollectClickListener onCollectClickListener,MyInfoPage data) {
        mList = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onLikeClickListener = onLikeClickListener;
        this.onCollectClickListener = onCollectClickListener;
        this.data = data;
    }

    /**
     * Rebuilds `hasImgList` from scratch, keeping list order. For example, items A (2 pictures), B
     * (none) and C (1 picture) give [A, C], so `indexOf` returns 1 for C and -1 for B. It takes
     * its own list argument, which can differ from `mList`, and it reads `getData()` on every
     * element.
     */
    public void setHasImgsData(List<FootPrint.FootPrintInfo> list) {

        hasImgList = new ArrayList();
        for (FootPrint.FootPrintInfo info : list) {
            FootPrintContent.Image[] temImgs = info.getData().getPic_arr();
            if (temImgs != null && temImgs.length > 0) {
                hasImgList.add(info);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Each case sets `onBound` to the same code before the shared `new ViewHolder` below,
        // which is how the holder learns what it was inflated for.
        View itemView = null;
        switch (type) {
            case TYPE_HEADER:
                onBound = TYPE_HEADER;
                itemView = LayoutInflater.from(context).
                        inflate(R.layout.header_mine_info_page, viewGroup, false);
                break;
            case TYPE_FOOT_SHARE:
                onBound = TYPE_FOOT_SHARE;
                itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_share, viewGroup, false);
                break;
            case TYPE_FOOT_FOOT:
                onBound = TYPE_FOOT_FOOT;
                itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_print, viewGroup, false);
                break;
            case TYPE_FOOT_GOOD:
                onBound = TYPE_FOOT_GOOD;
                itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_good, viewGroup, false);
                break;
            case TYPE_FOOT_NORMAL:
                onBound = TYPE_FOOT_NORMAL;
                itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_normal, viewGroup, false);
                break;
            case TYPE_FOOT_MESSAGE:
                onBound = TYPE_FOOT_MESSAGE;
                itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_message, viewGroup, false);
                break;
            case TYPE_FOOTER:
                onBound = TYPE_FOOTER;
                itemView=LayoutInflater.from(context).inflate(R.layout.footer_no_share,viewGroup,false);
                break;
            case TYPE_FOOT_ENCOUNTER:
                onBound = TYPE_FOOT_ENCOUNTER;
                itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_encounter, viewGroup, false);
                break;
        }
        // The holder's constructor runs now and reads the `onBound` value just set above.
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still yields a single row holding only the
        // header. A list of 4 gives 5 rows.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, regardless of the list contents.
        if (position == 0) {
            return TYPE_HEADER;
        }
        String type = "";
        try {
            // Position p reads `mList.get(p - 1)`: "1" maps to share, "2" to footprint, "3" to
            // goods, "4" through "6" to counter rows, "7" to message and "9" to encounter.
            type = mList.get(position - 1).getType();
            if (type.equals("1")) {
                return TYPE_FOOT_SHARE;
            } else if (type.equals("2")) {
                return TYPE_FOOT_FOOT;
            } else if (type.equals("3")) {
                return TYPE_FOOT_GOOD;
            } else if (type.equals("4") || type.equals("5") || type.equals("6")) {
                return TYPE_FOOT_NORMAL;
            } else if (type.equals("7")) {
                return TYPE_FOOT_MESSAGE;
            } else if (type.equals("9")) {
                return TYPE_FOOT_ENCOUNTER;
            }
        } catch (Exception e) {

        }
        // Unlisted type strings also land here, so type "8" is drawn as a message row.
        return TYPE_FOOT_MESSAGE;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The type is recomputed for each comparison. It depends only on `position` and `mList`,
        // so every call in one bind agrees.
        if(getItemViewType(position)==TYPE_HEADER){
            showHeader(viewHolder);
        }else if(getItemViewType(position)==TYPE_FOOTER){
            showFootFooter(viewHolder);
        }else{
            // `current` is the list index: adapter position 3 binds `mList.get(2)`. Goods and
            // counter rows receive the item itself, and the other show methods take the index.
            final int current=position-1;
            final FootPrint.FootPrintInfo info = mList.get(current);
            if (getItemViewType(position) == TYPE_FOOT_SHARE) {
                showFootShare(viewHolder,current);
            } else if (getItemViewType(position) == TYPE_FOOT_FOOT) {
                showFootFoot(viewHolder,current);
            } else if (getItemViewType(position) == TYPE_FOOT_FOOT) {
                showFootFoot(viewHolder,current);
            } else if (getItemViewType(position) == TYPE_FOOT_GOOD) {
                showFootGood(viewHolder,info);
            } else if (getItemViewType(position) == TYPE_FOOT_ENCOUNTER) {
                showFootEncounter(viewHolder,current);
            } else if (getItemViewType(position) == TYPE_FOOT_MESSAGE) {
                showFootMessgae(viewHolder,current);
            } else if (getItemViewType(position) == TYPE_FOOT_NORMAL) {
                showFootNormal(viewHolder,info);
            }
        }
    }

    /**
     * Replaces the header model only and triggers no rebind, so the header redraws only after
     * position 0 is bound again. Header click handlers read this field at click time, so they see
     * the new value even before that.
     */
    public void setHeadData(MyInfoPage data){
        this.data = data;
    }

    /**
     * `position` here is an `mList` index, not an adapter position.
     */
    private void showFootShare(final ViewHolder viewHolder,int position){
        final FootPrint.FootPrintInfo info = mList.get(position);
        // `gmt_time` is parsed as a long before formatting, so a null or non-numeric value throws
        // at this point. The other row types do the same.
        viewHolder.tvFootShareTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        viewHolder.tvFootShareTitle.setText(info.getData().getTitle());
        // `indexOf` matches by `equals`, and an item absent from `hasImgList` is passed as -1.
        viewHolder.flShareImage.setContent(hasImgList, hasImgList.indexOf(info));
        viewHolder.expandShareContent.setText(info.getData().getContent());
        viewHolder.tvFootShareCollect.setText(info.getData().getCollectnum());
        viewHolder.tvFootShareComment.setText(info.getData().getCommentnum());
        viewHolder.tvFootSharePrise.setText(info.getData().getLikeNum());
        // Is_like "1" gives the red heart and pink count; any other value, null included, gives
        // the grey pair. Both branches set both views, so a recycled holder never keeps the
        // previous row's look.
        if ("1".equals(info.getData().getIs_like())) {
            viewHolder.ivFootSharePrise.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
            viewHolder.tvFootSharePrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else {
            viewHolder.ivFootSharePrise.setImageResource(R.drawable.love_hui);
            viewHolder.tvFootSharePrise.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }

        // Is_collect "1" shows the filled star, and any other value shows the grey one.
        viewHolder.ivFootShareCollect.setImageResource(info.getData().getIs_collect().equals("1") ? R.drawable.shoucang : R.drawable.starhuiicon);

        // The address bar appears only when location is non-empty, as "location • location_time";
        // otherwise it is removed from layout.
        if (!TextUtils.isEmpty(info.getData().getLocation())) {
            viewHolder.llFootShareAddress.setVisibility(View.VISIBLE);
            viewHolder.tvFootShareAddress.setText(info.getData().getLocation() + " • " + info.getData().getLocation_time());
        } else {
            viewHolder.llFootShareAddress.setVisibility(View.GONE);
        }
        // The whole row opens the share detail with `need_focus` false. The comment area below
        // opens the same screen with `need_focus` true.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(context,
                        ShareDetailActivity.class);
                intent.putExtra("share_id", info.getData().getShare_id());
                intent.putExtra("need_focus", false);
                context.startActivity(intent);
            }
        });
        viewHolder.llFootShareCollect.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // As in PersonalInfoAdapter: "2" (not collected) adds a collection, any other value removes it.
                final boolean add = "2".equals(info.getData().getIs_collect());
                // Both calls take the `share_id`. `add` is fixed before the request, so
                // `onSuccess` applies the change matching the call that was actually sent.
                Call<SimpleBackInfo> call = add ? RetrofitFactory.getServerAPIInstance().addCollection(info.getData().getShare_id())
                        : RetrofitFactory.getServerAPIInstance().deleteCollection(info.getData().getShare_id());
                new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        // Sets the flag to its new state and moves the count by one: collectnum
                        // "5" becomes "6" after an add, or "4" after a removal. Collectnum has to
                        // parse as an int at this point.
                        info.getData().setIs_collect(add ? "1" : "2");
                        info.getData().setCollectnum(String.valueOf(Integer.parseInt(info.getData().getCollectnum()) + (add ? 1 : -1)));
                        // Rebinds every row, so the star and count redraw from the edited model
                        // rather than being set on this holder.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the model is left as it was, so the row keeps its old star
                        // and count.
                        ToastUtils.showShort(context, "请求失败，请检查网络连接!");
                    }
                });
            }
        });
        viewHolder.llFootShareComment.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(context,
                        ShareDetailActivity.class);
                intent.putExtra("share_id", info.getData().getShare_id());
                intent.putExtra("need_focus", true);
                context.startActivity(intent);
            }
        });
        viewHolder.llFootSharePrise.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {

                // The adapter makes no server call for likes: it hands the `share_id` to the
                // listener, and the callback below runs whenever the listener invokes it. The
                // callback only ever marks the item liked and adds one.
                onLikeClickListener.onLikeClick(info.getData().getShare_id(), new OnLikeClickCallbaack() {
                    @Override
                    public void callback() {
                        // An empty likeNum counts as 0, so a first like shows "1", and "12"
                        // becomes "13".
                        Integer prilseNum = 0;
                        if (!TextUtils.isEmpty(info.getData().getLikeNum())) {
                            prilseNum = Integer.valueOf(info.getData().getLikeNum());
                        }

                        // The model is edited before the position check, so even a recycled
                        // holder's item shows the new count the next time it is bound.
                        info.getData().setIs_like("1");
                        info.getData().setLikeNum(String.valueOf(prilseNum + 1));
                        // The holder may show another row by now (position 0 is the header).
                        if (viewHolder.getAdapterPosition() != mList.indexOf(info) + 1) {
                            return;
                        }

                        viewHolder.tvFootSharePrise.setText(String.valueOf(prilseNum + 1));
                        viewHolder.ivFootSharePrise.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
                        viewHolder.tvFootSharePrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                    }
                });
            }
        });
    }

    /**
     * Fills a footprint row. `position` is an `mList` index.
     */
    private void showFootFoot(final ViewHolder viewHolder,int position){
        final FootPrint.FootPrintInfo info = mList.get(position);
        viewHolder.tvFootFootTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        // Is_public "1" means public: the status label is emptied and hidden. Any other value
        // shows the private label.
        viewHolder.tvFootFootStatus.setText(info.getData().getIs_public().equals("1") ?"":"私密");
        viewHolder.tvFootFootStatus.setVisibility("1".equals(info.getData().getIs_public()) ?View.GONE:View.VISIBLE);
        viewHolder.tvFootFootTitle.setText(info.getData().getTitle());

        // Footprint pictures use the same shared `hasImgList` and index as share rows.
        viewHolder.flFootImage.setContent(hasImgList, hasImgList.indexOf(info));

        viewHolder.expandFootContent.setText(info.getData().getContent());
        viewHolder.tvFootFootAddress.setText(info.getData().getLocation() + " • " + info.getData().getLocation_time());
        // The address is shown only for a non-empty location, in the same "location •
        // location_time" form as share rows.
        if (!TextUtils.isEmpty(info.getData().getLocation())) {
            viewHolder.llFootFootAddress.setVisibility(View.VISIBLE);
            viewHolder.tvFootFootAddress.setText(info.getData().getLocation() + " • " + info.getData().getLocation_time());
        } else {
            viewHolder.llFootFootAddress.setVisibility(View.GONE);
        }
        // The title view is removed from layout when the title is empty, so the content moves up.
        viewHolder.tvFootFootTitle.setVisibility(TextUtils.isEmpty(info.getData().getTitle()) ? View.GONE : View.VISIBLE);

        // A row click opens the action menu for this footprint rather than a detail screen.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                showFunctionFootDialog(info);
            }
        });
    }

    /**
     * Fills an encounter row: a time, one photo from `img_url` and an optional description.
     */
    private void showFootEncounter(final ViewHolder viewHolder,int position){
        final FootPrint.FootPrintInfo info = mList.get(position);
        viewHolder.tvFootEncounterTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        Glide.with(context).load(info.getData().getImg_url()).into(viewHolder.ivEncounterPhoto);
        // The description is hidden when `img_desc` is empty, and its text is still set, so a
        // recycled holder never shows stale text.
        viewHolder.tvEncouneDes.setVisibility(TextUtils.isEmpty(info.getData().getImg_desc()) ? View.GONE : View.VISIBLE);
        viewHolder.tvEncouneDes.setText(info.getData().getImg_desc());
        // Only the photo is clickable, and it opens the delete menu for this encounter.
        viewHolder.ivEncounterPhoto.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                showFunctionEncounterDialog(info);
            }
        });
    }

    /**
     * Receives the item itself instead of an index.
     */
    private void showFootGood(final ViewHolder viewHolder,final FootPrint.FootPrintInfo info){
        viewHolder.tvFootGoodTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        viewHolder.tvFootGoodName.setText(info.getData().getGoods_name());
        // Glide is tied to the cover view's own context here, while the other rows load with the
        // adapter's context.
        Glide.with(viewHolder.ivFootGoodCover.getContext())
                .load(info.getData().getCover())
                .into(viewHolder.ivFootGoodCover);
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The goods id travels under the key "good_uuid", the same key message rows use
                // for goods.
                context.startActivity(
                        new Intent(context, GoodsDetailActivity.class)
                                .putExtra("good_uuid", info.getData().getGoods_id()));
            }
        });
    }

    /**
     * `getItemViewType` routes only types "4", "5" and "6" here, so one of the three labels is
     * always set.
     */
    private void showFootNormal(ViewHolder viewHolder,final FootPrint.FootPrintInfo info){
        if (info.getType().equals("4")) {
            viewHolder.tvFootnormalType.setText("粉丝数");
        } else if (info.getType().equals("5")) {
            viewHolder.tvFootnormalType.setText("被点赞数");
        } else if (info.getType().equals("6")) {
            viewHolder.tvFootnormalType.setText("点赞贡献榜人数");
        }
        viewHolder.tvFootNormalTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        // The count is followed by the people suffix, so a count of 30 shows "30人".
        viewHolder.tvFootnormalNumber.setText(info.getData().getCount() + "人");
    }

    /**
     * Fills a pushed-message row: a time, title, pictures and content. The title is hidden when
     * empty.
     */
    private void showFootMessgae(ViewHolder viewHolder,int position){
        final FootPrint.FootPrintInfo info = mList.get(position);
        viewHolder.tvFootMessageTime.setText(TimeUtils.getTimeStr(Long.parseLong(info.getGmt_time())));
        viewHolder.tvFootMessageTitle.setText(info.getData().getTitle());
        viewHolder.flFootMessageCover.setContent(hasImgList, hasImgList.indexOf(info));
        viewHolder.expandFootMessageContent.setText(info.getData().getContent());
        viewHolder.tvFootMessageTitle.setVisibility(TextUtils.isEmpty(info.getData().getTitle()) ? View.GONE : View.VISIBLE);
        // Only the content text is clickable. Url_type decides where it leads, and the `relate_id`
        // or url names the target.
        viewHolder.expandFootMessageContent.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                switch ((info.getData().getUrl_type())) {
                    // Type "1" and any url_type without a case do nothing.
                    case "1":
                        break;
                    case "2":
                        // Type "2" opens a share detail, "3" opens a goods detail, and "4" opens a
                        // web page with the url and `web_title`.
                        context.startActivity(
                                new Intent()
                                        .setClass(context, ShareDetailActivity.class)
                                        .putExtra("share_id", info.getData().getRelate_id()));
                        break;
                    case "3":
                        context.startActivity(
                                new Intent()
                                        .setClass(context, GoodsDetailActivity.class)
                                        .putExtra("good_uuid", info.getData().getRelate_id()));
                        break;
                    case "4":
                        context.startActivity(
                                new Intent()
                                        .setClass(context, BannerToNetActivity.class)
                                        .putExtra("url", info.getData().getUrl())
                                        .putExtra("title", info.getData().getWeb_title()));
                        break;
                }
            }
        });
    }

    /**
     * An empty or null list shows both "nothing yet" views. Otherwise the outer view is removed
     * from layout and the inner one is hidden.
     */
    private void showFootFooter(ViewHolder viewHolder){
        if (mList != null && mList.size() > 0) {
            viewHolder.ll_root_no_current.setVisibility(View.GONE);
            viewHolder.ll_no_current.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_no_current.setVisibility(View.VISIBLE);
            viewHolder.ll_root_no_current.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    private void showHeader(ViewHolder viewHolder){
        // Nothing is drawn or wired until the profile model and its data are present.
        if (data != null && data.getData() != null) {
            // The "no share" block under the header shows only while `mList` is empty.
            viewHolder.llNoShareData.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
            // Is_orders "1" shows the order reminder icon, and any other value removes it.
            viewHolder.ivOrderRemind.setVisibility(data.getData().getIs_orders().equals("1") ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind. They read the adapter's `data` field at click
            // time, not a copy taken now.
            viewHolder.tvSign.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    context.startActivity(new Intent()
                            .setClass(context, PersonalSignActivity.class));

                }
            });
            viewHolder.btnMinePersonlSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent()
                            .setClass(context, SettingsActivity.class);
                    // The settings screen receives the user's invite code from the current
                    // profile.
                    intent.putExtra("invite_code", data.getData().getUserInfo().getInvite_code());
                    context.startActivity(intent);

                }
            });
            viewHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CompleteInfoActivity.class);
                    intent.putExtra("from", "MineActivity");
                    context.startActivity(intent);
                }
            });
            viewHolder.llMineDiscountAround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent()
                            .setClass(context, GoodsArroundActivity.class));
                }
            });
            viewHolder.llMyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                }
            });
            // The avatar and the background both load the same suffixed head-image URL: once
            // cropped to a circle as a bitmap, and once blurred for the background.
            Glide.with(context)
                    .load(data.getData().getUserInfo().getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .asBitmap()
                    .transform(new GlideCircleTransform(context))
                    .into(viewHolder.ivUserImg);

            Glide.with(context)
                    .load(data.getData().getUserInfo().getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .thumbnail(0.5f)
                    .transform(new GlideBlurTrans(context))
                    .into(viewHolder.ivBgImg);

            // The headwear view is shown and loaded only when a headwear URL exists. Otherwise it
            // is removed, so a recycled header never keeps an old image.
            if (TextUtils.isEmpty(data.getData().getUserInfo().getHeadwear())) {
                viewHolder.ivUserWear.setVisibility(View.GONE);
            } else {
                viewHolder.ivUserWear.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(data.getData().getUserInfo().getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .into(viewHolder.ivUserWear);
            }
            // An empty nickname falls back to a string resource. A name longer than 12 characters
            // is cut: a 15-character name shows its first 12 followed by "...".
            String nickName = data.getData().getUserInfo().getNickname();
            if (TextUtils.isEmpty(nickName)) {
                nickName = context.getString(R.string.some_one);
            }
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 12) {
                viewHolder.tvNickName.setText(nickName.substring(0, 12) + "...");
            } else {
                viewHolder.tvNickName.setText(nickName);
            }
            viewHolder.tvMinePersonlUniversity.setText(data.getData().getUserInfo().getSchool_name());
            // An empty sign shows a prompt text instead, and a tap on the sign opens the sign
            // editor.
            if (TextUtils.isEmpty(data.getData().getUserInfo().getSign())) {
                viewHolder.tvSign.setText("有模样的签名会吸引更多人关注哦！");
            } else {
                viewHolder.tvSign.setText(data.getData().getUserInfo().getSign());
            }
            // Sex "1" selects one icon, and every other value, null included, selects the other.
            if ("1".equals(data.getData().getUserInfo().getSex())) {
                viewHolder.ivSex.setBackground(context.getResources().getDrawable(R.drawable.nan));
            } else {
                viewHolder.ivSex.setBackground(context.getResources().getDrawable(R.drawable.nv));
            }

            // Each counter shows its number above its label on a second line, and the footprint
            // count is shown in parentheses.
            viewHolder.tvMineConcern.setText(data.getData().getUserInfo().getAttnum() + "\n关注");
            viewHolder.tvMineFans.setText(data.getData().getUserInfo().getFansnum() + "\n粉丝");
            viewHolder.tvMineCollection.setText(data.getData().getUserInfo().getCollectnum() + "\n收藏");
            viewHolder.tvMinePirse.setText(data.getData().getUserInfo().getBy_like() + "\n被赞");
            viewHolder.tvMineShareCount.setText("足迹(" + data.getData().getFootprint().getCount() + ")");

            viewHolder.tvMinePersonlUniversity.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    context.startActivity(new Intent()
                            .setClass(context, ChooseUniversityActivity.class));
                }
            });

            viewHolder.tvMineConcern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With zero follows the tap does nothing. Otherwise `ConcernActivity` opens
                    // with type 1; the fans handler below uses type 2 for the same screen.
                    if ("0".equals(data.getData().getUserInfo().getAttnum())) {
                        return;
                    }
                    Intent intent = new Intent(context, ConcernActivity.class);
                    intent.putExtra("userId", data.getData().getUserInfo().getUser_id());
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });

            viewHolder.tvMineFans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("0".equals(data.getData().getUserInfo().getFansnum())) {
                        return;
                    }
                    Intent intent = new Intent(context, ConcernActivity.class);
                    intent.putExtra("userId", data.getData().getUserInfo().getUser_id());
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            });

            viewHolder.tvMineCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The collection list opens only when collectnum is not "0". `equals` is
                    // called on the value, so it has to be non-null.
                    if (!data.getData().getUserInfo().getCollectnum().equals("0")) {
                        context.startActivity(new Intent(context, CollectionActivity.class));
                    }
                }
            });

            viewHolder.tvMinePirse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The contributor list opens only for a non-zero by_like_user. The activity
                    // receives that count as a string.
                    if (data.getData().getUserInfo().getBy_like_user() != 0)
                        context.startActivity(new Intent(context, LikeContrabuteActivity.class)
                                .putExtra("user_id", data.getData().getUserInfo().getUser_id())
                                .putExtra("contabute_num", String.valueOf(data.getData().getUserInfo().getBy_like_user())));
                }
            });
        }
    }

    /**
     * Builds a one-entry menu whose only entry deletes this encounter by its `relate_id`.
     */
    private void showFunctionEncounterDialog(final FootPrint.FootPrintInfo info) {
        final List<String> operators = new ArrayList<>();
        operators.add("删除");
        String[] array = new String[operators.size()];
        operators.toArray(array);
        NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(context)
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
                    public void onItemClick(NormalSelectionDialog dialog, View button, final int index) {
                        switch (index) {
                            case 0:
                                Call<SimpleBackInfo> call = RetrofitFactory.getServerAPIInstance()
                                        .delEncounter(info.getData().getRelate_id());
                                new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
                                    @Override
                                    public void onSuccess(SimpleBackInfo data) {
                                        // Status 2 shows the server's message, and status 0
                                        // removes the item by object and redraws every row. Any
                                        // other status changes nothing.
                                        if (data.getStatus() == 2) {
                                            ToastUtils.showShort(context, data.getMessage());
                                        }
                                        if(data.getStatus()==0){
                                            mList.remove(info);
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        ToastUtils.showShort(context, "删除失败");
                                    }
                                });
                                break;
                        }
                        // The menu closes after any item tap. The delete result arrives later
                        // through the callback.
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true)
                .build()
                .setDatas(operators);
        dialog.show();
    }

    /**
     * Options are added only for type "2". `showFootFoot` is reached only by type "2" rows, so the
     * menu there always has three entries, and the second one's label depends on the current
     * is_public value.
     */
    private void showFunctionFootDialog(final FootPrint.FootPrintInfo info) {
        final List<String> operators = new ArrayList<>();
        if (info.getType().equals("2")) {
            operators.add("设为分享推荐到首页");
            operators.add(info.getData().getIs_public().equals("1") ? "切换为私密" : "切换为公开");
            operators.add("删除");
        }
        String[] array = new String[operators.size()];
        operators.toArray(array);
        NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(context)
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
                    public void onItemClick(NormalSelectionDialog dialog, View button, final int index) {
                        // Indexes follow the order the options were added: 0 re-publishes as a
                        // share, 1 toggles visibility, and 2 asks before deleting.
                        switch (index) {
                            case 0:
                                changeFoot2Share(info);
                                break;
                            case 1:
                                changeFootStatus(info);
                                break;
                            case 2:
                                showDeleteDialog(info);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true)
                .build()
                .setDatas(operators);
        dialog.show();
    }

    //Delete Foot
    private void showDeleteDialog(final FootPrint.FootPrintInfo info) {
        // Asks for confirmation, then deletes the footprint by share_id; status 0 removes the row.
        DialogHelper.getConfirmDialog(context, "是否删除该足迹?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete is sent by `share_id`. Any status other than 0 leaves the row in
                // place without a message.
                Call<SimpleBackInfo> call = RetrofitFactory.getServerAPIInstance().deleteShare(info.getData().getShare_id());
                new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        if (data.getStatus() == 0) {
                            // `remove` matches by object, so the right item goes even if rows
                            // shifted while the dialog was open.
                            mList.remove(info);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "删除失败");
                    }
                });
            }
        }).show();
    }

    //Change Foot Status
    private void changeFootStatus(final FootPrint.FootPrintInfo info) {
        // Sends the target visibility: is_public "1" requests "2", and any other value requests
        // "1".
        Call<SimpleBackInfo> call = RetrofitFactory.getServerAPIInstance()
                .changeFootType(info.getData().getIs_public().equals("1") ? "2" : "1", info.getData().getShare_id());
        new Request<SimpleBackInfo>(context).requestServer(call, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Applies the same flip locally on every `onSuccess`, without reading the response
                // status. For example, "1" becomes "2", and the rebind then shows the private
                // label.
                info.getData().setIs_public(info.getData().getIs_public().equals("1") ? "2" : "1");
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "切换失败");
            }
        });
    }

    /**
     * Copies the footprint into a `PublishInfo` and opens the publish screen with it.
     */
    private void changeFoot2Share(FootPrint.FootPrintInfo footPrintInfo) {
        PublishInfo info = new PublishInfo();
        FootPrintContent.Image[] mImageSources = footPrintInfo.getData().getPic_arr();
        if (mImageSources != null && mImageSources.length > 0) {
            StringBuilder builder = new StringBuilder();
            // Joins image URLs with "|": URLs a, b and c become "a|b|c". With one image the loop
            // is skipped and only "a" is appended, and with none `pic_arr` is left unset.
            for (int i = 0; i < mImageSources.length - 1; i++) {
                builder.append(mImageSources[i].getImageUrl() + "|");
            }
            builder.append(mImageSources[mImageSources.length - 1].getImageUrl());
            info.setPic_arr(builder.toString());
        }
        info.setTitle(footPrintInfo.getData().getTitle());
        info.setContent(footPrintInfo.getData().getContent());
        info.setShare_type(1);
        info.setLocation(footPrintInfo.getData().getLocation());
        info.setLocation_time(footPrintInfo.getData().getLocation_time());
        // The footprint's `share_id` is passed on alongside the copied fields.
        SharePublishActivity.show(context, info, true, footPrintInfo.getData().getShare_id());
    }

    public interface OnCollectClickCallbaack {
        void callback();
    }

    //定义回调接口
    public interface OnCollectClickListener {
        public void onLikeClick(String shareId, OnCollectClickCallbaack callbaack);
    }

    public interface OnLikeClickCallbaack {
        void callback();
    }

    /**
     * Implemented by the screen that owns the adapter. It receives the `share_id` and a callback
     * that marks the item liked and bumps its count.
     */
    public interface OnLikeClickListener {
        public void onLikeClick(String shareId, OnLikeClickCallbaack callbaack);
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    /*************************************ViewHodler**************************************/
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 分享相关的注解
         **/

        @BindView(R.id.tv_foot_share_time)
        TextView tvFootShareTime;
        @BindView(R.id.iv_foot_share_collect)
        ImageView ivFootShareCollect;
        @BindView(R.id.tv_foot_share_collect)
        TextView tvFootShareCollect;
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
        @BindView(R.id.tv_foot_share_address)
        TextView tvFootShareAddress;
        @BindView(R.id.ll_foot_share_address)
        LinearLayout llFootShareAddress;
        @BindView(R.id.iv_foot_share_prise)
        ImageView ivFootSharePrise;
        @BindView(R.id.tv_foot_share_title)
        TextView tvFootShareTitle;
        @BindView(R.id.fl_share_image)
        FootPicturesLayout flShareImage;
        @BindView(R.id.expand_share_content)
        ExpandableTextView expandShareContent;


        /***************分享相关结束*******************/

        /*****************帖子相关开始****************/
        TextView tvFootFootTime;
        /**
         * The plain fields from here on are filled by `findViewById` only in holders of their own
         * layout. In a holder for any other layout they stay null.
         */
        TextView tvFootFootStatus;
        TextView tvFootFootTitle;
        FootPicturesLayout flFootImage;
        ExpandableTextView expandFootContent;
        TextView tvFootFootAddress;
        LinearLayout llFootFootAddress;

        /******************帖子相关结束****************/

        /********************偶遇**************************/
        TextView tvFootEncounterTime;
        TextView tvFootEncounterStatus;
        ImageView ivEncounterPhoto;
        TextView tvEncouneDes;


        /********************商品*************************/
        TextView tvFootGoodTime;
        ImageView ivFootGoodCover;
        TextView tvFootGoodName;
        LinearLayout llFootGoodLayout;
        /*******************商品结束************************/

        /*******************没有分享或者是帖子的相关**************/
        private View ll_root_no_current;
        private View ll_no_current;
        /******************没有分享或帖子*******************/

        /*****************粉丝、点赞************************/
        TextView tvFootNormalTime;
        TextView tvFootnormalType;
        TextView tvFootnormalNumber;

        /****************粉丝、点赞结束********************/
        /***************推送消息**************************/
        TextView tvFootMessageTime;
        TextView tvFootMessageTitle;
        ExpandableTextView expandFootMessageContent;
        FootPicturesLayout flFootMessageCover;

        /******************推送消息*********************/

        /********************个人主页头部*************************/
        LinearLayout llHeadMyInfo;
        LinearLayout llNoShareData;
        TextView tvMinePersonlUniversity;
        ImageView btnMinePersonlSetting;
        ImageView ivUserImg;
        ImageView ivUserWear;
        TextView tvNickName;
        ImageView ivSex;
        TextView tvSign;
        ImageView ivBgImg;
        LinearLayout llMyOrder;
        LinearLayout llMineDiscountAround;
        TextView tvMineConcern;
        TextView tvMineFans;
        TextView tvMinePirse;
        TextView tvMineShareCount;
        TextView tvMineCollection;
        ImageView ivOrderRemind;

        /******************个人主页头部**************************/

        public View view;

        /**
         * Returns the row view given to the constructor, the same object as `itemView`.
         */
        public View getView() {
            return view;
        }

        /**
         * `onBound` must already hold this holder's layout code; `onCreateViewHolder` sets it
         * right before construction.
         */
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            if (onBound == TYPE_FOOT_SHARE) {
                // Share rows go through `MyShareListAdapter$ViewHolder_ViewBinding`. The
                // `Unbinder` it returns is not kept, so these fields are never cleared.
                ButterKnife.bind(this, view);
            } else if (onBound == TYPE_FOOT_FOOT) {
                tvFootFootTime = view.findViewById(R.id.tv_foot_foot_time);
                tvFootFootStatus = view.findViewById(R.id.tv_foot_foot_status);
                tvFootFootTitle = view.findViewById(R.id.tv_foot_foot_title);
                flFootImage = view.findViewById(R.id.fl_foot_image);
                expandFootContent = view.findViewById(R.id.expand_foot_content);
                tvFootFootAddress = view.findViewById(R.id.tv_foot_foot_address);
                llFootFootAddress = view.findViewById(R.id.ll_foot_foot_address);
            } else if (onBound == TYPE_FOOT_ENCOUNTER) {
                tvFootEncounterTime = view.findViewById(R.id.tv_foot_encounter_time);
                tvFootEncounterStatus = view.findViewById(R.id.tv_foot_encounter_status);
                ivEncounterPhoto=view.findViewById(R.id.iv_foot_encounter_phpto);
                tvEncouneDes=view.findViewById(R.id.tv_foot_encounter_des);
            } else if (onBound == TYPE_FOOT_GOOD) {
                tvFootGoodTime = view.findViewById(R.id.tv_foot_good_time);
                ivFootGoodCover = view.findViewById(R.id.iv_foot_good_cover);
                tvFootGoodName = view.findViewById(R.id.tv_foot_good_name);
                llFootGoodLayout = view.findViewById(R.id.ll_foot_good_layout);
            } else if (onBound == TYPE_FOOTER) {
                ll_root_no_current = view.findViewById(R.id.ll_root_no_current);
                ll_no_current = view.findViewById(R.id.ll_no_current);
            } else if (onBound == TYPE_FOOT_NORMAL) {
                tvFootNormalTime = view.findViewById(R.id.tv_foot_normal_time);
                tvFootnormalType = view.findViewById(R.id.tv_foot_normal_type);
                tvFootnormalNumber = view.findViewById(R.id.tv_foot_normal_number);
            } else if (onBound == TYPE_FOOT_MESSAGE) {
                tvFootMessageTime = view.findViewById(R.id.tv_foot_message_time);
                tvFootMessageTitle = view.findViewById(R.id.tv_foot_message_title);
                expandFootMessageContent = view.findViewById(R.id.expand_foot_message_content);
                flFootMessageCover = view.findViewById(R.id.fl_foot_message_cover);
            } else if (onBound == TYPE_HEADER) {
                llHeadMyInfo = view.findViewById(R.id.ll_myinfo_header);
                llNoShareData = view.findViewById(R.id.ll_no_share_data);
                tvMinePersonlUniversity = view.findViewById(R.id.tv_mine_personl_university);
                btnMinePersonlSetting = view.findViewById(R.id.iv_mine_personl_setting);
                ivUserImg = view.findViewById(R.id.iv_user_img);
                ivUserWear = view.findViewById(R.id.iv_user_wear);
                tvNickName = view.findViewById(R.id.tv_nick_name);
                ivSex = view.findViewById(R.id.iv_sex);
                tvSign = view.findViewById(R.id.tv_sign);
                ivBgImg = view.findViewById(R.id.iv_bg_img);
                llMyOrder = view.findViewById(R.id.ll_my_order);
                llMineDiscountAround = view.findViewById(R.id.ll_mine_discount_around);
                tvMineConcern = view.findViewById(R.id.tv_mine_concern);
                tvMineFans = view.findViewById(R.id.tv_mine_fans);
                tvMinePirse = view.findViewById(R.id.tv_mine_prise);
                tvMineShareCount = view.findViewById(R.id.tv_footprint_count);
                tvMineCollection = view.findViewById(R.id.tv_mine_collection);
                ivOrderRemind=view.findViewById(R.id.iv_order_remind);
            }
        }
    }
}
