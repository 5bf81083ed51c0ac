/*
 * Delivers user search results and supplies a Context for the request.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.UserSearchBean;

public interface IUserSearchView {
    void searchUserSuccess(UserSearchBean data);
    Context getCon();
}
