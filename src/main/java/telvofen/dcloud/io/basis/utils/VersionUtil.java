/*
 * Reads this app's own PackageInfo from the PackageManager; if the package cannot be found, the
 * name reads as an empty string and the code as 0.
 */
package telvofen.dcloud.io.basis.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息: the installed package's version name and code.
 */
public class VersionUtil {

    public static String getCurrentVersionName(Context context) {
        try {
            // getPackageName names this app, so the info is its installed version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
