/*
 * Feeds a horizontal list with one row per GoodsInfo, showing the cover image loaded by Glide, the
 * name, the current price and the former price. Rows are recycled with a ViewHolder stored in the
 * view's tag. getItem returns the GoodsInfo itself, so a click handler can read it.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.GoodsInfo;

import java.util.List;

/**
 * Related goods for a HorizontalListView, with the same rows as RelativeGoodsAdapter
 * (item_relative_goods). Clicks are handled by the list's OnItemClickListener.
 */
public class RelativeGoodsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, read directly by every method, so changes need notifyDataSetChanged.
     */
    private List<GoodsInfo> goodsInfos;

    public RelativeGoodsListAdapter(Context context, List<GoodsInfo> goodsInfos) {
        this.context = context;
        this.goodsInfos = goodsInfos;
    }

    @Override
    public int getCount() {
        return goodsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its holder saved in the tag, and a recycled row gets the
        // holder back from the tag. This way findViewById runs once per row view.
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned view itself, and parent is
            // passed only so the layout's own params are applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relative_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo goodsInfo = goodsInfos.get(position);
        // Every text is set on each call, overwriting whatever a recycled row showed before.
        Glide.with(context).load(goodsInfo.getCover()).into(holder.ivRelativeGoodCover);
        // Prices are shown as the bean gives them, with a "¥" prefix.
        holder.tvGoodRelativeOldPrice.setText("¥" + goodsInfo.getOld_price());
        holder.tvGoodRelativeNowPrice.setText("¥" + goodsInfo.getNow_price());
        holder.tvRelativeGoodName.setText(goodsInfo.getGoods_name());
        return convertView;
    }

    /**
     * Holds the lookups for the four views of item_relative_goods, done once per inflated row.
     */
    static class ViewHolder {
        ImageView ivRelativeGoodCover;
        TextView tvRelativeGoodName;
        TextView tvGoodRelativeNowPrice;
        TextView tvGoodRelativeOldPrice;

        ViewHolder(View itemView) {
            ivRelativeGoodCover = (ImageView) itemView.findViewById(R.id.iv_relative_good_cover);
            tvRelativeGoodName = (TextView) itemView.findViewById(R.id.tv_relative_good_name);
            tvGoodRelativeNowPrice = (TextView) itemView.findViewById(R.id.tv_good_relative_now_price);
            tvGoodRelativeOldPrice = (TextView) itemView.findViewById(R.id.tv_good_relative_old_price);
        }
    }
}
