/*
 * Shows a list of orders, each row giving its number, goods photo, title, prices and a function
 * button. The button's label, style and enabled state come from the order's status, goods type and
 * comment flag. onBindViewHolder works out an action code and stores it in the button's tag. The
 * button's click passes that code with the position to FuctionBtnClickLisenter. Row taps go to
 * OnItemClickListener, and both go through NoDoubleClickListenerView wrappers.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Order;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderViewHolder> {


    /**
     * These are the action codes sent with a function click; -1 means none of them applies.
     */
    public static final int ORDER_CHECK_QR = 1; //待消费 查看二维码
    public static final int ORDER_WAIT_EVALUATE = 2; //待评价 去评价
    public static final int ORDER_CANCEL = 3; //待收货 取消订单

    private Context context;
    private List<Order> orderList;
    /**
     * This scratch value is shared by all rows. It is reset on each bind and copied into the
     * button tag, so clicks read the tag rather than this field.
     */
    private int status = -1;
    private FuctionBtnClickLisenter lisenter;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface FuctionBtnClickLisenter {
        void onFunctionClick(View view, int position, int orderStatus);
    }


    public class MyOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_order_goods_photo)
        ImageView ivOrderGoodsPhoto;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_count)
        TextView tvOrderCount;
        @BindView(R.id.tv_order_cost_current)
        TextView tvOrderCostCurrent;
        @BindView(R.id.tv_order_cost_primary)
        TextView tvOrderCostPrimary;
        @BindView(R.id.rl_order_payment)
        RelativeLayout rlOrderPayment;
        @BindView(R.id.btn_order_function)
        Button btnOrderFunction;
        @BindView(R.id.rl_order_free)
        RelativeLayout rlOrderFree;

        public MyOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public MyOrderAdapter(Context context, List<Order> orderList, FuctionBtnClickLisenter lisenter, OnItemClickListener itemClickListener) {
        this.context = context;
        this.orderList = orderList;
        this.lisenter = lisenter;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the application context from BaseApplication rather than the adapter's
        // context.
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.item_order_goods, parent, false);
        return new MyOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyOrderViewHolder holder, final int position) {

        // Holders are recycled, so the enabled state, white text and visible status label left by
        // an earlier row are reset before the branches below change them.
        holder.btnOrderFunction.setEnabled(true);
        holder.btnOrderFunction.setTextColor(0xFFFFFFFF);
        holder.tvOrderStatus.setVisibility(View.VISIBLE);
        String orderStatus = "";
        String functionText = "";
        boolean functionEnable = true;
        status = -1;

        int isPayment = View.GONE;

        Order order = orderList.get(position);


        if (order.getGoods_type().equals("2")) {
            isPayment = View.VISIBLE;
        }

        // The checks below are independent ifs, not else-if, so a later match overrides earlier
        // values. If none matches, for example order_status "3", the row gets empty labels, action
        // -1 and an enabled button. Each getter's result is compared with equals, so a null
        // status, type or comment flag throws.
        if (order.getOrder_status().equals("1") && order.getGoods_type().equals("2")) {
            status = ORDER_CANCEL;
            orderStatus = "待收货";
            functionText = "取消订单";
            functionEnable = true;
            holder.btnOrderFunction.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
            holder.btnOrderFunction.setBackgroundResource(R.drawable.shape_gray_to_white_2width);
        }

        // Status "5" with type "2" leaves status at -1, so the disabled button carries no action.
        if (order.getOrder_status().equals("5") && order.getGoods_type().equals("2")) {
            orderStatus = "待收货";
            functionText = "已发货";
            functionEnable = false;
            holder.btnOrderFunction.setBackgroundResource(R.drawable.button_shape_gray_6ra);
        }

        if (order.getOrder_status().equals("1") && order.getGoods_type().equals("1")) {

            String endTime = order.getGoods().getEnd_time();

            // end_time is read as seconds and scaled to milliseconds, so "1000" becomes 1000000
            // ms. While the current time is below it the QR action is offered; otherwise the
            // button is disabled as expired. A non-numeric end_time makes parseLong throw.
            if (System.currentTimeMillis() < Long.parseLong(endTime) * 1000L) {
                status = ORDER_CHECK_QR;
                functionText = "查看二维码";
                functionEnable = true;
                holder.btnOrderFunction.setBackgroundResource(R.drawable.shape_red_6ra);
            } else {
                functionText = "已过期";
                functionEnable = false;
                holder.btnOrderFunction.setBackgroundResource(R.drawable.button_shape_gray_6ra);
            }

            orderStatus = "待消费";
        }

        // Status "14" splits on the comment flag: "2" offers the evaluate action, and "1" shows a
        // disabled completed button and hides the status label.
        if (order.getOrder_status().equals("14") && order.getIs_comment().equals("2")) {
            status = ORDER_WAIT_EVALUATE;
            orderStatus = "待评价";
            functionText = "去评价";
            functionEnable = true;
            holder.btnOrderFunction.setBackgroundResource(R.drawable.shape_red_2_white_5ra);
            holder.btnOrderFunction.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        }

        if (order.getOrder_status().equals("14") && order.getIs_comment().equals("1")) {
            orderStatus = "待评价";
            functionText = "交易完成";
            functionEnable = false;
            holder.btnOrderFunction.setBackgroundResource(R.drawable.button_shape_gray_6ra);
            holder.tvOrderStatus.setVisibility(View.GONE);
        }

        holder.btnOrderFunction.setTag(status);
        holder.rlOrderPayment.setVisibility(isPayment);
        holder.tvOrderStatus.setText(orderStatus);
        holder.btnOrderFunction.setText(functionText);
        holder.btnOrderFunction.setEnabled(functionEnable);
        // Goods must be non-null here, because its cover, prices and name are read
        // unconditionally.
        Glide.with(context).load(order.getGoods().getCover()).into(holder.ivOrderGoodsPhoto);
        holder.tvOrderNumber.setText("订单编号  " + order.getOrder_no());
        holder.tvOrderCostCurrent.setText("¥" + order.getGoods().getNow_price());
        holder.tvOrderCostPrimary.setText("¥" + order.getGoods().getOld_price());
        holder.tvOrderTitle.setText(order.getGoods().getGoods_name());
        // The count label always reads 1, whatever the order holds.
        holder.tvOrderCount.setText("数量:X" + "1");

        holder.btnOrderFunction.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The action comes from the tag set at bind, so it matches what this row showed.
                // The cast assumes the tag is the Integer stored above.
                lisenter.onFunctionClick(v, position, Integer.valueOf((Integer)holder.btnOrderFunction.getTag()));
            }
        });

        holder.ivOrderGoodsPhoto.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {

            }
        });

        holder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // position is the index captured when this row was bound.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

}
