/*
 * Supplies the chosen university and entry year, the invitation code, school id, sex, type and
 * nickname from a profile-completion screen. Receives the university list, the user image as a
 * Bitmap, the completion reply or a failure signal.
 */
package com.teldanex.flower.view;

import android.graphics.Bitmap;

import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.University;

import java.util.List;

/**完善信息界面*/
public interface ICompleteInfoView {
    //选择大学
    String getUniversity();

    //选择大学年份（入学年份）
    String getUniversityYear();

    //填写邀请码
    String getInvitaionCode();

    //跳转到首页（主页）
    void jumpToSourceActivity();

    //完成编辑
    void complete();

    int getSchoolID();

    void showUniversity(List<University> universities);

    void showOnComplete(CompleteInfoBackInfo completeInfoBackInfo);

    void showUserImg(Bitmap bitmap);

    void onFailure();



    int getSex();

    int getType();

    String getNickName();
}
