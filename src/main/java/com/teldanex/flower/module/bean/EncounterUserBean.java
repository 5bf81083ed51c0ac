/*
 * Carries an EncounterUserData whose only content is a list of EncounterImgInfo, reached as
 * getData().getImg().
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

public class EncounterUserBean extends BaseBean {
    EncounterUserData data;

    public EncounterUserData getData() {
        return data;
    }

    public void setData(EncounterUserData data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, it needs an enclosing EncounterUserBean instance to be
     * constructed.
     */
    public class EncounterUserData {
        private List<EncounterImgInfo> img;

        public List<EncounterImgInfo> getImg() {
            return img;
        }

        public void setImg(List<EncounterImgInfo> img) {
            this.img = img;
        }
    }
}
