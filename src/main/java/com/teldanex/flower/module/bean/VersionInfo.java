/*
 * Describes the releases offered for update: BaseBean supplies the common response fields, and
 * config lists one ConfigBean per platform entry, each with a version number, version name,
 * release notes and download address.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 版本信息 **/
public class VersionInfo extends BaseBean {
    private List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    /**
     * A type of "1" marks the Android entry. version and v_name are both strings, so any
     * comparison with the installed version must convert them first.
     */
    public static class ConfigBean {
        // 1 安卓
        private String type;
        // 版本号
        private String version;
        // 版本名
        private String v_name;
        // 更新说明
        private String remark;
        // 下载地址
        private String url;

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public String getV_name() {
            return v_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
