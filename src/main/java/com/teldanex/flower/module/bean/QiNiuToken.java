/*
 * Carries the upload token the server issues before a file upload.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 七牛上传凭证 **/
public class QiNiuToken extends BaseBean {
    // 七牛上传凭证
    private String token;

    public String getToken() {
        return token;
    }
}
