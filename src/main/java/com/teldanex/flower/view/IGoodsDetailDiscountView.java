/*
 * Shows the nested GoodsInfoBean rather than the whole GoodsDetailBean, along with its comments.
 * Supplies a Context, signals load failure, and receives the reply after an order is added.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IGoodsDetailDiscountView {
    void showGoodsDetail(GoodsDetailBean.GoodsInfoBean goodsInfoBean);

    void getDataFail();

    Context getCon();

    void showComments(GoodsCommentBean goodsCommentBean);

    void addOrderSuccess(SimpleBackInfo simpleBackInfo);
}
