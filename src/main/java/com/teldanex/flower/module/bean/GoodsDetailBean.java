/*
 * Carries a GoodsInfoBean that groups one product's GoodsInfo with a list of related GoodsInfo
 * items and a list of GoodsCommentInfo comments. Callers reach each part through getData first,
 * and any part stays null until set.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean extends BaseBean {
    private GoodsInfoBean data;

    public GoodsInfoBean getData() {
        return data;
    }

    public void setData(GoodsInfoBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing GoodsDetailBean.
     */
    public class GoodsInfoBean implements Serializable {
        private GoodsInfo goods_info;
        /**
         * related_goods reuses GoodsInfo, the same type as goods_info, so the main item and its
         * related items share one shape.
         */
        private List<GoodsInfo> related_goods;
        private List<GoodsCommentInfo> comment;

        public GoodsInfo getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfo goods_info) {
            this.goods_info = goods_info;
        }

        public List<GoodsInfo> getRelated_goods() {
            return related_goods;
        }

        public void setRelated_goods(List<GoodsInfo> related_goods) {
            this.related_goods = related_goods;
        }

        public List<GoodsCommentInfo> getComment() {
            return comment;
        }

        public void setComment(List<GoodsCommentInfo> comment) {
            this.comment = comment;
        }
    }
}
