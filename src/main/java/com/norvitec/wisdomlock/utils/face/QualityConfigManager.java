/*
 * Holds one lazily created manager whose readQualityFile maps a level number to a key, pulls that
 * object out of the asset JSON and binds it to QualityConfig with a Gson that rounds numbers into
 * int fields. getConfig returns whatever the latest read left behind, so callers must read first
 * and then fetch.
 */
package com.norvitec.wisdomlock.utils.face;

import android.content.Context;

import com.baidu.idl.face.platform.utils.FileUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.norvitec.wisdomlock.model.face.QualityConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 人脸质量配置: reads the thresholds of one quality level from the bundled file
 * assets/quality_config.json, whose objects "normal" (level 0), "loose" (1) and "strict" (2)
 * hold QualityConfig's fields. A missing or unreadable file or level leaves getConfig() null.
 */
public class QualityConfigManager {

    public static final String QUALITY_FILE = "quality_config.json";
    public static final int QUALITY_NORMAL = 0;
    public static final int QUALITY_LOOSE = 1;
    public static final int QUALITY_STRICT = 2;

    private static QualityConfigManager instance;

    /** Whole-number fields also take fractional values (rounded). */
    private static final TypeAdapter<Integer> LENIENT_INT = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            // A JSON null stays null instead of reaching nextDouble, which would throw.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Any number, even a quoted one, is read as a double and rounded half up, so 0.6
            // becomes 1 and 2.5 becomes 3; non-numeric text throws NumberFormatException.
            return (int) Math.round(in.nextDouble());
        }
    };

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(int.class, LENIENT_INT)
            .registerTypeAdapter(Integer.class, LENIENT_INT)
            .create();

    private QualityConfig config;

    private QualityConfigManager() {
    }

    public static synchronized QualityConfigManager getInstance() {
        if (instance == null) {
            instance = new QualityConfigManager();
        }
        return instance;
    }

    public void readQualityFile(Context context, int qualityLevel) {
        // Cleared first so that a failed or unknown read never leaves the previous level's config
        // in place.
        config = null;
        String name = levelName(qualityLevel);
        if (name == null) {
            return;
        }
        try {
            // optJSONObject yields null for an absent level, leaving config null; the object is
            // turned back into text so that Gson can apply the lenient int adapter.
            JSONObject level = new JSONObject(FileUtils.readAssetFileUtf8String(context.getAssets(), QUALITY_FILE)).optJSONObject(name);
            if (level != null) {
                config = gson.fromJson(level.toString(), QualityConfig.class);
            }
        } catch (IOException | JSONException | JsonSyntaxException | NumberFormatException e) {
            config = null;
        }
    }

    /** The config of the level last read, or null. */
    public QualityConfig getConfig() {
        return config;
    }

    private static String levelName(int qualityLevel) {
        switch (qualityLevel) {
            case QUALITY_NORMAL:
                return "normal";
            case QUALITY_LOOSE:
                return "loose";
            case QUALITY_STRICT:
                return "strict";
            default:
                return null;
        }
    }
}
