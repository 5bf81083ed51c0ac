/*
 * Supplies a Context and receives a GoodsInfoList, either the normal listing or search results, or
 * a failure signal.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.GoodsInfoList;

public interface IGoodsAroundView {

    Context getCon();

    void showGoodsList(GoodsInfoList goodsInfoList);

    void getGoodsListFail();

    void showGoodsSearch(GoodsInfoList goodsInfoList);
}
