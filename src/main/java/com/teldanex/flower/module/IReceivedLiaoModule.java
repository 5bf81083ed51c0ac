/*
 * Declares banter calls that list banters from a banterId, mark one banter read and mark all
 * banters read, each reporting through its callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.BanterBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IReceivedLiaoModule {
    void getBanterList(String banterId, IResponseCallback<BanterBackInfo> banterBackInfoIResponseCallback);

    void markBanterAsRead(String banterId, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);

    void markAllBanterAsRead(IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);
}
