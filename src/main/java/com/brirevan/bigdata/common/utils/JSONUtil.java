package com.brirevan.bigdata.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JSONUtil {

    private static final Gson GSON = new Gson();

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJSON(String json, Class<T> clazz) {
        return fromJSON(json, (Type) clazz);
    }

    /** A generic container of elements, e.g. {@code fromJSON(json, ArrayList.class, Item.class)}. */
    public static <T> T fromJSON(String json, Class<?> rawClass, Class<?> elementClass) {
        // getParameterized builds the generic type, e.g. ArrayList<Item>, so Gson creates Item
        // elements instead of plain maps.
        return fromJSON(json, TypeToken.getParameterized(rawClass, elementClass).getType());
    }

    /** Returns null for text that is not JSON of the given type. */
    private static <T> T fromJSON(String json, Type type) {
        try {
            // Parse errors come back as null, like JSON null or null text, so callers cannot tell
            // these cases apart.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
