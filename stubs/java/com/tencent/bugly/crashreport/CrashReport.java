// Stand-in for Bugly's crash reporting (com.tencent.bugly:crashreport): the served SDK uploads to its
// own hosts as soon as it starts, and no outside host is reached from here, so crash reporting is off.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /** Crash reporting stays off: nothing is collected or uploaded. */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
