package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for Easemob's EMImageMessageBody: a picture message. The local path is the picture on
 * this device; the remote URL is set when the stand-in server has stored the picture
 * (a file: URL of the server's copy). On the receiver's side the local path is the downloaded copy.
 */
public class EMImageMessageBody extends EMMessageBody {

    private String localUrl;
    private String remoteUrl;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    private EMImageMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    EMMessageBody copy() {
        return new EMImageMessageBody(localUrl, remoteUrl);
    }
}
