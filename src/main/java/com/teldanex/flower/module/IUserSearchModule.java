/*
 * Declares user search by key with an int tag and a lastId, plus adding or cancelling a concern
 * for a user id, and each result goes to its callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserSearchBean;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IUserSearchModule {
    void getSearchUsers(String key, int tag, String lastId, IResponseCallback<UserSearchBean> userSearchBeanIResponseCallback);

    void addConcern(String userId, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);

    void cancleConcern(String userId, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);
}
