/*
 * Feeds a RecyclerView that uses a StaggeredGridLayoutManager with a full-width header, one row
 * per ShareBean and a full-width footer. onCreateViewHolder records the view type in the static
 * onBound before building the ViewHolder, and the holder's constructor reads it to
 * ButterKnife-bind an item, find the header root, or store the footer views on the adapter. Item
 * binding sizes the share image to the bean's aspect ratio, loads images with Glide and wires
 * clicks. A like goes out through OnViewClickListener and comes back through OnLikeClickCallbaack,
 * which updates the bean and the row and has handler hide the +1 label later.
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

public class MyMainRecyclerViewAdapter extends RecyclerView.Adapter<MyMainRecyclerViewAdapter.ViewHolder> {
    /**
     * Backing list; adapter position p maps to mList.get(p - 1) because the header takes position
     * 0.
     */
    public List<ShareBean> mList = null;
    public Context context;
    private OnViewClickListener onViewClickListener;
    /**
     * Static, so it is shared by every adapter instance; onCreateViewHolder sets it and only the
     * ViewHolder constructor that follows reads it.
     */
    private static int onBound = 1;

    private LinearLayout ll_headerMain;

    public LinearLayout getLl_headerMain() {
        return ll_headerMain;
    }

    public void setLl_headerMain(LinearLayout ll_headerMain) {
        this.ll_headerMain = ll_headerMain;
    }

    // 第一种ViewType，正常的item
    private static final int TYPE_NORMAL = 1;
    // 只作为第一条item显示
    private static final int TYPE_HEADER = 0;
    // 作为最后一条item显示
    private static final int TYPE_FOOTER = 2;

    /**
     * Footer views, assigned when a footer holder is built; notifyData toggles ll_no_current.
     */
    private View ll_root_no_current, ll_no_current;

    public MyMainRecyclerViewAdapter(Context context, List<ShareBean> list, OnViewClickListener onViewClickListener) {
        this.mList = list;
        this.context = context;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public int getItemCount() {
        // One header plus one footer: with 3 beans the count is 5, items sit at 1 to 3 and the
        // footer at 4; an empty list gives 2.
        return mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_HEADER:
                // Must be set before new ViewHolder below, since the constructor branches on it.
                onBound = TYPE_HEADER;
                view = LayoutInflater.from(context).inflate(R.layout.header_main, viewGroup, false);
                break;
            case TYPE_NORMAL:
                onBound = TYPE_NORMAL;
                view = LayoutInflater.from(context).inflate(R.layout.item_share, viewGroup, false);
                break;
            case TYPE_FOOTER:
                onBound = TYPE_FOOTER;
                view = LayoutInflater.from(context).inflate(R.layout.footer_no_share, viewGroup, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The cast to StaggeredGridLayoutManager.LayoutParams requires the RecyclerView to use
        // that layout manager; setFullSpan stretches the header across all columns.
        if (getItemViewType(position) == TYPE_HEADER) {
            ViewGroup.LayoutParams layoutParams = viewHolder.llHeaderMain.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            clp.setFullSpan(true);
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // Uses the adapter's footer field rather than the holder, because the footer holder's
            // constructor stored its views on the adapter.
            ViewGroup.LayoutParams layoutParams2 = ll_root_no_current.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams clp2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams2;
            clp2.setFullSpan(true);
        } else {
            // Adapter position minus the header, e.g. position 1 binds mList.get(0); the listeners
            // below capture this index.
            final int current = position - 1;
            double realWidth = Double.valueOf(mList.get(current).getPic_w());
            double realHeight = Double.valueOf(mList.get(current).getPic_h());
            // Height per unit of width: pic_w 600 and pic_h 900 give 1.5, so a scaleWidth of 300
            // yields a 450 pixel tall image.
            double scale = realHeight / realWidth;
            int scaleWidth = BitmapUtils.getScaleWidth(context);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ivShareImg.getLayoutParams();
            params.width = scaleWidth;
            params.height = (int) (scaleWidth * scale);
            viewHolder.ivShareImg.setLayoutParams(params);
            // Shows the placeholder first so a recycled holder does not keep the previous row's
            // image while Glide loads the new one.
            viewHolder.ivShareImg.setImageResource(R.drawable.zanweitu);

            // The URL is the bean's pic followed by the suffix BitmapUtils derives from the
            // original size and scaleWidth; Integer.valueOf here needs whole-number sizes.
            String scaleImgPath = BitmapUtils.getScaleImgPath(Integer.valueOf(mList.get(current).getPic_w()), Integer.valueOf(mList.get(current).getPic_h()), scaleWidth);
            Glide.with(context)
                    .load(mList.get(current).getPic() + scaleImgPath)
                    .into(viewHolder.ivShareImg);

            Glide.with(context)
                    .load(mList.get(current).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .asBitmap()
                    .transform(new GlideCircleTransform(context))
                    .into(viewHolder.ivMasterImg);
            if (TextUtils.isEmpty(mList.get(current).getHeadwear())) {
                viewHolder.ivMasterWear.setVisibility(View.GONE);
            } else {
                viewHolder.ivMasterWear.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(mList.get(current).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .into(viewHolder.ivMasterWear);
            }
            // Only the exact string "1" counts as liked; anything else, including null, gets the
            // grey icon and colour.
            if ("1".equals(mList.get(current).getIs_like())) {
                viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_red);
                viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
            } else {
                viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_hui);
                viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
            }

            // Reports the data index (position minus one), not the adapter position, to
            // onItemClick.
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClickListener.onItemClick(viewHolder.getView(), current);
                }
            });

            viewHolder.ivMasterImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", mList.get(current).getUser_id());
                    context.startActivity(intent);
                }
            });
            viewHolder.ll_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener decides the outcome; the row changes only if it invokes the
                    // callback.
                    onViewClickListener.onLikeClick(mList.get(current).getShare_id(), new OnLikeClickCallbaack() {
                        @Override
                        public void callback() {
                            viewHolder.tvPlus1.setVisibility(View.VISIBLE);
                            AnimationManager.startScaleAnim(context, viewHolder.tvPlus1);
                            // The handler hides the +1 label and stops its animation 500 ms later;
                            // the label travels as the message object.
                            Message message = new Message();
                            message.obj = viewHolder.tvPlus1;
                            handler.sendMessageDelayed(message, 500);
                            // An empty like count is treated as 0, so the first like shows 1, and
                            // "12" becomes "13"; a non-numeric count makes Integer.valueOf throw.
                            Integer num = 0;
                            if (!TextUtils.isEmpty(mList.get(current).getLikeNum())) {
                                num = Integer.valueOf(mList.get(current).getLikeNum());
                            }
                            // Writes the new state into the bean so a later rebind of this row
                            // shows it as liked with the new count.
                            mList.get(current).setIs_like("1");
                            mList.get(current).setLikeNum((num + 1) + "");
                            viewHolder.tvPriseNum.setText(num + 1 + "");
                            viewHolder.ivPriseNum.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
                            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                        }
                    });
                }
            });

            String nickname = mList.get(current).getNickname();
            if (TextUtils.isEmpty(nickname)) {
                nickname = context.getString(R.string.some_one);
            }
            viewHolder.tvMasterName.setText(nickname);
            viewHolder.tvShareTitle.setText(mList.get(current).getTitle());
            viewHolder.tvShareDesc.setText(mList.get(current).getContent());
            viewHolder.tvPriseNum.setText(mList.get(current).getLikeNum());
        }
    }


    /**
     * Created with the looper of the thread that builds the adapter; each message carries a
     * TextView in obj, which it hides and whose animation it stops.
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
     * Its fields depend on onBound at construction: the ButterKnife fields stay null for header
     * and footer holders, so only item positions may use them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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
        private LinearLayout llHeaderMain;

        public View getView() {
            return view;
        }

        public View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            if (onBound == TYPE_NORMAL) {
                ButterKnife.bind(this, view);
            } else if (onBound == TYPE_HEADER) {
                llHeaderMain = (LinearLayout) view.findViewById(R.id.ll_header_main);
                ll_headerMain = llHeaderMain;
            } else if (onBound == TYPE_FOOTER) {
                // Stored on the adapter, not the holder, so notifyData and footer binding can
                // reach them.
                ll_root_no_current = view.findViewById(R.id.ll_root_no_current);
                ll_no_current = view.findViewById(R.id.ll_no_current);
            }
        }
    }

    /**
     * Implemented by the adapter's owner. onLikeClick gets the share_id and a callback to run when
     * the row should show the like.
     */
    public interface OnViewClickListener {
        void onItemClick(View v, int position);

        void onLikeClick(String shareId, OnLikeClickCallbaack onLikeClickCallbaack);
    }

    public interface OnLikeClickCallbaack {
        void callback();
    }

    /**
     * 当数据列表中为空时，显示无图片
     */
    public void notifyData(boolean hasData) {
        // Does nothing until a footer holder has been created, because ll_no_current is null
        // before that.
        if (ll_no_current != null) {
            if (hasData) {
                ll_no_current.setVisibility(View.GONE);
            } else {
                ll_no_current.setVisibility(View.VISIBLE);
            }
        }

    }
}
