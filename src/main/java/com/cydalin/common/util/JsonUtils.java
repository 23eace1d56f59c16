/*
 * Wraps org.json lookups and Gson conversions so callers get a default or null instead of a thrown
 * JSONException. Gson maps between Java objects and JSON text, and toJsonObject feeds its output
 * into an org.json object.
 */
package com.cydalin.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file JsonUtils.java
 * @brief json与对象、字符串之间的转换
 */

public class JsonUtils {
    /**
     * Returns def when obj is null, or when the key is missing or cannot be read as an int.
     */
    public static int getInt(JSONObject obj, String name, int def) {
        if (obj != null) {
            try {
                def = obj.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Unlike getInt, a null obj yields null rather than def. A missing key yields def, and a
     * stored JSON null comes back as JSONObject.NULL.
     */
    public static Object getValue(JSONObject obj, String name, Object def) {
        if (obj != null) {
            if (obj.has(name)) {
                try {
                    def = obj.get(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            def = null;
        }
        return def;
    }

    public static JSONObject parseJsonObject(String json) {
        JSONObject jobj = null;
        // Null or malformed text yields null, which AppConfig relies on to fall back to an empty
        // config.
        if (null != json) {
            try {
                jobj = new JSONObject(json);

            } catch (JSONException ex) {

                ex.printStackTrace();
                Logger.info("JsonUtils", "parse json obj error ！");
            }
        }
        return jobj;
    }

    /**
     * Taking a Type rather than a Class lets callers read generic shapes such as a parameterized
     * list.
     */
    public static <T> T fromJson2(String str, Type ty) {
        Gson gson = new Gson();
        return gson.fromJson(str, ty);
    }

    public static String toJson2(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static JSONObject toJsonObject(Object object) {
        JSONObject obj = null;
        Gson gson = new Gson();
        try {
            // Anything Gson serializes to something other than a JSON object, such as a list to an
            // array, fails to parse here and gives null.
            obj = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(e.toString());
            obj = null;
        }
        return obj;
    }
}
