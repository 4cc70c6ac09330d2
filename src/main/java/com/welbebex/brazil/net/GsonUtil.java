package com.welbebex.brazil.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson used for request maps, cached preferences and payment parameters. Null fields are left
 * out, so a request map holds only the values that were set.
 */
public class GsonUtil {

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * Null when the text is null or is not JSON of that class.
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return createGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
