/*
 * Gson wrappers for turning objects into JSON and back. Every call builds a new Gson with
 * serializeNulls, so null fields are written out as explicit null values instead of being dropped.
 * Both parse methods catch any exception and return null. A null result can therefore mean bad
 * input or a JSON null.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * des:json相关类
 */
public class JsonUtils {

    public static String toJson2(Object object) {
        return createGson().toJson(object);
    }

    public static String toJsonWithType(Object object, Type type) {
        return createGson().toJson(object, type);
    }

    public static <T> T fromJson2(String json, Class<T> tClass) {
        T result = null;
        try {
            Gson gson = createGson();
            result = gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Use this for generic targets such as a List of a given type, which a Class object cannot
     * express.
     */
    public static <T> T fromJsonWithType(String json, Type t) {
        T result = null;
        try {
            Gson gson = createGson();
            // Unchecked cast: if the Type does not match T, the ClassCastException appears where
            // the caller uses the result, not inside this try block.
            result = (T) gson.fromJson(json, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        return gson;
    }
}
