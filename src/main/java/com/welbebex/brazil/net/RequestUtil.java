/*
 * Turns request objects into flat string maps for request parameters: each is serialized to JSON
 * with Gson and read back as Map<String, String>. One variant also drops entries whose value is
 * "0", and another wraps a single key and value.
 */
package com.welbebex.brazil.net;

import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public class RequestUtil {

    /**
     * Uses the Gson from GsonUtil; numbers come back as their JSON text, so a field page=2 becomes
     * "2".
     */
    public static Map<String, String> parseData(Object object, Type type) {
        Gson gson = GsonUtil.createGson();
        String json = gson.toJson(object, type);
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static Map<String, String> parseDataNoZero(Object object, Type type) {
        Gson gson = new Gson();
        String json = gson.toJson(object, type);

        Map<String, String> result = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        // Removing through the iterator lets the map shrink mid-walk; an int 0 or the string "0"
        // is dropped, but a double 0.0 stays as "0.0".
        Iterator<String> iterator = result.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String val = result.get(key);
            if ("0".equals(val)) {
                iterator.remove();
            }
        }

        Log.i("params", "parseData: " + json);
        for (int i = 0; i < result.size(); i++) {
            Log.i("params", "parseData: 键   值 : " + result.keySet() + "  " + result.values());
        }
        return result;
    }

    public static Map<String, String> parseData(String key, Object value) {
        Map<String, String> map = new ArrayMap<>();
        map.put(key, String.valueOf(value));
        return map;
    }

}
