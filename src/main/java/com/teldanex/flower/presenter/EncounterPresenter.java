/*
 * Presenter for the encounter screen: each public method forwards its arguments to an
 * IEncounterModule built from the view's context, and an anonymous IResponseCallback carries the
 * reply back. The view is called only when the reply's status is 0, and every network failure
 * shows the same toast without calling the view. encounterChat also takes a dialog callback, which
 * runs before the view is notified. In that method alone, a non-zero status is reported to the
 * user as the server's message.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.custom.dialog.EncounterDialog;
import com.teldanex.flower.module.IEncounterModule;
import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.EncountermoduleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IEcounterView;

/**
 * 邂逅
 */

public class EncounterPresenter extends BasePresenter {

    private IEcounterView iEcounterView;
    private IEncounterModule iEncounterModule;

    public EncounterPresenter(IEcounterView view) {
        this.iEcounterView = view;
        // The module is created here from the view's context, so the view must already be able to
        // supply a context when the presenter is constructed.
        iEncounterModule = new EncountermoduleImp(iEcounterView.getCon());
    }

    /**
     * 获取邂逅人
     *
     * @param userId  用戶id
     * @param lat     緯度
     * @param lng     經度
     * @param lastId  最後id
     * @param filters 過濾
     */
    public void getEncounter(String userId, float lat, float lng, String lastId, String filters) {
        // lastId and filters pass through unchanged, so paging and filter rules are set by the
        // module and server, not here.
        iEncounterModule.getEncounter(userId, lat, lng, lastId, filters, new IResponseCallback<EncounterBean>() {
            @Override
            public void onSuccess(EncounterBean data) {
                // A null bean, or any status other than 0, leaves the view unchanged and shows no
                // toast.
                if (data != null) {
                    if (data.getStatus() == 0) {
                        iEcounterView.showEncounter(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 喜欢或者不喜欢某人
     *
     * @param user_id_minor 被点击的用戶id
     * @param encounter_id  邂逅的id
     * @param type          类型
     */
    public void likeOrUnlickEncounter(String user_id_minor, String encounter_id, int type) {
        iEncounterModule.likeOrUnlikeEncounter(user_id_minor, encounter_id, type, new IResponseCallback<EncounterLoveBean>() {
            @Override
            public void onSuccess(EncounterLoveBean data) {
                // Status 0 is the only success case; any other status is dropped without telling
                // the user.
                if (data.getStatus() == 0) {
                    iEcounterView.likeOrUnlikeEncounter(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 获取个人的照片
     *
     * @param user_id 用戶Id
     */
    public void getAllImgsOfPerson(String user_id) {
        iEncounterModule.getAllImgsOfPerson(user_id, new IResponseCallback<EncounterUserBean>() {
            @Override
            public void onSuccess(EncounterUserBean data) {
                // Same rule as the other lookups: the photo list reaches the view only when the
                // status is 0.
                if (data.getStatus() == 0) {
                    iEcounterView.showImgsOfPerson(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 邂逅的聊天
     *
     * @param content    发送的内容
     * @param to_user_id 要发送人的id
     */
    public void encounterChat(String content, String to_user_id, final EncounterDialog.OnSendClickCallbaack callback) {
        iEncounterModule.encounterChat(content, to_user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // On status 0 the dialog callback runs first, then the view handles the reply,
                // then a success toast appears. On any other status the server message is toasted,
                // and neither the callback nor the view is called.
                if (data.getStatus() == 0) {
                    callback.callback();
                    iEcounterView.handleEncounterChat(data);
                    ToastUtils.showShort(BaseApplication.getContext(), "发送成功");
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 设置邂逅
     *
     * @param gender   性别
     * @param distance 距离
     */
    public void setEncounter(int gender, int distance) {
        iEncounterModule.setEncounter(gender, distance, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // The view hears only about an accepted setting, so a rejected gender or distance
                // change has no visible effect.
                if (data.getStatus() == 0) {
                    iEcounterView.setEncouner(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

}
