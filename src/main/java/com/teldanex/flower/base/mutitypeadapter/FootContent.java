/*
 * Base for footprint list entries. Each entry carries an item type string that is fixed at
 * construction and exposed only through a getter.
 */
package com.teldanex.flower.base.mutitypeadapter;

/**
 * 足迹列表多类型条目的基类
 */
public class FootContent {
    // 条目类型，不参与json解析
    private transient String itemType;

    public FootContent(String itemType) {
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }
}
