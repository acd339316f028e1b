package com.norvitec.wisdomlock.utils.face;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 人脸设置存储 (e.g. the saved quality level "quality_save").
 */
public class SharedPreferencesUtil {

    private static final String NAME = "face_settings";

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        // The application context keeps this object from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value saved under key, read with the type of defaultObject (String, Integer, Boolean,
     * Float or Long); defaultObject when nothing of that type is saved there.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        try {
            // The type of the default decides how the value is read, so a default of 0 reads an
            // int.
            if (defaultObject instanceof String) {
                return preferences.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return preferences.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return preferences.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return preferences.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return preferences.getLong(key, (Long) defaultObject);
            }
            // Any other default, or null, reads the value as a String with the default's text as
            // fallback.
            return preferences.getString(key, defaultObject == null ? null : defaultObject.toString());
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }
}
