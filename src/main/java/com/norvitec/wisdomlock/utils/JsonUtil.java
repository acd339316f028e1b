package com.norvitec.wisdomlock.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析工具。
 * Every method returns null for null, empty or unparsable text instead of throwing, so callers
 * only need their null checks.
 */
public class JsonUtil {

    /**
     * One Gson is shared by all calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON object into the given class.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        // Null or empty text returns null without calling Gson.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Parses JSON into a generic type given as a TypeToken type, e.g.
     * {@code new TypeToken<BaseListBean<X>>(){}.getType()}. The result type is taken from the
     * assignment (or cast) at the call site.
     */
    public static <T> T parseJsonToBean1(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // The result type is erased here, so a mismatch between the TypeToken and the caller's
            // variable shows up as a ClassCastException at the call site, not inside this try.
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Parses a JSON array into a list whose type is given as a TypeToken type, e.g.
     * {@code new TypeToken<List<X>>(){}.getType()}. Declared with a list type variable so that
     * callers may either assign it to {@code List<X>} directly or cast it with
     * {@code (List<X>)}.
     */
    public static <L extends List<?>> L parseJsonToList(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // As above, a wrong element type fails only when the caller reads an element, not
            // here.
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return null;
        }
    }
}
