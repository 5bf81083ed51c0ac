/*
 * Digests and encodes strings: an MD5 hex digest, plus Base64 encoding and decoding without line
 * breaks. Every conversion between text and bytes uses UTF-8, so encoding and decoding agree.
 */
package com.teldanex.flower.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要与编码：MD5（密码）、Base64（本地保存的登录信息）
 */
public class EncryUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * @return 字符串UTF-8字节的MD5，32位小写十六进制
     */
    public static String md5Encode(String str) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // 每个Java平台都必须提供MD5
            throw new IllegalStateException(e);
        }
        byte[] digest = md5.digest(str.getBytes(UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Writes the high nibble first; the masks keep the byte's sign out of the result.
            // Example: byte 0xA5 (-91) yields 'a' then '5'.
            hex.append(Character.forDigit((b >> 4) & 0x0f, 16));
            hex.append(Character.forDigit(b & 0x0f, 16));
        }
        return hex.toString();
    }

    /**
     * Base64编码（UTF-8，不换行）
     */
    public static String base64Encode(String str) {
        // NO_WRAP gives a single line and matches the flag used in base64Decode.
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Base64解码，结果按UTF-8还原为字符串
     */
    public static String base64Decode(String str) {
        return new String(Base64.decode(str, Base64.NO_WRAP), UTF_8);
    }
}
