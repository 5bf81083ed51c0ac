/*
 * Exercises the shopping screens against the server: goods listed under Mine → 周边优惠 and their
 * detail pages, claiming coupons, ordering hot items cash on delivery, the order tabs and their
 * status buttons, reviews, and delivery and prize addresses. The navigation helpers tap through
 * the Mine tab and return each screen once its content has arrived. mine calls the server with the
 * signed-in user's token. Orders needed only as setup are placed straight through mine
 * (claimCoupon, orderHotItem), and merchant changes an order's status with no token, as the shop's
 * system would. Screens that open other screens are followed with opens, backTo and reachedAgain.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldanex.flower.common.Repository;
import com.teldanex.flower.view.activity.AddOrModifyAddressActivity;
import com.teldanex.flower.view.activity.AddPrizeAddressActivity;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.DeliveryAddressManagerActivity;
import com.teldanex.flower.view.activity.EvaluateGoodsActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.GoodsArroundActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.MyOrderActivity;
import com.teldanex.flower.view.activity.PayGoodsActivity;
import com.teldanex.flower.view.activity.QrActivity;
import com.teldanex.flower.view.activity.SettingsActivity;
import com.teldanex.flower.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Goods, coupons, orders and delivery addresses. */
public class GoodsTest extends AppTestBase {

    // ---------------------------------------------------------------- goods

    /** Mine → 周边优惠 lists the goods, coupons with their shop, hot items with their label; a row opens its detail. */
    @Test
    public void nearbyGoodsAreListedAndOpenTheirDetail() throws Exception {
        GoodsArroundActivity around = fromMine(newUser(), R.id.ll_mine_discount_around, GoodsArroundActivity.class);
        ListView list = goodsList(around);
        // Row 0 is a coupon and row 2 a hot item.
        assertEquals(5, list.getCount());
        // Rows are built straight from the adapter, so they can be read without scrolling.
        View coupon = list.getAdapter().getView(0, null, list);
        assertEquals("奶茶第二杯半价", text(coupon, R.id.tv_goods_title));
        assertEquals("校园奶茶铺", text(coupon, R.id.tv_goods_shop));
        assertEquals(View.GONE, coupon.findViewById(R.id.tv_goods_hot).getVisibility());
        View hot = list.getAdapter().getView(2, null, list);
        // A hot item's label goes into the tv_goods_hot_address view, and its shop row is hidden.
        assertEquals("校园限定款帆布包", text(hot, R.id.tv_goods_hot_address));
        assertEquals(View.GONE, hot.findViewById(R.id.ll_goods_shop).getVisibility());
        // Position 2 is the hot item g201.
        list.performItemClick(hot, 2, 2);
        GoodsDetailActivity detail = opens(around, GoodsDetailActivity.class);
        assertEquals("g201", detail.getIntent().getStringExtra("good_uuid"));
        waitUntil(() -> shows(detail, "帆布包"));
    }

    /** A hot item shows price, sales, stock and comments; its picture opens full screen, related goods and "更多" open, the share sheet shares. */
    @Test
    public void hotItemDetailShowsStockCommentsPicturesAndRelatedGoods() throws Exception {
        GoodsDetailActivity detail = detail(newUser(), 2);
        JSONObject goods = goodsInfo("g201");
        assertEquals("¥39", text(detail, R.id.tv_good_detail_hot_price));
        // Sales and stock are compared with the server's goods_info counts rather than fixed
        // numbers.
        assertEquals("已抢" + goods.getString("goods_sell_num") + "件", text(detail, R.id.tv_good_detail_hot_sales));
        assertEquals("(剩余" + goods.getString("goods_num") + "件)", text(detail, R.id.tv_good_detail_hot_left));
        assertEquals("下订单", text(detail, R.id.btn_goods_confirm_order));
        ListView comments = (ListView) detail.findViewById(R.id.rv_goods_detail_hot_comments);
        // Row 1 of the comment list, built from the adapter.
        assertEquals("包很能装，做工不错", text(comments.getAdapter().getView(1, null, comments), R.id.tv_comments_content));
        ((ViewPager) detail.findViewById(R.id.vp_good_detai_img)).getChildAt(0).performClick();
        Intent browser = opens(detail, ImageBrowserActivity.class).getIntent();
        assertEquals("[http://uploads.example/operator.goods.png]", browser.getStringArrayListExtra("images").toString());
        AdapterView<?> related = (AdapterView<?>) detail.findViewById(R.id.rv_goods_detail_relative);
        assertEquals("保温杯", text(related.getAdapter().getView(0, null, related), R.id.tv_relative_good_name));
        // Position 0 of the related goods is g202.
        related.performItemClick(null, 0, 0);
        assertEquals("g202", opens(detail, GoodsDetailActivity.class).getIntent().getStringExtra("good_uuid"));
        tap(detail, R.id.tv_good_detail_hot_more);
        opens(detail, GoodsArroundActivity.class);
        tap(detail, R.id.iv_good_detai_share);
        // Sharing to WeChat goes through WXEntryActivity, which reports success in a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat).performClick();
        opens(detail, WXEntryActivity.class);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Check: goods the server does not know toast its message and close. */
    @Test
    public void unknownGoodsCloseWithTheServersMessage() throws Exception {
        newUser();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("good_uuid", "g999")).setup().get();
        waitUntil(detail::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Branches of the order button: a countdown before the start (an order is refused then), "已售完" without stock. */
    @Test
    public void hotItemCountsDownBeforeItsStartAndSellsOut() throws Exception {
        FrameActivity frame = newUser();
        // Place 4 is a hot item whose sale has not started yet.
        GoodsDetailActivity lamp = detail(frame, 4);
        assertEquals(View.VISIBLE, lamp.findViewById(R.id.ll_hot_timer).getVisibility());
        String before = text(lamp, R.id.btn_goods_confirm_order);
        assertTrue(before.endsWith("秒  后开启抢购"));
        idleFor(1000);
        // The countdown text changes after a second of idle.
        assertFalse(before.equals(text(lamp, R.id.btn_goods_confirm_order)));
        // Adds an address straight through the server so the pay screen has one to choose.
        mine("address/add", "receiver", "张三", "receive_tel", "13800000001", "receive_address", "北京市 北京市 海淀区&&北大32楼");
        tap(lamp, R.id.btn_goods_confirm_order);
        PayGoodsActivity pay = opens(lamp, PayGoodsActivity.class);
        ViewGroup column = (ViewGroup) pay.findViewById(R.id.rl_order_free).getParent();
        tap(column.getChildAt(column.getChildCount() - 1)); // 货到付款; the address rows' boxes share its id
        waitUntil(() -> shows(pay, "北京市 北京市 海淀区北大32楼")); // the first address comes chosen
        tap(pay, R.id.btn_pay_goods_confirm);
        // The server refuses an order made before the start, and the pay screen stays open.
        waitUntil(() -> "活动尚未开始".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        orderHotItem("g202", goodsInfo("g202").getString("goods_num")); // all the cups that are left
        // Place 3 is the cup g202, now out of stock.
        GoodsDetailActivity cup = detail(frame, 3);
        assertEquals("已售完", text(cup, R.id.btn_goods_confirm_order));
        assertFalse(cup.findViewById(R.id.btn_goods_confirm_order).isEnabled());
        assertEquals("(剩余0件)", text(cup, R.id.tv_good_detail_hot_left));
    }

    /** Check: before the start the order button counts down and is off. */
    @Test
    public void hotItemButtonIsOffBeforeItsStart() throws Exception {
        GoodsDetailActivity lamp = detail(newUser(), 4);
        assertTrue(text(lamp, R.id.btn_goods_confirm_order).endsWith("秒  后开启抢购"));
        assertFalse(lamp.findViewById(R.id.btn_goods_confirm_order).isEnabled());
    }

    // ---------------------------------------------------------------- coupons and orders

    /** The coupon button turns "已领取" at once; the dialog leads to the orders, where the coupon awaits use. */
    @Test
    public void couponIsClaimedOnceAndAwaitsUseInTheOrders() throws Exception {
        // Place 0 is the coupon g101.
        GoodsDetailActivity detail = detail(newUser(), 0);
        assertEquals("校园奶茶铺", text(detail, R.id.tv_good_detail_shop));
        assertEquals("领取折扣", text(detail, R.id.btn_goods_get_discount));
        click(detail, R.id.btn_goods_get_discount);
        // The button turns at once, before the server's answer that the dialog below waits for.
        assertEquals("已领取", text(detail, R.id.btn_goods_get_discount));
        assertFalse(detail.findViewById(R.id.btn_goods_get_discount).isEnabled());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "领取成功"));
        assertTrue(shows(dialog(), "进入“待消费”页面可直接扫码消费"));
        // The dialog's positive button closes the detail and opens the orders.
        tapInDialog(R.id.bt_positive);
        assertTrue(detail.isFinishing());
        MyOrderActivity orders = opens(detail, MyOrderActivity.class);
        View row = orderRow(orders, 0);
        assertEquals("待消费", text(row, R.id.tv_order_status));
        assertEquals("查看二维码", text(row, R.id.btn_order_function));
        // The server also lists the claimed coupon under type 3.
        assertEquals("g101", orders(3).getJSONObject(0).getJSONObject("goods").getString("uuid"));
        // the row opens the coupon again, now already claimed
        row.performClick();
        GoodsDetailActivity again = opens(orders, GoodsDetailActivity.class);
        waitUntil(() -> shows(again, "奶茶第二杯半价"));
        assertEquals("已领取", text(again, R.id.btn_goods_get_discount));
    }

    /** Ordering and its checks: cash on delivery must be ticked and an address chosen; a new address is added and chosen. */
    @Test
    public void hotItemIsOrderedCashOnDeliveryToANewAddress() throws Exception {
        GoodsDetailActivity detail = detail(newUser(), 2);
        tap(detail, R.id.btn_goods_confirm_order);
        PayGoodsActivity pay = opens(detail, PayGoodsActivity.class);
        assertEquals("帆布包", text(pay, R.id.tv_order_title));
        assertEquals("¥39.0", text(pay, R.id.tv_pay_goods_price));
        // Confirm is refused until cash on delivery is ticked, and then again until an address is
        // chosen.
        tap(pay, R.id.btn_pay_goods_confirm);
        assertEquals("现在只支持货到付款", ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.cb_pay_goods_at_home);
        tap(pay, R.id.btn_pay_goods_confirm);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.tv_pay_goods_add);
        AddOrModifyAddressActivity form = opens(pay, AddOrModifyAddressActivity.class);
        assertEquals("新增收货地址", text(form, R.id.tv_title));
        fillAddress(form, "张三", "13800000001", "北大32楼");
        tap(form, R.id.btn_address_done);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Once the form closes, the pay screen lists the new address and ticks its box.
        backTo(pay, form);
        waitUntil(() -> shows(pay, "北京市 北京市 海淀区北大32楼"));
        ListView addresses = (ListView) pay.findViewById(R.id.lv_pay_goods_Order_address);
        assertTrue(((CheckBox) addresses.getChildAt(0).findViewById(R.id.cb_pay_goods_at_home)).isChecked());
        // With both set, the order is placed and the orders screen opens.
        tap(pay, R.id.btn_pay_goods_confirm);
        MyOrderActivity orders = opens(pay, MyOrderActivity.class);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("待收货", text(orderRow(orders, 0), R.id.tv_order_status));
        // The server lists the hot order under type 2.
        assertEquals("g201", orders(2).getJSONObject(0).getJSONObject("goods").getString("uuid"));
    }

    // ---------------------------------------------------------------- my orders

    /** A hot order waiting for delivery is cancelled after the confirm dialog. */
    @Test
    public void hotOrderIsCancelledAfterConfirming() throws Exception {
        FrameActivity frame = newUser();
        // The order is placed straight through the server.
        orderHotItem("g201", "1");
        MyOrderActivity orders = fromMine(frame, R.id.ll_my_order, MyOrderActivity.class);
        View row = orderRow(orders, 0);
        assertEquals("取消订单", text(row, R.id.btn_order_function));
        row.findViewById(R.id.btn_order_function).performClick();
        // Cancelling asks for confirmation first.
        assertEquals("确定要取消该订单吗?", text(dialog(), R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The order leaves both the screen's list and the server's type-1 list.
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        assertEquals(0, orders(1).length());
    }

    /** The coupon's QR code is shown; when the shop scans it, the dialog leads back to the orders, now to review. */
    @Test
    public void scannedCouponQrCodeLeadsBackToTheOrders() throws Exception {
        FrameActivity frame = newUser();
        claimCoupon();
        MyOrderActivity orders = fromMine(frame, R.id.ll_my_order, MyOrderActivity.class);
        orderRow(orders, 0).findViewById(R.id.btn_order_function).performClick();
        QrActivity qr = opens(orders, QrActivity.class);
        // The first order in the type-1 list is the claimed coupon.
        String order = orders(1).getJSONObject(0).getString("uuid");
        // The QR link carries the order id and the user id.
        assertEquals("https://shop.example:88/templates/discount/discountUse.html?order_id=" + order
                + "&user_id=" + Repository.getPersonInfo().getUserId(), qr.getIntent().getStringExtra("qr_url"));
        assertEquals("奶茶第二杯半价", text(qr, R.id.tv_goods_name));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_goods)).getDrawable());
        // Status 14 marks the coupon as scanned. The QR screen notices this and reports it in a
        // dialog.
        merchant("m1", order, "14");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "恭喜你，扫码完成"));
        tapInDialog(R.id.bt_positive);
        assertTrue(qr.isFinishing());
        // Closing the QR screen starts the running orders screen again with a new intent.
        reachedAgain(qr, orders);
        // After the reload, the row's button asks for a review.
        waitUntil(() -> "去评价".equals(text(orderRow(orders, 0), R.id.btn_order_function)));
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.rv_order)).getAdapter().getItemCount());
    }

    /** Rule: each tab asks for its own kind and each row's button follows the order's status. */
    @Test
    public void orderTabsListTheirOwnOrders() throws Exception {
        FrameActivity frame = newUser();
        String coupon = claimCoupon();
        String hot = orderHotItem("g201", "1");
        // The hot order's merchant marks it shipped (5).
        merchant("m3", hot, "5");
        MyOrderActivity orders = fromMine(frame, R.id.ll_my_order, MyOrderActivity.class);
        // The first tab lists both orders.
        waitUntil(() -> ((RecyclerView) orders.findViewById(R.id.rv_order)).getAdapter().getItemCount() == 2);
        View shipped = orderRow(orders, 0);
        assertEquals("已发货", text(shipped, R.id.btn_order_function));
        assertFalse(shipped.findViewById(R.id.btn_order_function).isEnabled());
        // Tab 1 shows only the hot order and tab 2 only the coupon.
        chooseTab(orders, 1);
        waitUntil(() -> listed(orders).equals("帆布包"));
        chooseTab(orders, 2);
        waitUntil(() -> listed(orders).equals("奶茶第二杯半价"));
        // After the scan, tab 3 lists the coupon.
        merchant("m1", coupon, "14");
        chooseTab(orders, 3);
        // the same coupon stood on the last tab: the used one shows once its button has changed
        waitUntil(() -> listed(orders).equals("奶茶第二杯半价") && "去评价".equals(text(orderRow(orders, 0), R.id.btn_order_function)));
    }

    /** Reviewing and its check: an empty review is refused; the review is posted, the order completes and the goods show it. */
    @Test
    public void usedCouponIsReviewed() throws Exception {
        FrameActivity frame = newUser();
        // A claimed coupon that has already been scanned.
        merchant("m1", claimCoupon(), "14");
        MyOrderActivity orders = fromMine(frame, R.id.ll_my_order, MyOrderActivity.class);
        orderRow(orders, 0).findViewById(R.id.btn_order_function).performClick();
        EvaluateGoodsActivity review = opens(orders, EvaluateGoodsActivity.class);
        assertEquals("奶茶第二杯半价", text(review, R.id.tv_order_title));
        // An empty review is refused with a toast.
        tap(review, R.id.tv_go);
        assertEquals("评价内容不能为空哦 ！", ShadowToast.getTextOfLatestToast());
        type(review, R.id.et_conment_content, "很好喝");
        // Three typed characters leave the counter at 497.
        assertEquals("497", text(review, R.id.tv_comment_count));
        tap(review, R.id.tv_go);
        // Posting the review returns to the running orders screen.
        reachedAgain(review, orders);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "交易完成".equals(text(orderRow(orders, 0), R.id.btn_order_function)));
        // The review appears first among the goods' comments.
        JSONArray comments = mine("goods/detail", "uuid", "g101").getJSONObject("data").getJSONArray("comment");
        assertEquals("很好喝", comments.getJSONObject(0).getString("content"));
    }

    // ---------------------------------------------------------------- delivery addresses

    /** Settings → 收货地址管理: an address is added, edited and deleted; the list follows each step. */
    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        FrameActivity frame = newUser();
        // The settings screen opens from the Mine header.
        SettingsActivity settings = fromMine(frame, R.id.iv_mine_personl_setting, SettingsActivity.class);
        tap(settings, R.id.rl_location_manager);
        DeliveryAddressManagerActivity manager = opens(settings, DeliveryAddressManagerActivity.class);
        tap(manager, R.id.btn_add_deliver_address);
        AddOrModifyAddressActivity add = opens(manager, AddOrModifyAddressActivity.class);
        fillAddress(add, "王五", "13800000002", "北大32楼");
        tap(add, R.id.btn_address_done);
        waitUntil(add::isFinishing);
        backTo(manager, add);
        waitUntil(() -> shows(manager, "北京市 北京市 海淀区北大32楼"));
        AddOrModifyAddressActivity edit = editFirst(manager);
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        // The edit form splits the stored address back into the chosen place and the detail.
        assertEquals("北京市 北京市 海淀区", text(edit, R.id.tv_address_position));
        assertEquals("北大32楼", text(edit, R.id.et_address_position_school));
        type(edit, R.id.et_address_position_school, "北大45楼");
        tap(edit, R.id.btn_address_done);
        waitUntil(edit::isFinishing);
        assertEquals("地址已修改", ShadowToast.getTextOfLatestToast());
        backTo(manager, edit);
        waitUntil(() -> shows(manager, "北京市 北京市 海淀区北大45楼"));
        // The server stores place and detail joined by "&&". The screens show them run together.
        assertEquals("北京市 北京市 海淀区&&北大45楼", mine("address/show")
                .getJSONArray("data").getJSONObject(0).getString("receive_address"));
        AddOrModifyAddressActivity delete = editFirst(manager);
        // On the edit form, tv_go deletes the address after a confirmation.
        tap(delete, R.id.tv_go);
        assertEquals("确定删除该收货地址吗？", text(dialog(), R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        waitUntil(delete::isFinishing);
        backTo(manager, delete);
        // The list empties once the form has closed.
        waitUntil(() -> ((ListView) manager.findViewById(R.id.rcv_deliver_address)).getCount() == 0);
        assertEquals(0, mine("address/show").getJSONArray("data").length());
    }

    /** Check: the form names the first field left empty. */
    @Test
    public void addressFormNamesTheFirstEmptyField() throws Exception {
        newUser();
        // Built with no extras, so it opens as the add form.
        AddOrModifyAddressActivity form = Robolectric.buildActivity(AddOrModifyAddressActivity.class).setup().get();
        // Each save names the first empty field in the form's order. Filling that field moves the
        // toast on to the next one.
        saveExpecting(form, "请输入收货人姓名");
        type(form, R.id.et_address_name, "王五");
        saveExpecting(form, "请输入联系电话");
        type(form, R.id.et_address_number, "13800000002");
        saveExpecting(form, "请选择所在位置");
        choosePlace(form);
        saveExpecting(form, "请输入详细地址");
        // No save succeeded, so the form is still open.
        assertFalse(form.isFinishing());
    }

    /** The campaign page's "edit address" opens the prize address form; the address reaches the server. */
    @Test
    public void prizeAddressFromTheCampaignPageIsStored() throws Exception {
        newUser();
        BannerToNetActivity page = Robolectric.buildActivity(BannerToNetActivity.class, new Intent()
                .putExtra("url", "https://campaign.example:88/templates/newYear/newYearCampaign.html").putExtra("title", "新年集碎片"))
                .setup().get();
        // Calls the page's JavaScript bridge method as the page itself would.
        callBridge(page, "ActivityEditAddress");
        AddPrizeAddressActivity form = opens(page, AddPrizeAddressActivity.class);
        // The prize form checks its fields the same way as the delivery form.
        saveExpecting(form, "请输入收货人姓名");
        fillAddress(form, "赵六", "13800000003", "北大32楼");
        tap(form, R.id.btn_address_done);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        int box = 0;
        for (int chip = 0; chip < 4; chip++) { // the fourth chip comes with a box; opening it tells whether an address is known
            box = mine("activity/collectionPictures/getchips").getInt("box_id");
        }
        // The box reports that an address is known for this user.
        assertEquals("1", mine("activity/collectionPictures/openbox", "box_id", String.valueOf(box))
                .getJSONObject("box").getString("is_address"));
    }

    // ---------------------------------------------------------------- helpers

    /** The Mine tab, then a row of its header, once the header has the user's page (its taps are set then). */
    private <T extends Activity> T fromMine(FrameActivity frame, int row, Class<T> cls) throws Exception {
        tap(frame, R.id.MyBottemMineBtn);
        // The header rows exist only after the user's page has loaded, and they get their
        // listeners then. A tap made earlier would do nothing.
        waitUntil(() -> frame.findViewById(row) != null && frame.findViewById(row).hasOnClickListeners());
        tap(frame, row);
        // opens returns the activity that the tap started, of the given class.
        return opens(frame, cls);
    }

    private ListView goodsList(GoodsArroundActivity around) throws Exception {
        ListView list = (ListView) around.findViewById(R.id.lv_discount_around);
        // Waits until the goods list has arrived from the server.
        waitUntil(() -> list.getCount() > 0);
        return list;
    }

    /** Mine → 周边优惠 → the goods at that place in the list, once its detail shows. */
    private GoodsDetailActivity detail(FrameActivity frame, int place) throws Exception {
        GoodsArroundActivity around = fromMine(frame, R.id.ll_mine_discount_around, GoodsArroundActivity.class);
        ListView list = goodsList(around);
        // The title is read before the click so the detail can be waited on until it shows the
        // same name.
        String name = text(list.getAdapter().getView(place, null, list), R.id.tv_goods_title);
        // Places are counted from the top of the list, in the adapter's order.
        list.performItemClick(null, place, place);
        GoodsDetailActivity detail = opens(around, GoodsDetailActivity.class);
        waitUntil(() -> shows(detail, name));
        return detail;
    }

    /** A route called as the signed-in user. */
    private JSONObject mine(String route, String... fields) throws Exception {
        // The token is read at each call, so it always belongs to whoever signed in last.
        return callServer(Repository.getToken(), route, fields);
    }

    private JSONObject goodsInfo(String uuid) throws Exception {
        return mine("goods/detail", "uuid", uuid).getJSONObject("data").getJSONObject("goods_info");
    }

    /** Orders made by other screens: a claimed coupon and a hot item to an address; each gives the order id. */
    private String claimCoupon() throws Exception {
        // The coupon order gives no address (id 0).
        mine("order/add", "order_address_id", "0", "order_money", "9.9", "goods_type", "1",
                "merchant_id", "m1", "goods_id", "g101", "num", "1", "now_price", "9.9");
        // The first order in the type-1 list is taken as the one just made.
        return orders(1).getJSONObject(0).getString("uuid");
    }

    private String orderHotItem(String goods, String count) throws Exception {
        // Adds a new address on each call. The first address listed is the one used.
        mine("address/add", "receiver", "张三", "receive_tel", "13800000001",
                "receive_address", "北京市 北京市 海淀区&&北大32楼");
        String address = mine("address/show").getJSONArray("data").getJSONObject(0).getString("uuid");
        // count is the number of items, so passing all the stock that is left sells the goods out.
        mine("order/add", "order_address_id", address, "order_money", "39", "goods_type", "2",
                "merchant_id", "m3", "goods_id", goods, "num", count, "now_price", "39");
        return orders(1).getJSONObject(0).getString("uuid");
    }

    private JSONArray orders(int type) throws Exception {
        // An empty last_order_id asks for the first page.
        return mine("order/list", "type", String.valueOf(type), "last_order_id", "").getJSONArray("data");
    }

    private View orderRow(MyOrderActivity orders, int place) throws Exception {
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_order);
        // Waits until the row at that position has been bound.
        waitUntil(() -> list.findViewHolderForAdapterPosition(place) != null);
        return list.findViewHolderForAdapterPosition(place).itemView;
    }

    /** The titles of the listed orders, joined by ",". */
    private String listed(MyOrderActivity orders) {
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_order);
        StringBuilder titles = new StringBuilder();
        // Only attached children are read, so rows that are not laid out are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i == 0 ? "" : ",").append(text(list.getChildAt(i), R.id.tv_order_title));
        }
        return titles.toString();
    }

    private void chooseTab(MyOrderActivity orders, int place) {
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tab_order_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(place).performClick();
        idleFor(100);
    }

    private AddOrModifyAddressActivity editFirst(DeliveryAddressManagerActivity manager) throws Exception {
        ListView list = (ListView) manager.findViewById(R.id.rcv_deliver_address);
        // Opens the edit form for the first row's address.
        list.getChildAt(0).findViewById(R.id.btn_address_item_edit).performClick();
        return opens(manager, AddOrModifyAddressActivity.class);
    }

    private void fillAddress(Activity form, String name, String tel, String detail) {
        // Fills the fields in the order the form checks them: name, phone, place, detail.
        type(form, R.id.et_address_name, name);
        type(form, R.id.et_address_number, tel);
        choosePlace(form);
        type(form, R.id.et_address_position_school, detail);
    }

    private void saveExpecting(Activity form, String toast) {
        tap(form, R.id.btn_address_done);
        // The toast is read right after the tap.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The merchant's own system changes the status of an order of its goods (shipped 5, handed over or scanned 14). */
    private void merchant(String merchantId, String order, String status) throws Exception {
        // No token is sent, so the route is called on the merchant's side rather than as a user.
        callServer(null, "merchant/orderstatus", "merchant_id", merchantId, "order_id", order, "order_status", status);
    }

    /** 所在位置 → the first place in the choice. */
    private void choosePlace(Activity form) {
        tap(form, R.id.ll_address_position);
        Dialog choice = ShadowDialog.getLatestDialog();
        // The place is found by its text. Choosing it closes the dialog.
        find(choice.getWindow().getDecorView(), "北京市 北京市 海淀区").performClick();
        assertFalse(choice.isShowing());
    }

    /** {@code from} starts the running {@code target} again (CLEAR_TOP | SINGLE_TOP): it gets the new intent. */
    private void reachedAgain(Activity from, Activity target) throws Exception {
        // started gives the intent that from launched for the target's class. Instrumentation then
        // calls the target's onNewIntent with it, as the system does for an activity that is
        // already running.
        new Instrumentation().callActivityOnNewIntent(target, started(from, target.getClass()));
        idleFor(100);
    }
}
