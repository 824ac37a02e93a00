// Stand-in for LitePal (org.litepal), which the registry does not serve. The app only initialises
// it and keeps no LitePal tables.
package org.litepal;

import android.content.Context;

/** LitePal entry point; remembers the application context. */
public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
