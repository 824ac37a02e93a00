// Stand-in for AndroidVideoCache (com.danikula:videocache), which the registry does not serve: the
// local caching proxy. The app only creates it; nothing is proxied.
package com.danikula.videocache;

import android.content.Context;

/** Video caching proxy; holds its context only. */
public class HttpProxyCacheServer {
    private final Context context;

    public HttpProxyCacheServer(Context context) {
        this.context = context.getApplicationContext();
    }
}
