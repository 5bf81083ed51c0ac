/*
 * Feeds a staggered grid of shared posts, followed by one footer row that tells the user nothing
 * is followed yet. onCreateViewHolder writes the chosen view type into the static onBound before
 * it builds the ViewHolder. The constructor reads that value to either bind the post views or
 * store the footer views in the adapter's fields. onBindViewHolder sizes post images by aspect
 * ratio and wires the taps, and notifyData toggles the footer message. A like tap goes out through
 * OnLikeClickListener, whose callback updates the bean and the row and posts to handler to hide
 * the +1 label later.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyConcernRecyclerViewAdapter extends RecyclerView.Adapter<MyConcernRecyclerViewAdapter.ViewHolder> {

    public List<ShareBean> mList = null;
    public Context context;
    private OnItemClickListener onItemClickListener;
    private OnLikeClickListener onLikeClickListener;
    /**
     * Static, so every adapter instance shares it. It carries the view type from
     * onCreateViewHolder into the ViewHolder constructor, which takes only the view.
     */
    private static int onBound = 1;
    /**
     * Set by the footer holder's constructor together with ll_no_current, and null until a footer
     * holder has been created.
     */
    private View ll_root_no_current;
    private View ll_no_current;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    public MyConcernRecyclerViewAdapter(Context context, List<ShareBean> list, OnItemClickListener onItemClickListener, OnLikeClickListener onLikeClickListener) {
        mList = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public int getItemCount() {
        // One slot more than the list, for the footer, so an empty list still gives one row; e.g.
        // 4 beans give posts at positions 0-3 and the footer at 4.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case TYPE_NORMAL:
                // Must be set before new ViewHolder below, since the constructor chooses how to
                // bind from this value.
                onBound = TYPE_NORMAL;
                v = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
                break;
            case TYPE_FOOTER:
                onBound = TYPE_FOOTER;
                v = LayoutInflater.from(context).inflate(R.layout.footer_no_concern, parent, false);
                break;
            default:
                break;
        }
        final ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * 处理图片高宽计算
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        LinearLayout.LayoutParams lp;
        int itemType = getItemViewType(position);
        //刷出“还没有关注任何人”
        if (itemType == TYPE_FOOTER) {
            // Uses the stored footer root rather than viewHolder's view; full span stretches the
            // footer across all grid columns instead of one.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) ll_root_no_current.getLayoutParams();
            layoutParams.setFullSpan(true);
            return;
        }

        //长宽计算
        double realWidth = Double.valueOf((mList.get(position).getPic_w()));
        double realHeight = Double.valueOf((mList.get(position).getPic_h()));
        // Height-to-width ratio, e.g. 600 wide by 900 high gives 1.5.
        double ration = realHeight / realWidth;

        int itemWith = BitmapUtils.getScaleWidth(context);    //图片列表item===条目的宽度
        //把图片撑满整行再计算高
        lp = (LinearLayout.LayoutParams) viewHolder.ivShareImg.getLayoutParams();
        lp.width = itemWith;
        // Continuing the example, an item width of 340 gives (int)(340 * 1.5) = 510 pixels, so the
        // cell takes its final height before the image arrives.
        int itemHeight = (int) (itemWith * ration);  //图片列表item===条目的高度
        lp.height = itemHeight;
        viewHolder.ivShareImg.setLayoutParams(lp);

        // The placeholder is set first so a recycled holder does not show the previous post's
        // picture while Glide loads.
        viewHolder.ivShareImg.setImageResource(R.drawable.zanweitu);
        // 加载图片
        String scaleImgPath;
        // The size strings are parsed again with Integer.valueOf; the returned suffix is appended
        // to the picture URL.
        scaleImgPath = BitmapUtils.getScaleImgPath(Integer.valueOf(mList.get(position).getPic_w()), Integer.valueOf(mList.get(position).getPic_h()), itemWith);
        Glide.with(context).load(mList.get(position).getPic() + scaleImgPath).into(viewHolder.ivShareImg);
        // GlideCircleTransform crops the avatar to a circle; the headwear below gets the same
        // fixed query suffix without the crop.
        Glide.with(context).load(mList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideCircleTransform(context)).into(viewHolder.ivMasterImg);
        // Visibility is set in both branches because a recycled holder may come from a row that
        // hid the headwear.
        if (TextUtils.isEmpty(mList.get(position).getHeadwear())) {
            viewHolder.ivMasterWear.setVisibility(View.GONE);
        } else {
            viewHolder.ivMasterWear.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30").into(viewHolder.ivMasterWear);
        }
        // Only the string "1" counts as liked; anything else, null included, gets the grey icon
        // and colour.
        if ("1".equals(mList.get(position).getIs_like())) {
            viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_red);
            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else {
            viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_hui);
            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }

        viewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(viewHolder.getView(), position);
            }
        });
        viewHolder.ll_prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the like state on the tap itself; the row is updated
                // only if the listener calls callback.
                onLikeClickListener.onLikeClick(mList.get(position).getShare_id(), new OnLikeClickCallbaack() {
                    @Override
                    public void callback() {
                        viewHolder.tvPlus1.setVisibility(View.VISIBLE);
                        AnimationManager.startScaleAnim(context, viewHolder.tvPlus1);
                        Message message = new Message();
                        message.obj = viewHolder.tvPlus1;
                        // After 500 ms, handler hides the label and stops its animation.
                        handler.sendMessageDelayed(message, 500);
                        // 数字加一
                        Integer likeNum = 0;
                        if (!TextUtils.isEmpty(mList.get(position).getLikeNum()))
                            likeNum = Integer.valueOf(mList.get(position).getLikeNum());
                        // Writing back to the bean keeps the new state when this row is bound
                        // again.
                        mList.get(position).setIs_like("1");
                        mList.get(position).setLikeNum(String.valueOf(likeNum + 1));
                        viewHolder.tvPriseNum.setText(String.valueOf(likeNum+1));
                        viewHolder.ivPriseNum.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
                        viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                    }
                });
            }
        });
        viewHolder.ivMasterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                // The user id goes under the key "userId" for PersonalInfoActivity.
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        String masterName = mList.get(position).getNickname();
        // A missing nickname falls back to the some_one string resource.
        if (TextUtils.isEmpty(masterName))
            masterName = context.getString(R.string.some_one);

        viewHolder.tvMasterName.setText(masterName);
        viewHolder.tvShareTitle.setText(mList.get(position).getTitle());
        viewHolder.tvShareDesc.setText(mList.get(position).getContent());
        viewHolder.tvPriseNum.setText(mList.get(position).getLikeNum());
    }

    /**
     * 刷新
     *
     * @param hasData
     */
    public void notifyData(boolean hasData) {
        // Does nothing until a footer holder has been created and its views stored.
        if (ll_no_current != null) {
            if (hasData)
                ll_no_current.setVisibility(View.GONE);
            else
                ll_no_current.setVisibility(View.VISIBLE);
            // The root is made visible in both cases; only the inner message depends on hasData.
            ll_root_no_current.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

    }

    public interface OnLikeClickListener {
        /**
         * Implementations handle the like for share_id and call callback() when the row should
         * show the like.
         */
        void onLikeClick(String share_id, OnLikeClickCallbaack onLikeClickCallbaack);
    }

    /**
     * Declared as an inner class, so its constructor can read onBound and write the adapter's
     * footer fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.iv_share_img)
        ImageView ivShareImg;
        @BindView(R.id.tv_share_title)
        TextView tvShareTitle;
        @BindView(R.id.tv_share_desc)
        TextView tvShareDesc;
        @BindView(R.id.iv_master_img)
        ImageView ivMasterImg;
        @BindView(R.id.iv_master_wear)
        ImageView ivMasterWear;
        @BindView(R.id.tv_master_name)
        TextView tvMasterName;
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;
        @BindView(R.id.iv_prise_num)
        ImageView ivPriseNum;
        @BindView(R.id.tv_plus1)
        TextView tvPlus1;
        @BindView(R.id.ll_prise)
        LinearLayout ll_prise;

        public ViewHolder(View v) {
            super(v);
            view = v;
            // The footer layout is never passed to ButterKnife, so the annotated fields stay null
            // in footer holders; onBindViewHolder returns before it reaches them.
            if (onBound == TYPE_NORMAL)
                ButterKnife.bind(this, v);
            else if (onBound == TYPE_FOOTER) {
                ll_root_no_current = v.findViewById(R.id.ll_root_no_current);
                ll_no_current = v.findViewById(R.id.ll_no_current);
            }
        }

        public View getView() {
            return view;
        }

    }

    /**
     * Built with the looper of the thread that creates the adapter; each message carries in obj
     * the TextView to hide.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView) msg.obj;
            tv_plus1.setVisibility(View.INVISIBLE);
            AnimationManager.stopAnim(context, tv_plus1);

        }
    };

    /**
     * Passed to OnLikeClickListener.onLikeClick; a new instance is made on each tap and is tied to
     * that row's holder and position.
     */
    public interface OnLikeClickCallbaack {
        void callback();
    }
}
