/*
 * Shows a list of ShareBean posts in a RecyclerView, sizing each picture to a scaled width while
 * keeping its aspect ratio. Item taps and like taps go to the two listeners passed in. The like
 * listener answers through an OnLikeClickCallbaack. The adapter then marks the bean liked, raises
 * its count and, if the row still shows that bean, plays a short +1 animation. A Handler hides the
 * +1 view again half a second later.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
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
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyHotRecyclerViewAdapter
        extends RecyclerView.Adapter<MyHotRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list object itself is held, so the caller's later changes show on the next
     * bind. It must not be null, because getItemCount reads its size directly.
     */
    public List<ShareBean> mList = null;
    public Context context = null;
    private boolean isSearch; // 是否 搜索列表 页面
    private OnItemClickListener onItemClickListener;
    private OnLikeClickListener onLikeClickListener;
    /**
     * The only messages sent here come from the like callback, and each carries a holder's tvPlus1
     * as obj. The handler hides that view and stops its animation. Built without a Looper, it runs
     * on the thread that created the adapter.
     */
    private Handler handler = new Handler() {
        @Override // 说明这个事发生在主线程,更新ui操作
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TextView tv_plus1 = (TextView) msg.obj;
            tv_plus1.setVisibility(View.INVISIBLE);
            AnimationManager.stopAnim(context,tv_plus1);
        }
    };

    public MyHotRecyclerViewAdapter(Context context, List<ShareBean> arrayList, boolean isSearch,
                                    OnItemClickListener onItemClickListener, OnLikeClickListener onLikeClickListener) {
        this.mList = arrayList;
        this.context = context;
        this.isSearch = isSearch;
        this.onItemClickListener = onItemClickListener;
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives the share id of the tapped post. The implementer calls the callback when the like
     * should take effect in the list; only then does the adapter change the bean and the row.
     */
    public interface OnLikeClickListener {
        void onLikeClick(String shareid, OnLikeClickCallbaack onLikeClickCallbaack);
    }

    public interface OnLikeClickCallbaack {
        public void callback();
    }

    @Override
    public MyHotRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_share, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyHotRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        // Pic_w and pic_h are strings, and Double.valueOf throws on null or non-numeric text. For
        // example, "750" by "1000" gives a ratio of 1.333, so a scaled width of 540 gives a height
        // of 720.
        double picw = Double.valueOf(mList.get(position).getPic_w());
        double pich = Double.valueOf(mList.get(position).getPic_h());
        double radio = pich / picw;

        int scaleWidth = BitmapUtils.getScaleWidth(context);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ivShareImg.getLayoutParams();
        layoutParams.width = scaleWidth;
        layoutParams.height = (int) (scaleWidth * radio);
        viewHolder.ivShareImg.setLayoutParams(layoutParams);
        // The placeholder is set before the load starts, so a reused holder does not keep showing
        // the previous post's picture.
        viewHolder.ivShareImg.setImageResource(R.drawable.zanweitu);
        String imgPath = BitmapUtils.getScaleImgPath(picw, pich, scaleWidth);
        Glide.with(context).load(mList.get(position).getPic() + imgPath)
                .into(viewHolder.ivShareImg);

        // The avatar URL gets a fixed query suffix and is passed through GlideCircleTransform
        // before it is shown.
        Glide.with(context).load(mList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.ivMasterImg);

        // Visibility is set in both branches because holders are reused. A null or empty headwear
        // hides the overlay.
        if (TextUtils.isEmpty(mList.get(position).getHeadwear())) {
            viewHolder.ivMasterWear.setVisibility(View.GONE);
        } else {
            viewHolder.ivMasterWear.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .into(viewHolder.ivMasterWear);
        }

        // Only the exact string "1" counts as liked. Any other value, null included, shows the
        // other icon and colour.
        if ("1".equals(mList.get(position).getIs_like())) {
            viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_red);
            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else {
            viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_hui);
            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }

        // Each bind replaces the previous listener, so a reused holder reports the position of its
        // latest bind.
        viewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(viewHolder.getView(), position);
            }
        });

        // The bean is fetched when the tap happens, at the index captured by this bind. The
        // callback then works on that same object, so the new count lands on it even if the holder
        // has moved to another row.
        viewHolder.ll_prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShareBean bean = mList.get(position);
                onLikeClickListener.onLikeClick(bean.getShare_id(),new OnLikeClickCallbaack() {
                    @Override
                    public void callback() {
                        // The holder may show another item by now; its views change only if it
                        // still shows the liked bean.
                        int pos = viewHolder.getAdapterPosition();
                        final boolean shown = pos != RecyclerView.NO_POSITION && pos < mList.size()
                                && mList.get(pos) == bean;
                        if (shown) {
                            viewHolder.tvPlus1.setVisibility(View.VISIBLE);
                            AnimationManager.startScaleAnim(context,viewHolder.tvPlus1);

                            // The handler receives tvPlus1 and hides it, and stops its animation,
                            // 500 ms after the animation starts here.
                            Message message = new Message();
                            message.obj = viewHolder.tvPlus1;
                            handler.sendMessageDelayed(message, 500);
                        }


                        // The bean is updated whether or not the row still shows it, so a later
                        // bind reads the new state. A null or empty count is taken as 0: ""
                        // becomes "1" and "12" becomes "13". A non-numeric count makes
                        // Integer.valueOf throw.
                        Integer likenum = 0;
                        if(!TextUtils.isEmpty(bean.getLikeNum())) {
                            likenum = Integer.valueOf(bean.getLikeNum());
                        }

                        bean.setIs_like("1");
                        bean.setLikeNum(String.valueOf(likenum + 1));
                        // A row that no longer shows the bean is left alone. Its next bind picks
                        // up is_like "1" and the new count from the bean.
                        if (shown) {
                            viewHolder.tvPriseNum.setText(String.valueOf(likenum + 1));
                            viewHolder.ivPriseNum.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
                            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                        }
                    }
                });
            }
        });

        viewHolder.ivMasterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PersonalInfoActivity with the poster's user id as the "userId" extra.
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });

        if(TextUtils.isEmpty(mList.get(position).getNickname())) {
            viewHolder.tvMasterName.setText(context.getString(R.string.some_one));
        } else {
            viewHolder.tvMasterName.setText(mList.get(position).getNickname());
        }

        viewHolder.tvShareTitle.setText(mList.get(position).getTitle());
        viewHolder.tvShareDesc.setText(mList.get(position).getContent());
        viewHolder.tvPriseNum.setText(mList.get(position).getLikeNum());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        public View view;

        public View getView() {
            return view;
        }


        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
