/*
 * Supplies a Context and receives encounter data: the EncounterBean, one person's images and like
 * or unlike results. Also receives SimpleBackInfo replies for setting an encounter and for
 * starting a chat.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;

/**
 * 偶遇
 */

public interface IEcounterView {

    Context getCon();

    void showEncounter(EncounterBean encounterBean);

    void showImgsOfPerson(EncounterUserBean encounterUserBean);

    void setEncouner(SimpleBackInfo simpleBackInfo);

    void handleEncounterChat(SimpleBackInfo simpleBackInfo);

    void likeOrUnlikeEncounter(EncounterLoveBean encounterLoveBean);
}
