/*
 * Saves and reads the login state in SPUtils. That state covers whether an auto-login record
 * exists, its type, open id, account and password, plus the token, device id, profile JSON, the
 * complete-info flag and per-platform third-party profiles. Account and password are stored
 * encoded with EncryUtils.base64Encode after a fixed prefix is joined in front, and getLoginInfo
 * strips that prefix after decoding. clearLoginInfo only resets the validity flag, which
 * getLoginInfo checks first.
 */
package com.teldanex.flower.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.module.loginCache.Part3LoginInfo;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.SPUtils;

/**
 * 本地保存的登录状态：登录信息、token、设备号、用户资料、是否需要完善资料、第三方登录信息。
 * 都存在SPUtils里；token和设备号的键（"token"、"deviceId"）也是网络层加请求头时读取的键。
 */
public class Repository {
    /**
     * Preference keys for the saved login record, each an arbitrary fixed string.
     */
    private static final String key_isVaid = "d00e13aa-febe-4156-a4de-96b12f3250ad";
    private static final String key_account = "a4b70d9b-cd42-417d-94b3-39a182537e49";
    private static final String key_password = "9ac7fc9a-600e-418f-b51c-4ac48b25b082";
    private static final String key_type = "d3124288-1d38-4700-b116-1f6c43b2cdaf";
    private static final String key_openid = "22dfa193-8d8a-4670-8e27-7b9676e09e60";
    /**
     * Prefixes joined in front of the account and password before encoding and removed after
     * decoding.
     */
    private static final String content_account = "27da60a9-4ca4-4d15-8d36-7b739e844d40";
    private static final String content_password = "1f6f9def-9db1-450b-98ae-cb0734d075b5";

    private static final String key_token = "token";
    private static final String key_deviceId = "deviceId";
    private static final String key_personInfo = "personInfo";
    private static final String key_needCompleteInfo = "needCompleteInfo";

    /**
     * 获取本地有倩权的登录信息
     *
     * @return LoginInfo 若{@link LoginInfo#isVaid}为true，则返回不为null,否则返回null
     */
    public static LoginInfo getLoginInfo() {
        boolean isVaid = SPUtils.getBoolean(BaseApplication.getContext(), key_isVaid, false);
        // Only the flag decides, so when it is false the other stored values are ignored even if
        // present.
        if (!isVaid) return null;

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.isVaid = true;
        loginInfo.type = SPUtils.getInt(BaseApplication.getContext(), key_type, 0);
        loginInfo.openId = SPUtils.getString(BaseApplication.getContext(), key_openid, null);
        String account = SPUtils.getString(BaseApplication.getContext(), key_account, null);
        if(!TextUtils.isEmpty(account)){
            account = EncryUtils.base64Decode(account);
            // For example, saving account "abc" stores the encoding of content_account + "abc".
            // Decoding gives the prefix plus "abc", and replaceFirst leaves "abc".
            account = account.replaceFirst(content_account, "");//解码
            loginInfo.account = account;
        }
        String password = SPUtils.getString(BaseApplication.getContext(), key_password, null);
        if(!TextUtils.isEmpty(password)){
            password = EncryUtils.base64Decode(password);
            password = password.replaceFirst(content_password, "");//解码
            loginInfo.password = password;
        }
        // Fields whose stored value was empty stay at LoginInfo's defaults.
        return loginInfo;
    }

    /**
     * 保存登录信息 以便一下次打开软件时自动登录，若登录信息为null，则应当清空有倩权的登录信息，即相当于调用{@link #clearLoginInfo()}
     *
     * @param info 登录信息
     */
    public static void setLoginInfo(LoginInfo info) {
        if (info == null) {
            clearLoginInfo();
            return;
        }
        SPUtils.saveBoolean(BaseApplication.getContext(), key_isVaid, true);
        SPUtils.saveInt(BaseApplication.getContext(), key_type, info.type);
        // An empty open id, account or password is not written, so a value saved by an earlier
        // call stays in place.
        if (!TextUtils.isEmpty(info.openId)) {
            SPUtils.saveString(BaseApplication.getContext(), key_openid, info.openId);
        }
        if (!TextUtils.isEmpty(info.account)) {
            SPUtils.saveString(BaseApplication.getContext(), key_account, EncryUtils.base64Encode(content_account + info.account));//编码
        }
        if (!TextUtils.isEmpty(info.password)) {
            SPUtils.saveString(BaseApplication.getContext(), key_password, EncryUtils.base64Encode(content_password + info.password));//编码
        }
    }

    /**
     * 清空登录信息
     */
    public static void clearLoginInfo() {
        // Only the flag is reset. The stored type, open id, account and password remain but are no
        // longer returned.
        SPUtils.saveBoolean(BaseApplication.getContext(), key_isVaid, false);
    }

    /**
     * 取出 第三方登录后的相关信息
     *
     * @param type 第三方登录类型
     * @return 第三方登录信息
     */
    public static Part3LoginInfo getPart3LoginInfo(int type) {

        Part3LoginInfo part3LoginInfo = new Part3LoginInfo();

        // Keys end with the platform type, so each type has its own set; for example, type 2 reads
        // part3LoginInfo_nickname2. The defaults are an empty nickname, sex 1 and an empty head
        // image.
        part3LoginInfo.nickname = SPUtils.getString(BaseApplication.getContext(), "part3LoginInfo_nickname" + type, "");
        part3LoginInfo.sex = SPUtils.getInt(BaseApplication.getContext(), "part3LoginInfo_sex" + type, 1);
        part3LoginInfo.head_img = SPUtils.getString(BaseApplication.getContext(), "part3LoginInfo_head_img" + type, "");

        return part3LoginInfo;
    }


    /**
     * 保存 第三方登录后的相关信息
     *
     * @param part3LoginInfo 第三方登录信息
     */
    public static void setPart3LoginInfo(Part3LoginInfo part3LoginInfo) {

        // The type inside the object picks which set of keys is written, so getPart3LoginInfo
        // reads it back only with that same type.
        int type = part3LoginInfo.type;

        SPUtils.saveString(BaseApplication.getContext(), "part3LoginInfo_nickname" + type, part3LoginInfo.nickname);
        SPUtils.saveInt(BaseApplication.getContext(), "part3LoginInfo_sex" + type, part3LoginInfo.sex);
        SPUtils.saveString(BaseApplication.getContext(), "part3LoginInfo_head_img" + type, part3LoginInfo.head_img);

    }

    /**
     * @return 登录后服务器下发的token，没有保存过时为null
     */
    public static String getToken() {
        return SPUtils.getString(BaseApplication.getContext(), key_token, null);
    }

    public static void setToken(String token) {
        // Overwrites any token saved earlier.
        SPUtils.saveString(BaseApplication.getContext(), key_token, token);
    }

    /**
     * 保存设备号（友盟推送的device token），登录和每次请求都会带上
     */
    public static void setDeviceId(String deviceId) {
        SPUtils.saveString(BaseApplication.getContext(), key_deviceId, deviceId);
    }

    /**
     * @return 当前登录用户的资料，没有保存过时为null
     */
    public static PersonalInfo getPersonInfo() {
        String json = SPUtils.getString(BaseApplication.getContext(), key_personInfo, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Parsed from the JSON that setPersonInfo wrote, with a new Gson made per call.
        return new Gson().fromJson(json, PersonalInfo.class);
    }

    /**
     * 保存当前登录用户的资料（以json保存），为null时清除
     */
    public static void setPersonInfo(PersonalInfo personInfo) {
        SPUtils.saveString(BaseApplication.getContext(), key_personInfo,
                personInfo == null ? null : new Gson().toJson(personInfo));
    }

    /**
     * @return 登录后是否还需要完善资料（选学校等）
     */
    public static boolean isNeedCompeleteInfo() {
        // Stays false until setNeedCompeleteInfo stores a value.
        return SPUtils.getBoolean(BaseApplication.getContext(), key_needCompleteInfo, false);
    }

    public static void setNeedCompeleteInfo(boolean needCompleteInfo) {
        SPUtils.saveBoolean(BaseApplication.getContext(), key_needCompleteInfo, needCompleteInfo);
    }
}
