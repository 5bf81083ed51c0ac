/*
 * Wraps a list of ShareBean entries in a field named data, whose accessors are getShare and
 * setShare.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/**关注的人的分享解析详情**/
public class ConcernShare extends BaseBean{
   private List<ShareBean>  data;

    public List<ShareBean> getShare() {
        return data;
    }

    public void setShare(List<ShareBean> share) {
        this.data = share;
    }
}
