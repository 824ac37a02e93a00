/*
 * Stores one string per key in the private "http_buffer" preferences file. A Builder gathers
 * context, key and value, and build opens the file. getValue then reads what is stored under the
 * key, and save writes the value the Builder was given.
 */
package telvofen.dcloud.io.basis.utils.http.buffer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 接口缓存: the last body of each URL, kept in its own preferences file; getValue is null when
 * the URL has no cached body.
 */
public class HttpBufferKeyValueUtil {
    private static final String NAME = "http_buffer";
    private SharedPreferences sp;
    private String key;
    private String value;

    private HttpBufferKeyValueUtil(Builder builder) {
        sp = builder.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        key = builder.key;
        value = builder.value;
    }

    /**
     * Reads the file on each call, so it sees an earlier save from any instance; the Builder's
     * value plays no part here.
     */
    public String getValue() {
        return sp.getString(key, null);
    }

    /**
     * apply updates memory at once and writes to disk in the background, returning no success or
     * failure.
     */
    public void save() {
        sp.edit().putString(key, value).apply();
    }

    public static class Builder {
        private Context context;
        private String key;
        private String value;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public HttpBufferKeyValueUtil build() {
            return new HttpBufferKeyValueUtil(this);
        }
    }
}
