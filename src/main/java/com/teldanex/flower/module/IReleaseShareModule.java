/*
 * Declares publishing a new share, editing an existing one and publishing an encounter for a
 * share.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IReleaseShareModule {
    /**
     * Location travels as latitude and longitude strings, anonymous and syncToMoments are ints,
     * and the result is a ReleaseShareBackInfo.
     */
    void releaseShare(String distinctId, int category, int shareType, String title, String contenet, String images, int visibility, String placeName, String latitude, String longitude, String csCode, String hashTag, int anonymous, int syncToMoments, IResponseCallback<ReleaseShareBackInfo> callback);

    /**
     * Takes the same fields as releaseShare plus shareId but without syncToMoments, and returns
     * only a SimpleBackInfo.
     */
    void editShare(String shareId, String distinctId, int category, int shareType, String title, String contenet, String images,
                   int visibility, String placeName, String latitude, String longitude, String csCode,
                   String hashTag, int anonymous, IResponseCallback<SimpleBackInfo> callback);


    void publishEnconunter(String shareId, String location, String hashTag, String content, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);
}
