/*
 * Carries a GoodsCommentInfoList whose single field is the comment list, so callers reach the
 * comments as getData().getComment(), and either step may be null when unset.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

public class GoodsCommentBean extends BaseBean{
    private GoodsCommentInfoList data;

    public GoodsCommentInfoList getData() {
        return data;
    }

    public void setData(GoodsCommentInfoList data) {
        this.data = data;
    }

    /**
     * A non-static inner class, tied to an enclosing GoodsCommentBean instance.
     */
    public class GoodsCommentInfoList{
        private List<GoodsCommentInfo> comment;

        public List<GoodsCommentInfo> getComment() {
            return comment;
        }

        public void setComment(List<GoodsCommentInfo> comment) {
            this.comment = comment;
        }
    }
}
