/*
 * Holds two integer ids, a box id and a chip id, on top of whatever BaseBean carries; both stay 0
 * until set.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class ChipBackInfo extends BaseBean {
    //宝箱id
    private int box_id;
    //筹码id
    private int chip_id;

    public int getBox_id() {
        return box_id;
    }

    public void setBox_id(int box_id) {
        this.box_id = box_id;
    }

    public int getChip_id() {
        return chip_id;
    }

    public void setChip_id(int chip_id) {
        this.chip_id = chip_id;
    }
}
