// Stand-in for okhttputils 2.6.x (com.zhy:okhttputils), which the registry does not serve: a
// callback that receives the response body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands the response body to onResponse as text. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
