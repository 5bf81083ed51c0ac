/*
 * Carries a single EncounterLove pair made of a left and a right EncounterDataItem, reached
 * through getData; either side stays null until set.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/**恋爱结果页的左右子项**/
public class EncounterLoveBean extends BaseBean {
    private EncounterLove data;

    public EncounterLoveBean.EncounterLove getData() {
        return data;
    }

    public void setData(EncounterLoveBean.EncounterLove data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * EncounterLoveBean and cannot be built without one.
     */
    public class EncounterLove {
        /**
         * left and right are package-private as well as having accessors.
         */
        EncounterDataItem left;
        EncounterDataItem right;

        public EncounterDataItem getLeft() {
            return left;
        }

        public void setLeft(EncounterDataItem left) {
            this.left = left;
        }

        public EncounterDataItem getRight() {
            return right;
        }

        public void setRight(EncounterDataItem right) {
            this.right = right;
        }
    }
}
