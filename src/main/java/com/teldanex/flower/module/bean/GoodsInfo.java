/*
 * Describes one product offer: its name, description, cover and gallery images, current and
 * original price, stock and sold counts, a sale window, claim state and merchant. Every field
 * except is_get is text, so numbers must be parsed before any arithmetic. Serializable, so the
 * item can be passed whole.
 */
package com.teldanex.flower.module.bean;

import java.io.Serializable;
import java.util.List;

/** 商品 **/
public class GoodsInfo implements Serializable {
    private String uuid;
    // 1 优惠 2 热卖
    private String type;
    private String goods_name;
    private String goods_desc;
    // 封面
    private String cover;
    // 图片
    private List<String> pic_arr;
    // 图片宽
    private List<String> width;
    // 图片高
    private List<String> height;
    // 现价
    private String now_price;
    // 原价
    private String old_price;
    // 库存
    private String goods_num;
    // 已售
    private String goods_sell_num;
    // 评论数
    private String comment_count;
    // 开始时间（秒）
    private String start_time;
    // 结束时间（秒）
    private String end_time;
    // 领取状态
    private int is_get;
    private String merchant_id;
    private String merchant_name;
    private String address;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getCover() {
        return cover;
    }

    /**
     * pic_arr, width and height are separate lists with no size check here, so check their lengths
     * before pairing entry i across them.
     */
    public List<String> getPic_arr() {
        return pic_arr;
    }

    public List<String> getWidth() {
        return width;
    }

    public List<String> getHeight() {
        return height;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_sell_num() {
        return goods_sell_num;
    }

    public String getComment_count() {
        return comment_count;
    }

    /**
     * Seconds held as text; multiply by 1000 before comparing with System.currentTimeMillis(),
     * e.g. "60" becomes 60000.
     */
    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Unlike the other values this is an int, so it reads 0 when absent instead of null.
     */
    public int getIs_get() {
        return is_get;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getAddress() {
        return address;
    }
}
