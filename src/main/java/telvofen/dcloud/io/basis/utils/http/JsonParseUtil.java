package telvofen.dcloud.io.basis.utils.http;

import org.json.JSONObject;

/**
 * JSON 字段读取: a missing key or a JSON null reads as "", 0 or false, so one absent field does
 * not abort a whole bean.
 */
public class JsonParseUtil {

    public static String getStr(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for a JSON null. Without it, optString would
        // return the text "null" for a JSON null.
        if (jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static String getString(JSONObject jsonObject, String key) {
        return getStr(jsonObject, key);
    }

    public static int getInt(JSONObject jsonObject, String key) {
        // Non-numeric text gives 0, and a decimal is truncated, so 3.9 reads as 3.
        return jsonObject.optInt(key, 0);
    }

    public static long getLong(JSONObject jsonObject, String key) {
        return jsonObject.optLong(key, 0);
    }

    public static double getDouble(JSONObject jsonObject, String key) {
        double value = jsonObject.optDouble(key, 0);
        // A field holding the text "NaN" parses to NaN; it reads as 0, the same as a missing
        // field.
        return Double.isNaN(value) ? 0 : value;
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        return jsonObject.optBoolean(key, false);
    }
}
