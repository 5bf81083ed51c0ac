/*
 * Callbacks that deliver a personal page's data or report failure.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.PersonalPage;

public interface IPersonalInfoView {

    void showData(PersonalPage data);

    void onFailure();
}
