package telvofen.dcloud.io.basis.utils.http;

import java.util.Map;

/**
 * 参数集合遍历: hands each entry of a parameter map to the callback as two strings.
 */
public class HttpCollectionUtil {

    /**
     * Entries arrive in the map's own iteration order. A null key or value arrives as the text
     * "null", because String.valueOf is used.
     */
    public static void getKeyValue(Map map, CallBackHashMap callBackHashMap) {
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            callBackHashMap.getkeyAndValue(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
    }

    public interface CallBackHashMap {
        void getkeyAndValue(String key, String value);
    }
}
