package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrolor.bluetoothapp.CustomApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;

/**
 * 离线缓存: the last good server answers the home screens fall back on when offline, kept as
 * JSON text: per key its service buttons ("tab") and gates ("men"), the frequently used keys
 * ("changyong") and the default shipping address. A getter gives "" (or null for the address)
 * when nothing is cached.
 */
public class ShareDate {

    private static final String NAME = "share_date";

    private static SharedPreferences preferences() {
        return CustomApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // apply() writes to disk later, but a get right after already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return preferences().getString(key, "");
    }

    /** 服务按钮 of a key */
    public static void setTab(String keyId, String json) {
        // The prefix keeps one key id's buttons and gates apart, e.g. "tab_12" and "men_12".
        put("tab_" + keyId, json);
    }

    public static String getTab(String keyId) {
        return get("tab_" + keyId);
    }

    /** 门禁列表 of a key */
    public static void setMen(String keyId, String json) {
        put("men_" + keyId, json);
    }

    public static String getMen(String keyId) {
        return get("men_" + keyId);
    }

    /** 常用钥匙 */
    public static void setChangyong(String json) {
        put("changyong", json);
    }

    public static String getChangyong() {
        return get("changyong");
    }

    /** 默认收货地址 */
    public static void setAddress(AddressObject address) {
        // A null address is stored as "", which getAddress then reports as null.
        put("address", address == null ? "" : new Gson().toJson(address));
    }

    public static AddressObject getAddress() {
        String json = get("address");
        if (!StringUtil.isNotEmpty(json)) {
            return null;
        }
        // Corrupt cached text gives null rather than an exception.
        try {
            return new Gson().fromJson(json, AddressObject.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Records that a permission request was answered (1). */
    public static void setPermiss(int permiss) {
        // Stored as an int in the same file as the JSON texts.
        preferences().edit().putInt("permiss", permiss).apply();
    }
}
