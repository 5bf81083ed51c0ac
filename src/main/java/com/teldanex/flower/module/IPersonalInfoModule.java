/*
 * Declares loading a personal page from both myId and userId, adding or cancelling a concern for a
 * user and liking a share, each reporting through a callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.PersonalPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IPersonalInfoModule {
    void getPersonalPage(String myId, String userId, IResponseCallback<PersonalPage> callback);
    void addConcern(String userId, IResponseCallback<SimpleBackInfo> callback);
    void cancleConcern(String userId, IResponseCallback<SimpleBackInfo> callback);
    void addShareLike(String shareId, IResponseCallback<SimpleBackInfo> callback);
}
