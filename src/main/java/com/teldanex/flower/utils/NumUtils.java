/*
 * Validation and formatting for account input. It matches phone numbers and passwords against
 * fixed patterns, pulls a verification code out of an SMS text, and turns one uploaded image's
 * address and size into a JSON object string.
 */
package com.teldanex.flower.utils;

import android.text.TextUtils;

import com.teldanex.flower.module.bean.UploadImgConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 号码、密码校验和数据格式化
 */
public class NumUtils {

    /**
     * 手机号：1开头的11位数字，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 密码：只能是字母和数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    /**
     * 短信里的验证码：4到6位连续数字
     */
    private static final Pattern SMS_CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    public static boolean isMobileNO(String mobiles) {
        // Null or empty input fails before matching. matches() needs the whole string, so spaces
        // or a +86 prefix fail.
        return !TextUtils.isEmpty(mobiles) && MOBILE.matcher(mobiles).matches();
    }

    /**
     * @return false表示含有字母、数字以外的字符
     */
    public static boolean isPassword(String password) {
        // Example: "abc123" passes; "abc 123" and "" fail.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * 从短信内容里取出验证码
     *
     * @return 验证码，短信里没有时为""
     */
    public static String getDynamicPassword(String smsBody) {
        if (TextUtils.isEmpty(smsBody)) {
            return "";
        }
        // The lookarounds reject runs longer than six digits. Example: in "code 482913, valid 5
        // min" the match is 482913, while an eight-digit run such as 12345678 is skipped whole.
        Matcher matcher = SMS_CODE.matcher(smsBody);
        // Only the first match is returned.
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 一张图片的信息转成json对象文本：{"imageUrl":..,"width":..,"height":..}，由调用方拼成数组
     */
    public static String getImgConfigJson(UploadImgConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.put("imageUrl", config.getImageUrl());
            json.put("width", config.getWidth());
            json.put("height", config.getHeight());
        } catch (JSONException e) {
            // 键都是非空字符串，put不会失败
            throw new IllegalStateException(e);
        }
        // One object with no brackets; callers join several of them into an array.
        return json.toString();
    }
}
