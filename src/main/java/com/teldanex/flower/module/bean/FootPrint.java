/*
 * Holds a footprint list as a count string and a list of FootPrintInfo entries, each with a type,
 * a time, a uuid and a FootPrintContent payload. The count is stored apart from the list, so
 * nothing here keeps it equal to the size of data.
 */
package com.teldanex.flower.module.bean;

import java.io.Serializable;
import java.util.List;

public class FootPrint {
    /****足迹列表返回结构*******/
    private String count;
    private List<FootPrintInfo> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<FootPrintInfo> getData() {
        return data;
    }

    public void setData(List<FootPrintInfo> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing FootPrint.
     */
    public class FootPrintInfo implements Serializable {
        /**
         * The type string is kept as given; which payload shape it signals is decided outside this
         * class.
         */
        private String type;
        private String gmt_time;
        private String uuid;
        private FootPrintContent data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGmt_time() {
            return gmt_time;
        }

        public void setGmt_time(String gmt_time) {
            this.gmt_time = gmt_time;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public FootPrintContent getData() {
            return data;
        }

        public void setData(FootPrintContent data) {
            this.data = data;
        }
    }
}
