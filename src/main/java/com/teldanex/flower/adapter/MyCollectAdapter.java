/*
 * Drives a swipe-menu RecyclerView of Collect entries, one item_collect row each.
 * onCreateContentView supplies the row content that SwipeMenuAdapter passes to
 * onCompatCreateViewHolder as realContentView. onBindViewHolder then fills avatar, optional
 * head-wear, nickname, time, title and a picture grid for the position. Tapping the row opens
 * ShareDetailActivity for a result, tapping the avatar opens PersonalInfoActivity, and tapping a
 * grid picture opens ImageBrowserActivity. The context must be an Activity for the row click to
 * work.
 */
package com.teldanex.flower.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.Collect;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends SwipeMenuAdapter<MyCollectAdapter.ViewHolder> {
    public Context context;
    /**
     * The caller's list, held by reference; the listeners read it at click time, not at bind time.
     */
    private List<Collect> mList;


    public MyCollectAdapter(Context context, List<Collect> collectList) {
        this.context = context;
        this.mList = collectList;
    }

    //得到数据条目数
    @Override
    public int getItemCount() {
        return mList.size();
    }

    //创建条目的布局
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
        return holder;
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // 按照固定大小加载图片
        Glide.with(context).load(mList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.ivUserImg);
        // Both branches set visibility because a recycled holder may still show the previous row's
        // head-wear.
        if (TextUtils.isEmpty(mList.get(position).getHeadwear())) {
            holder.ivUserWear.setVisibility(View.GONE);
        } else {
            holder.ivUserWear.setVisibility(View.VISIBLE);
            // 按照固定大小加载图片
            Glide.with(context).load(mList.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .into(holder.ivUserWear);
        }
        // An empty or null nickname falls back to the some_one string resource.
        String nickname = mList.get(position).getNickname();
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.some_one);
        }
        holder.tvNickName.setText(nickname);
        holder.tvScript.setText(mList.get(position).getTitle());
        holder.tvTime.setText(TimeUtils.getTimeStr(Long.valueOf(mList.get(position).getGmt_time())));
        // The title was already set above; an empty title hides the view, and a non-empty one
        // restores it for recycled rows.
        if (TextUtils.isEmpty(mList.get(position).getTitle())) {
            holder.tvScript.setVisibility(View.GONE);
        } else {
            holder.tvScript.setVisibility(View.VISIBLE);
        }
        final List<Collect.PicArrBean> pic_arr = mList.get(position).getPic_arr();

        // A null or empty picture list hides the grid entirely.
        if (pic_arr == null || pic_arr.size() == 0) {
            holder.gvImgs.setVisibility(View.GONE);
        } else {

            holder.gvImgs.setVisibility(View.VISIBLE);
            //设置gridView
            MyGirdViewAdapter myGirdViewAdapter = new MyGirdViewAdapter(context, pic_arr);
            holder.gvImgs.setAdapter(myGirdViewAdapter);
            // At most three columns: 2 pictures give 2 columns, while 5 give 3 and the rest wrap
            // to further rows.
            int count = (pic_arr.size() < 3) ? pic_arr.size() : 3;
            holder.gvImgs.setNumColumns(count);
            // 获取布局对象，并设置宽度。宽度为：列数*图片宽度+(列数-1)*space = count * 79 + (count-1)*8
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gvImgs.getLayoutParams();
            // The width fits the columns exactly: for count 3 it is 3*79dp + 2*8dp = 253dp, with
            // each part converted to pixels separately. The cast assumes gv_imgs sits in a
            // RelativeLayout.
            layoutParams.width = count * PxdipUtils.dip2px(context, 79f) + (count - 1) * PxdipUtils.dip2px(context, 8f);
            holder.gvImgs.setLayoutParams(layoutParams);
            myGirdViewAdapter.notifyDataSetChanged();
        }
        holder.gvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Guards the null case captured by the closure; every picture URL goes to the
                // browser, and the tapped index i is passed as the index extra.
                if (pic_arr != null) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int j = 0; j < pic_arr.size(); j++) {
                        images.add(pic_arr.get(j).getImageUrl());
                    }
                    Intent intent = new Intent(context, ImageBrowserActivity.class);
                    intent.putStringArrayListExtra("images", images);
                    intent.putExtra("index", i);
                    context.startActivity(intent);
                }
            }
        });
        // Request code 1 sends the result back to the hosting Activity, so context has to be an
        // Activity or the cast throws.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("share_id", mList.get(position).getShare_id());
                intent.putExtra("from", "CollectionActivity");
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
        // An avatar tap opens the profile for this collect's user_id, separately from the
        // whole-row tap.
        holder.ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;
        @BindView(R.id.iv_user_wear)
        ImageView ivUserWear;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_script)
        TextView tvScript;
        @BindView(R.id.gv_imgs)
        GridView gvImgs;
        @BindView(R.id.iv_short_line)
        ImageView ivShortLine;
        /**
         * The root item view, kept so onBindViewHolder can attach the whole-row click listener via
         * getView.
         */
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        public View getView() {
            return view;
        }
    }
}
