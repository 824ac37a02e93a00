// Stand-in for an internal class of the Getui push SDK (obfuscated name kept), which only Getui's
// own repository serves: its logger.
package com.igexin.b.a.c;

import android.util.Log;

/** Logger of the push SDK. */
public class b {

    public static void a(String msg) {
        Log.d("GT", msg);
    }
}
