/*
 * Callbacks for releasing or editing a share and publishing an encounter, with one shared failure
 * callback and a Context.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IReleaseShareView {
    void onFailed();
    void showReleaseShareSuccess(ReleaseShareBackInfo data);
    void showEditShareSuccess(SimpleBackInfo data);
    void handlePublishEncounter(SimpleBackInfo data);

    Context getCon();
}
