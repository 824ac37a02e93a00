/*
 * Keeps one process-wide, lazily created holder of a single OkHttpClient.Builder with 15 s connect
 * and 30 s read and write timeouts, which clients are built from.
 */
package telvofen.dcloud.io.basis.utils.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One shared OkHttpClient.Builder (timeouts set once); callers build a client from it.
 */
public class OkHttp {
    private static OkHttp instance;
    private OkHttpClient.Builder builder;

    private OkHttp() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Synchronized so that two threads calling for the first time cannot each create a holder.
     */
    public static synchronized OkHttp getInstance() {
        if (instance == null) {
            instance = new OkHttp();
        }
        return instance;
    }

    /**
     * The same mutable builder comes back on every call, so any setting a caller adds to it
     * carries into every client built afterwards.
     */
    public OkHttpClient.Builder getOkHttpClientSingleton() {
        return builder;
    }
}
