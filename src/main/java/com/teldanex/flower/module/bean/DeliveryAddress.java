/*
 * A delivery address with id, receiver, phone and address text. It implements Serializable, so it
 * can be put into a Bundle or an Intent extra. uuid is read-only, while the other three fields can
 * be edited in place.
 */
package com.teldanex.flower.module.bean;

import java.io.Serializable;

/** 收货地址 **/
public class DeliveryAddress implements Serializable {
    private String uuid;
    // 收货人
    private String receiver;
    // 电话
    private String receive_tel;
    // 地址
    private String receive_address;

    /**
     * uuid has no setter, so it keeps the value read in.
     */
    public String getUuid() {
        return uuid;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceive_tel() {
        return receive_tel;
    }

    public void setReceive_tel(String receive_tel) {
        this.receive_tel = receive_tel;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }
}
