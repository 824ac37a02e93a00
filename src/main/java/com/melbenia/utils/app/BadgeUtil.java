/*
 * Chooses a badge mechanism by manufacturer and always sends the package together with its
 * launcher activity class, which the launcher uses to find which icon to badge.
 */
package com.melbenia.utils.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 桌面角标: sets the number on the launcher icon (Huawei/Honor launcher provider; the
 * BADGE_COUNT_UPDATE broadcast for the other launchers). 0 clears it.
 */
public class BadgeUtil {

    public static void showBubble(Context context, int count) {
        String packageName = context.getPackageName();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The launch intent's component gives the launcher activity class; an empty string is sent
        // when the package has no launch intent or that intent has no component.
        String launcherClass = launch != null && launch.getComponent() != null ? launch.getComponent().getClassName() : "";
        // Lower-casing the manufacturer lets "HUAWEI", "Huawei" and "HONOR" all take the provider
        // branch.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            try {
                Bundle extra = new Bundle();
                extra.putString("package", packageName);
                extra.putString("class", launcherClass);
                extra.putInt("badgenumber", count);
                // Calls the launcher's content provider method directly; any exception, such as
                // the provider not being there, is caught and only logged, and the badge stays as
                // it was.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Broadcast carrying count, package and class; if no receiver on the device handles
            // this action, nothing changes.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", packageName);
            intent.putExtra("badge_count_class_name", launcherClass);
            context.sendBroadcast(intent);
        }
    }
}
