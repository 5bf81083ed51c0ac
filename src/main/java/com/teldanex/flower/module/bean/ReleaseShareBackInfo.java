/*
 * Result of publishing a share, carrying only the new share's id as a String.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 发布分享结果 **/
public class ReleaseShareBackInfo extends BaseBean {
    // 新发布的分享id
    private String share_id;

    public String getShare_id() {
        return share_id;
    }
}
