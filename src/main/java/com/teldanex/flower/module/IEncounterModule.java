/*
 * Encounter calls keyed by a user id: fetch encounters from latitude, longitude, sex and city,
 * start a chat with another user, like or unlike by an int type, load a person's images, and save
 * encounter settings.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IEncounterModule {
	void getEncounter(String id, float latitude, float longitude, String sex, String city, IResponseCallback<EncounterBean> callback);
	void encounterChat(String id, String chatUserId, IResponseCallback<SimpleBackInfo> callback);
	void likeOrUnlikeEncounter(String id, String encounterId, int type, IResponseCallback<EncounterLoveBean> callback);
	void getAllImgsOfPerson(String userId, IResponseCallback<EncounterUserBean> callback);
	/**
	 * Here sex is an int, while getEncounter takes it as a string.
	 */
	void setEncounter(int encounterStatus, int sex, IResponseCallback<SimpleBackInfo> callback);
}
