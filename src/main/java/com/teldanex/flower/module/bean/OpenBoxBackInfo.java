/*
 * Result of opening a gift box: a nested Box with its id, type code, cash amount, a word and
 * whether an address is on file. Every value is text, so the amount must be parsed before any
 * arithmetic.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 打开礼盒结果 **/
public class OpenBoxBackInfo extends BaseBean {
    // 礼盒
    private Box box;

    public Box getBox() {
        return box;
    }

    public static class Box {
        private String box_id;
        // 4 红包
        private String type;
        // 红包金额
        private String price;
        // 口令
        private String word;
        // 1 已填地址
        private String is_address;

        public String getBox_id() {
            return box_id;
        }

        /**
         * Returns the raw code; compare it with equals("4"), since == on Strings tests identity.
         */
        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getWord() {
            return word;
        }

        public String getIs_address() {
            return is_address;
        }
    }
}
