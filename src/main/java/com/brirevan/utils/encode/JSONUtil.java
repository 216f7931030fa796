package com.brirevan.utils.encode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JSONUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Returns null for text that is not JSON of the given class. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A generic container of elements, e.g. {@code fromJson(json, List.class, Item.class)}. */
    public static Object fromJson(String json, Class<?> rawClass, Class<?> elementClass) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(rawClass, elementClass).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
