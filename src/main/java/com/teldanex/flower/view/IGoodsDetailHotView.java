/*
 * Same as the discount detail view, minus ordering: goods info, comments, a Context and a failure
 * signal.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;

public interface IGoodsDetailHotView {
    void showGoodsDetail(GoodsDetailBean.GoodsInfoBean goodsInfoBean);

    void getDataFail();

    Context getCon();

    void showComments(GoodsCommentBean goodsCommentBean);
}
