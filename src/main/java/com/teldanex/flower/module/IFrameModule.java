/*
 * App-wide calls: the message count, app messages for an id, reporting a duration string for an
 * id, resetHxPsw for an id, a registration call, and version info. Each reply comes through an
 * IResponseCallback typed with its own bean, and countDuration and resetHxPsw both reply with
 * SimpleBackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IFrameModule {
	void getMessageNum(IResponseCallback<MessageNumBackInfo> callback);

	void getAppMessages(String id, IResponseCallback<AppMessagesBackInfo> callback);

	void countDuration(String id, String duration, IResponseCallback<SimpleBackInfo> callback);

	void resetHxPsw(String id, IResponseCallback<SimpleBackInfo> callback);

	void registerEaseMob(IResponseCallback<EaseMobBackInfo> callback);

	void reqVersionInfo(IResponseCallback<VersionInfo> callback);

}
