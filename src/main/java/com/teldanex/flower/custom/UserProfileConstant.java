package com.teldanex.flower.custom;

/**
 * Keys for IM user profile values
 */
public class UserProfileConstant {

    /**
     * Each value equals its field name. The values are storage keys, so renaming a value stops
     * data saved under the old key from being read.
     */
    public static final String from_hx_user_id = "from_hx_user_id";//对方hxid
    public static final String from_user_id = "from_user_id";//对方userid
    public static final String userProfileType = "userProfileType";//消息展示类型
    public static final String userName = "userName";//对方用户昵称
    public static final String userSex = "userSex";//对方用户性别
    public static final String userHeadImgUrl = "userHeadImgUrl";//对方用户头像
    public static final String userUniversity = "userUniversity";//对方用户学校
    public static final String content = "content";//揭露内容
    public static final String contentImgUrl = "contentImgUrl";//揭露头像

}
