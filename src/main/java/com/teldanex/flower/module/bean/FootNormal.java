/*
 * A FootContent subclass that passes "4" to its parent in the constructor and holds one count,
 * kept as a string.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.mutitypeadapter.FootContent;

public class FootNormal extends FootContent {
    private String count;
    public static final String TYPE = "4";

    public FootNormal() {
        super(TYPE);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
