package com.common.myapplibrary.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson helpers. The parse methods return null for malformed input.
 */
public class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();
    private static final Gson GSON = new Gson();

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    /** Parses json into type (from Gson's or Guava's TypeToken). */
    public <T> T gsonJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T gsonToObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A JSON array as a list of real cls objects. */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String gsonToString(Object o) {
        return GSON.toJson(o);
    }
}
