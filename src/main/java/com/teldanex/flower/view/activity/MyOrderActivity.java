/*
 * Shows the user's orders in four status tabs, fetched through MyOrderPresenter, which answers
 * through showOrders, getOrdersFail and deleteOrderSuccess. Tab changes, pull-to-refresh and new
 * intents ask for the first page with isRefresh set, so the result replaces the list. Loading more
 * sends the last order's uuid and appends the result. Each row's function button opens a QR page,
 * opens the review screen, or, after confirmation, asks the presenter to cancel the order.
 * myOrderList is the one list the adapter shows, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.teldanex.flower.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyOrderAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Order;
import com.teldanex.flower.module.bean.OrderList;
import com.teldanex.flower.presenter.MyOrderPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.view.IMyOrderView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements IMyOrderView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_order_layout)
    TabLayout tabOrderLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.bga_refresh_order_layout)
    BGARefreshLayout bgaRefreshOrderLayout;
    @BindView(R.id.ll_order_empty)
    LinearLayout llOrderEmpty;

    private MyOrderAdapter myOrderAdapter;
    /**
     * Changed in place and never reassigned, since this same instance is handed to the adapter in
     * initData.
     */
    private List<Order> myOrderList = new ArrayList<>();
    /**
     * When true, the next showOrders result replaces the list; when false, it is appended. Tab
     * selection, pull-to-refresh and onNewIntent set it true, and load-more sets it false.
     */
    private boolean isRefresh;
    private MyOrderPresenter orderPresenter;
    private LinearLayoutManager orderLinearLayoutManager;
    private MyOrderAdapter.FuctionBtnClickLisenter fuctionBtnClickLisenter;
    private MyOrderAdapter.OnItemClickListener itemClickListener;
    /**
     * Tab labels in display order: all, awaiting receipt, awaiting use, awaiting review. Each
     * label's index is the tabIndex that getOrders maps to a request type.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待收货", "待消费", "待评价"};

    /**
     * Position of the selected tab, 0 to 3, seeded from the order_item extra in initData.
     */
    private int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // The init calls below depend on their order. Tabs are added before the tab listener
        // exists, so adding them fetches nothing. The listeners are created before initData hands
        // them to the adapter.
        ButterKnife.bind(this);
        //初始化刷新控件
        initRefreshLayout();
        //初始化tab
        initTab();
        //初始化事件
        initLisenter();
        //初始化数据
        initData();
    }

    private void initLisenter(){
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });

        // Any switch to another tab reloads from the first page and replaces the list; reselecting
        // the current tab does nothing.
        tabOrderLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                isRefresh = true;
                getOrders("");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        itemClickListener = new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyOrderActivity.this,GoodsDetailActivity.class);
                // position indexes myOrderList directly, so the adapter's row positions must match
                // that list.
                intent.putExtra("good_uuid",myOrderList.get(position).getGoods().getUuid());
                startActivity(intent);
            }
        };

        fuctionBtnClickLisenter = new MyOrderAdapter.FuctionBtnClickLisenter() {
            @Override
            public void onFunctionClick(View view, int position,int status) {
                handleFucctionButtonAction(view,position,status);
            }
        };


    }

    private void initData(){
        tvBack.setText("");
        tvTitle.setText("我的订单");
        // The extra must be a tab index from 0 to 3 for getTabAt below to find a tab.
        tabIndex = getIntent().getIntExtra("order_item",0);
        myOrderAdapter = new MyOrderAdapter(this,myOrderList,fuctionBtnClickLisenter,itemClickListener);
        orderPresenter = new MyOrderPresenter(this);
        orderLinearLayoutManager = new LinearLayoutManager(this);
        orderLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(orderLinearLayoutManager);
        rvOrder.addItemDecoration(new SpacesItemDecoration(10,true));
        rvOrder.setAdapter(myOrderAdapter);
        // If tabIndex is not 0, select() fires onTabSelected, which fetches. Tab 0 is already
        // selected once initTab adds it, so for index 0 only the explicit getOrders below loads
        // data.
        TabLayout.Tab currTab = tabOrderLayout.getTabAt(tabIndex);
        currTab.select();
        getOrders("");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the current tab from the first page; the new intent's extras are not read.
        isRefresh = true;
        getOrders("");
    }

    /**
     * 处理功能按钮的事件
     */
    private void handleFucctionButtonAction(View view, final int position, int status) {
        // status picks the action: 1 opens the QR page, 2 opens the review screen, and 3 asks for
        // confirmation before cancelling; any other value does nothing. position and order are
        // final because the dialog callback uses them later.
        final Order order = myOrderList.get(position);
        switch (status){
            case 1:goQR(order);break;
            case 2:goEvaluate(order);break;
            case 3:
                new DialogManager(MyOrderActivity.this).alertMessageDialog("确定要取消该订单吗?", "确定", "取消", new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        CancelOrder(order,position);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });break;
        }
    }

    private void goQR(Order order ){
        String name = order.getGoods().getGoods_name();
        String orderid = order.getUuid();
        String userId = order.getUser_id();
        // The QR content is a web address that carries the order uuid and the user id as query
        // parameters; QrActivity receives it as qr_url together with the goods name.
        String content = "https://shop.example:88/templates/discount/discountUse.html?order_id=" + orderid + "&user_id=" + userId;
        Intent intent = new Intent();
        intent.setClass(this,QrActivity.class);
        intent.putExtra("qr_url",content);
        intent.putExtra("name",name);
        startActivity(intent);
    }

    private void goEvaluate(Order order){
        Intent intent = new Intent();
        intent.setClass(this,EvaluateGoodsActivity.class);
        intent.putExtra("good_cover", order.getGoods().getCover());
        intent.putExtra("good_name", order.getGoods().getGoods_name());
        // The review is always for a count of one.
        intent.putExtra("good_count", 1);
        intent.putExtra("good_now_price",order.getGoods().getNow_price());
        intent.putExtra("good_old_price",order.getGoods().getOld_price());
        intent.putExtra("good_uuid",order.getGoods().getUuid());
        intent.putExtra("order_uuid",order.getUuid());
        intent.putExtra("good_type",order.getGoods().getType());
        startActivity(intent);
    }

    private void CancelOrder(Order order, int position) {
        // Sends the order and goods uuids plus the row position; the row is not removed here but
        // only in deleteOrderSuccess.
        orderPresenter.delOrder(order.getUuid(), order.getGoods().getUuid(), position);
    }

    private void initRefreshLayout() {
        bgaRefreshOrderLayout.setDelegate(this);
        // Installs the custom view shown while refreshing and while loading more.
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        bgaRefreshOrderLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void initTab(){
        // Tabs are added in CHANNELS order, so tab positions equal array indices.
        for (int i = 0; i < CHANNELS.length; i++) {
            //动态添加
            tabOrderLayout.addTab(tabOrderLayout.newTab().setText(CHANNELS[i]));
        }
    }

    /**
     * An empty orderID asks for the first page; otherwise it is the uuid of the last order shown,
     * passed as the paging key.
     */
    private void getOrders(String orderID){
        int type = 0;
        // type is tabIndex plus one: for example, tab 2 (awaiting use) sends type 3. An index
        // outside 0 to 3 leaves type at 0.
        switch (tabIndex){
            case 0:type = 1;break;
            case 1:type = 2;break;
            case 2:type = 3;break;
            case 3:type = 4;break;
        }
        orderPresenter.getOrders(type,orderID);
    }

    private void refreshView(){
        // Shows the empty placeholder when no orders remain, then stops both the refresh and the
        // load-more indicators, since nothing records which of them started the request.
        if(myOrderList.size() == 0){
            llOrderEmpty.setVisibility(View.VISIBLE);
        }else {
            llOrderEmpty.setVisibility(View.GONE);
        }
        bgaRefreshOrderLayout.endRefreshing();
        bgaRefreshOrderLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        getOrders("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // Load-more needs a non-null last order whose uuid serves as the paging key. Returning
        // false on an empty list tells the layout that no load started.
        if(myOrderList.size() > 0
                && myOrderList.get(myOrderList.size() - 1) != null){
            getOrders(myOrderList.get(myOrderList.size() - 1).getUuid());
            return true;
        }
        return false;
    }

    @Override
    public void showOrders(OrderList orderList) {
        // A null data list leaves the current orders untouched, but the indicators are still
        // stopped.
        List<Order> tempList = orderList.getData();
        if(tempList != null) {
            if(isRefresh) {
                myOrderList.clear();
            }
            // Inserting at size() appends, so with isRefresh false a new page follows the earlier
            // ones.
            myOrderList.addAll(myOrderList.size(), tempList);
            myOrderAdapter.notifyDataSetChanged();
        }
        refreshView();
    }

    @Override
    public void deleteOrderSuccess(int pos) {
        // Removes by index, so pos must still match myOrderList when this call arrives.
        myOrderList.remove(pos);
        myOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrdersFail() {
        // Only updates the empty placeholder and stops the indicators; the list stays as it was.
        refreshView();
    }

}
