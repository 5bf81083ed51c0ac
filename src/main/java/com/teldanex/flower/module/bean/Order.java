/*
 * Holds one order as plain fields: identifiers, status values, money, payment way, time and the
 * ordered GoodsInfo. Every value except goods is a string, so amounts and flags are not converted
 * or checked here, and the class does not extend BaseBean.
 */
package com.teldanex.flower.module.bean;

public class Order {

    private String uuid;
    /**
     * order_no and uuid are kept as separate strings, and this class does not tie them together.
     */
    private String order_no;
    /**
     * order_status and status are two distinct fields, so setting one leaves the other unchanged.
     */
    private String order_status;
    private String user_id;
    private String order_address_id;
    /**
     * Money is a string, so callers must parse it before arithmetic, and a null or non-numeric
     * value passes through untouched.
     */
    private String order_money;
    private String goods_type;
    private String merchant_id;
    /**
     * is_comment is a string flag rather than a boolean, and the values that mean commented are
     * not defined here.
     */
    private String is_comment;
    private String pay_way;
    private String gmt_time;
    private String status;
    /**
     * The only nested object is a single GoodsInfo rather than a list, so one order carries one
     * goods entry.
     */
    private GoodsInfo goods;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_address_id() {
        return order_address_id;
    }

    public void setOrder_address_id(String order_address_id) {
        this.order_address_id = order_address_id;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getGmt_time() {
        return gmt_time;
    }

    public void setGmt_time(String gmt_time) {
        this.gmt_time = gmt_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }
}
