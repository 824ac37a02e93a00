/*
 * Turns plain objects into JSON text by reflection and reads string fields with a default.
 * toJsonString delegates to the recursive toJson, which passes scalars through, maps collections
 * to arrays and maps every other object to a JSONObject of its fields, walking from the object's
 * class up through its superclasses.
 */
package com.prisanor.FeiNuoAgent.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers: a bean to its JSON text (fields by name, lists as arrays), and a safe string read.
 */
public class JsonUtil {

    /**
     * 对象转 JSON 字符串（字段名为键，null 字段省略）
     */
    public static String toJsonString(Object object) {
        try {
            // On a JSONException the stack trace is printed and an empty string comes back, so
            // callers cannot tell failure from a result by exception.
            return toJson(object).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 取字符串字段，不存在时为空串
     */
    public static String getStr(JSONObject jsonObject, String key) {
        // A missing key yields "" instead of throwing.
        return jsonObject.optString(key, "");
    }

    private static Object toJson(Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        JSONObject object = new JSONObject();
        // Subclass fields are visited before superclass ones; the has check below keeps the first,
        // so a shadowing subclass field wins over a same-named parent field.
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static, transient and compiler-generated fields are left out of the JSON.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || object.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Putting a null value removes the key in org.json, which is how null fields
                    // end up omitted.
                    object.put(field.getName(), toJson(field.get(value)));
                } catch (IllegalAccessException e) {
                    // An inaccessible field is logged and skipped; the rest of the object is still
                    // written.
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
}
