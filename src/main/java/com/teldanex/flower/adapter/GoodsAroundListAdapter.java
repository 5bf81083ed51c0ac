/*
 * Fills a list view with goods rows from a list of GoodsInfo. getView reuses a holder stored in
 * the row's tag and loads the cover image with Glide. It picks which views show from the item's
 * type string, then fills the shop name, address, start-to-end time range, title, sold count and
 * old and new prices. getItem returns only the position.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.GoodsInfo;
import com.teldanex.flower.utils.TimeUtils;

import java.util.List;

public class GoodsAroundListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsInfo> list;

    public GoodsAroundListAdapter(Context context, List<GoodsInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == convertView) {
            // Only a fresh row is inflated and bound. Recycled rows reuse the holder stored in the
            // tag.
            convertView = View.inflate(context, R.layout.item_around_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo info = list.get(i);
        // Glide loads the cover asynchronously into the image view. A new load into the same
        // recycled view replaces any earlier request for it.
        Glide.with(context)
                .load(info.getCover())
                .into(holder.ivGoodsPhoto);
        // 0 = VISIBLE, 8 = GONE
        int visbileHot = info.getType().equals("2") ? 0 : 8;
        int shopVisibility = info.getType().equals("1") ? 0 : 8;

        // With type "2" only the hot label and hot address show, and with "1" only the shop name,
        // address and time rows show. Any other type hides all five views. A null type throws at
        // the equals calls above.
        holder.tvGoodsHot.setVisibility(visbileHot);
        holder.tvGoodsHotAddress.setVisibility(visbileHot);
        holder.llGoodsShop.setVisibility(shopVisibility);
        holder.llGoodsShopAddress.setVisibility(shopVisibility);
        holder.llGoodsShopLimittime.setVisibility(shopVisibility);

        // Texts are set for both groups whatever the type, so hidden views still hold this item's
        // values.
        holder.tvGoodsHotAddress.setText(info.getGoods_desc());

        holder.tvGoodsShop.setText(info.getMerchant_name());
        holder.tvGoodsShopAddress.setText(info.getAddress());
        // Start and end are parsed as whole seconds and scaled to milliseconds, e.g. "60" becomes
        // 60000. A non-numeric or null string throws NumberFormatException and the row is not
        // built.
        holder.tvGoodsShopLimittime.setText(TimeUtils.formatTimeDate(Long.parseLong(info.getStart_time()) * 1000L)
                + "-" + TimeUtils.formatTimeDate(Long.parseLong(info.getEnd_time()) * 1000L));
        holder.tvGoodsTitle.setText(info.getGoods_name());
        // The sold count and the prices are joined as text with no formatting, so values appear
        // exactly as the bean returns them.
        holder.tvGoodsCount.setText("已抢" + info.getGoods_sell_num() + "件");
        holder.tvGoodsCostPrimary.setText("¥" + info.getOld_price());
        holder.tvGoodsCostCurrent.setText("¥" + info.getNow_price());
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The class is static, so it holds no reference to an adapter instance. Besides the bound
     * fields, it keeps the row's root view, which getView() returns.
     */
    static class ViewHolder {
        @BindView(R.id.tv_goods_hot_address)
        TextView tvGoodsHotAddress;
        @BindView(R.id.iv_goods_photo)
        ImageView ivGoodsPhoto;
        @BindView(R.id.tv_goods_hot)
        TextView tvGoodsHot;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.tv_goods_cost_current)
        TextView tvGoodsCostCurrent;
        @BindView(R.id.tv_goods_cost_primary)
        TextView tvGoodsCostPrimary;
        @BindView(R.id.tv_goods_shop)
        TextView tvGoodsShop;
        @BindView(R.id.ll_goods_shop)
        LinearLayout llGoodsShop;
        @BindView(R.id.tv_goods_shop_address)
        TextView tvGoodsShopAddress;
        @BindView(R.id.ll_goods_shop_address)
        LinearLayout llGoodsShopAddress;
        @BindView(R.id.tv_goods_shop_limittime)
        TextView tvGoodsShopLimittime;
        @BindView(R.id.ll_goods_shop_limittime)
        LinearLayout llGoodsShopLimittime;

        private View view;

        public View getView() {
            return view;
        }

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
