/*
 * Helpers for the chat SDK account of the logged-in user and for sending chat messages. The chat
 * user id and password are both derived from the server user id held by Repository.getPersonInfo,
 * so they stay stable for one user, and both lookups return null when no user info or id is
 * stored. Profile messages are plain text messages tagged with a marker attribute, and
 * isUserProfileTXTMessage recognizes them by that same marker.
 */
package com.teldanex.flower.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.bean.UserProfile;
import com.teldanex.flower.view.activity.FrameActivity;

public class HXUtils {
    /**
     * 获取当前登录用户的环信用户id
     */
    public static String getCurrentUserId() {
        PersonalInfo personalInfo = Repository.getPersonInfo();
        if (personalInfo != null) {
            String userId = personalInfo.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                LogUtil.info(FrameActivity.class,"getCurrentUserId==="+userId);
                return getHXUserId(userId);
            }
        }
        return null;
    }

    /**
     * 获取当前登录用户的用户id进行md5处理之后的密码
     */
    public static String getCurrentHxPsw() {
        PersonalInfo personalInfo = Repository.getPersonInfo();
        if (personalInfo != null) {
            String userId = personalInfo.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                LogUtil.info(FrameActivity.class,"getCurrentHxPsw==="+userId);
                // The password is the user id with dashes removed, then a fixed suffix appended,
                // then md5-hashed by EncryUtils.
                return EncryUtils.md5Encode(getHXPsw(userId) + "HX_PSW_SALT");
            }
        }
        return null;
    }

    /**
     * 将服务器返回的用户id转换为环信用户id
     */
    public static String getHXUserId(String userId) {
        // The "z" is appended before dashes are stripped, e.g. "12-ab" becomes "12abz"; a null id
        // gives "nullz".
        return (userId + "z").replace("-", "");
    }

    /**
     * 重新处理后id
     */
    private static String getHXPsw(String userId) {
        // Returns null for a null or empty id; getCurrentHxPsw checks the id first, so there it
        // always gets a string.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return userId.replace("-", "");
    }

    /**
     * 判断该消息是否是用户资料消息
     */
    public static boolean isUserProfileTXTMessage(EMMessage message) {
        boolean result = false;
        /**
         * 判断消息是否是用户的详细资料
         */
        String type = message.getStringAttribute("userProfileType",null);
        // Only the marker attribute's value decides the result: true when it equals
        // "userProfileType", false when it is absent or different.
        if (type != null && "userProfileType".equals(type)){
            String from_hx_user_id = message.getStringAttribute("from_hx_user_id",null);
            String from_user_id = message.getStringAttribute("from_user_id",null);
            String userName = message.getStringAttribute("userName",null);
            String userSex = message.getStringAttribute("userSex",null);
            String userHeadImgUrl = message.getStringAttribute("userHeadImgUrl",null);
            String contentImgUrl = message.getStringAttribute("contentImgUrl",null);
            String content = message.getStringAttribute("content",null);
            String userUniversity = message.getStringAttribute("userUniversity",null);
            result = true;
        }
        return result;
    }


    /**
     * 发送用户资料消息
     */
    public static void sendUserProfileMessage(UserProfile userProfile) {
        /**
         * 这里重要的是create第二个参数是接收方的环信用户id
         */
        EMMessage message = EMMessage.createTxtSendMessage("用户简介",userProfile.getToUserId());
        /**
         * 通过setAttribute的方式封装用户资料字段
         * 标识为是userProfile
         */
        message.setAttribute("userProfileType","userProfileType");
        // These attribute keys must match the ones read back in isUserProfileTXTMessage.
        message.setAttribute("from_user_id",userProfile.getFromUserId());
        message.setAttribute("from_hx_user_id",userProfile.getFrom_hx_user_id());
        message.setAttribute("userName",userProfile.getUserName());
        message.setAttribute("userSex",userProfile.getUserSex());
        message.setAttribute("userHeadImgUrl",userProfile.getUserHeadImgUrl());
        message.setAttribute("contentImgUrl",userProfile.getContentImgUrl());
        message.setAttribute("content",userProfile.getContent());
        message.setAttribute("userUniversity",userProfile.getUserUniversity());

        /**
         * 调用SDK中的发送消息接口
         */
        EMClient.getInstance().chatManager().sendMessage(message);
        LogUtils.i("hx===HXUtils===发送打招呼(用户资料)的消息");
    }



    /**
     * 发送简单的私聊回复
     */
    public static void sendSimpleChatMessage(UserProfile userProfile) {
        // Sends only the content as text with no marker attribute, so isUserProfileTXTMessage
        // returns false for these messages.
        EMMessage message = EMMessage.createTxtSendMessage(userProfile.getContent(), userProfile.getToUserId());
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
