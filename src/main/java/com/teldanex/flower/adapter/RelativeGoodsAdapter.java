/*
 * Shows related goods in a RecyclerView, one card per GoodsInfo with a cover image, a name, and
 * the current and old prices. onCreateViewHolder inflates the card, and the ViewHolder binds its
 * views through ButterKnife. onBindViewHolder fills those views and sends card taps, with the
 * tapped position, to the listener given at construction.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.GoodsInfo;

import java.util.List;

public class RelativeGoodsAdapter extends RecyclerView.Adapter<RelativeGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once it
     * notifies the adapter.
     */
    private List<GoodsInfo> goodsInfos;

    public RelativeGoodsAdapter(Context context, List<GoodsInfo> goodsInfos, OnItemRelativeClickListener onItemClickLisenter) {
        super();
        this.context = context;
        this.goodsInfos = goodsInfos;
        this.onItemClickLisenter = onItemClickLisenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_relative_goods, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsInfo goodsInfo = goodsInfos.get(position);
        Glide.with(context).load(goodsInfo.getCover()).into(holder.ivRelativeGoodCover);
        // Both prices are shown as the ¥ sign followed by the raw getter value, with no number
        // formatting.
        holder.tvGoodRelativeOldPrice.setText("¥" + goodsInfo.getOld_price());
        holder.tvGoodRelativeNowPrice.setText("¥" + goodsInfo.getNow_price());
        holder.tvRelativeGoodName.setText(goodsInfo.getGoods_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound; the whole card view is
                // the click area.
                onItemClickLisenter.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_relative_good_cover)
        ImageView ivRelativeGoodCover;
        @BindView(R.id.tv_relative_good_name)
        TextView tvRelativeGoodName;
        @BindView(R.id.tv_good_relative_now_price)
        TextView tvGoodRelativeNowPrice;
        @BindView(R.id.tv_good_relative_old_price)
        TextView tvGoodRelativeOldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; without this call they would stay
            // null.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemRelativeClickListener onItemClickLisenter;

    public interface OnItemRelativeClickListener {
        void onItemClick(View view, int position);
    }
}
