/*
 * Saves and reads string, boolean and int values in one app-private preferences file named
 * "config". Every method opens that file into a static field when the field is still null. After
 * that, the context passed to later calls is not used.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * Shared by all six methods. It is null until the first call, and because it is static it then
     * holds the same preferences object for the rest of the process.
     */
    private static SharedPreferences sharedPreferences;
    public static final String TAG = "SPUtils";

    public static void saveString(Context context, String key,String value) {
        if (sharedPreferences == null) {
            // All six methods open the same file name in the same mode, so every save and read
            // goes to one file, whichever method runs first.
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // apply() updates the in-memory values at once, so a getString right after sees the new
        // value. The disk write happens in the background and does not report failure.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key,String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // Returns defValue when the key was never saved. If the key was saved with another type,
        // getString throws ClassCastException.
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key,boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key,boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key,int value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key,int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(key, defValue);
    }

}
