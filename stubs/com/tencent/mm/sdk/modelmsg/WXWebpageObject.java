/*
 * Stand-in for the WeChat SDK's WXWebpageObject: a web page link to share.
 */
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    private static final int MAX_URL_LENGTH = 10 * 1024;

    public String webpageUrl;

    public WXWebpageObject() {
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl) && webpageUrl.length() <= MAX_URL_LENGTH;
    }
}
