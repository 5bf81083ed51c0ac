/*
 * Holds one page of encounter results: the items, a marker for whether the user has published a
 * photo yet, the filter setup and the user's own photo. Each value is read through a getter only,
 * so the object is read-only once filled.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 邦邦列表 **/
public class EncounterBean extends BaseBean {
    /**
     * Returned as held, with no copy and no null check, so changes a caller makes to the list show
     * up here.
     */
    private List<EncounterDataItem> data;
    // 0 还没发布过照片
    private String is_publish;
    // 筛选设置
    private Setup setup;
    // 我的邦邦
    private UserInfo user_info;

    public List<EncounterDataItem> getData() {
        return data;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public Setup getSetup() {
        return setup;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    /**
     * Filter codes are kept as text, so compare distance with "0" as a String before parsing it as
     * a number.
     */
    public static class Setup {
        // 1男 2女 3不限
        private String gender;
        // 0 只看本校，否则为距离
        private String distance;
        // 被喜欢次数
        private String likes_num;

        public String getGender() {
            return gender;
        }

        public String getDistance() {
            return distance;
        }

        public String getLikes_num() {
            return likes_num;
        }
    }

    public static class UserInfo {
        // 我的照片
        private String encounter_img;

        public String getEncounter_img() {
            return encounter_img;
        }
    }
}
