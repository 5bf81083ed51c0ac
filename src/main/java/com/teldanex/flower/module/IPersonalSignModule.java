/*
 * Declares one call that saves a personal sign string and reports through a SimpleBackInfo
 * callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IPersonalSignModule {
    void savePersonalSign(String sign, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);
}
