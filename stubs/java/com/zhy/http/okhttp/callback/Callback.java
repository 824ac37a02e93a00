// Stand-in for okhttputils 2.6.x (com.zhy:okhttputils), which the registry does not serve: the base
// callback, with the members the app's models use.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one request; every method runs on the main thread except parseNetworkResponse,
 * which runs on OkHttp's worker thread.
 */
public abstract class Callback<T> {

    /** Called before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called last, after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Turns a successful response into the value handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
