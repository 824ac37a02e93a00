// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which has no Maven coordinate: it
// collects and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

/** Statistics entry point; does nothing. */
public class StatService {

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }
}
