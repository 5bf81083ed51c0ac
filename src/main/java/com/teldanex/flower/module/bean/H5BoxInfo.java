/*
 * Holds only the id of a gift box that a web page asks to open.
 */
package com.teldanex.flower.module.bean;

/** 网页打开礼盒 **/
public class H5BoxInfo {
    // 礼盒id
    private String boxId;

    public String getBoxId() {
        return boxId;
    }
}
