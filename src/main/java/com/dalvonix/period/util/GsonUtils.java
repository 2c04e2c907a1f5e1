/*
 * Wraps one shared Gson instance to turn JSON text or org.json objects into beans and lists, and
 * beans back into JSON text. Exceptions are caught and reported as null rather than thrown. The
 * JSONObject overloads convert to text first, and the key-based overloads return null when the key
 * is absent.
 */
package com.dalvonix.period.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * gson 解析的快捷封装
 *
 */

public class GsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtils() {
    }

    /**
     * Serializes the org.json object to text and hands it to Gson; a null jsonObject also ends up
     * as null through the catch.
     */
    public static <T> T parseJson(JSONObject jsonObject, Class<T> type) {
        T bean;
        try {
            bean = gson.fromJson(jsonObject.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

    public static <T> T parseJson(JSONObject jsonObject, String key, Class<T> type) {

        if (jsonObject.has(key)) {
            return parseJson(jsonObject.optJSONObject(key), type);
        }
        return null;
    }

    public static <T> T parseJson(String json, Class<T> type) {
        T bean;
        try {
            bean = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

    public static String toJsonString(Object object) {
        String json = null;
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Each array element is taken as a string, so an object element gives its JSON text, and each
     * is parsed on its own. An element that fails to parse adds null. Empty input returns an empty
     * list, and a malformed array keeps the elements parsed before the error.
     */
    public static <T> T parseList(String json, Class<?> cls) {
        List<Object> ls = new ArrayList<>();

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String j = jsonArray.getString(i);
                    Object o = parseJson(j, cls);
                    ls.add(o);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return (T) ls;
    }

    /**
     * The object is parsed as a list that holds it alone.
     */
    public static <T> T parseList(JSONObject jsonObject, Class<?> cls) {
        String json = new JSONArray().put(jsonObject).toString();
        return parseList(json, cls);
    }

    public static <T> T parseList(JSONObject jsonObject, String key, Class<?> cls) {

        if (jsonObject.has(key)) {
            // optString gives the value as text, so an array value arrives as JSON array text for
            // parseList.
            return parseList(jsonObject.optString(key), cls);
        }
        return null;
    }

}
