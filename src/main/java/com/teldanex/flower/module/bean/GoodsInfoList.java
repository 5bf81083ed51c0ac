/*
 * Wraps one list of products from the server; getData returns the list as held.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 商品列表 **/
public class GoodsInfoList extends BaseBean {
    private List<GoodsInfo> data;

    public List<GoodsInfo> getData() {
        return data;
    }
}
