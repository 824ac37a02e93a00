// Stand-in for PermissionGen (kr.co.namee.permissiongen), which the registry does not serve: asks
// for runtime permissions and calls the @PermissionSuccess / @PermissionFail method of the asking
// activity or fragment by reflection.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Fluent permission request: with(...).addRequestCode(..).permissions(..).request(). */
public class PermissionGen {
    private final Object object;
    private int requestCode;
    private String[] permissions;

    private PermissionGen(Object object) {
        this.object = object;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Calls the success method at once when everything is already granted; otherwise asks the
     * system, whose answer must come back through onRequestPermissionsResult.
     */
    public void request() {
        Context context = object instanceof Activity ? (Activity) object : ((Fragment) object).getActivity();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(object, PermissionSuccess.class, requestCode);
            return;
        }
        String[] ask = denied.toArray(new String[0]);
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, ask, requestCode);
        } else {
            ((Fragment) object).requestPermissions(ask, requestCode);
        }
    }

    /** Hands the system's answer to the activity's success or fail method. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // An empty grantResults calls the fail method in this stub; PermissionGen finds no denied
        // result there and calls the success method.
        if (grantResults.length == 0) {
            // The request was interrupted: nothing was granted.
            invoke(activity, PermissionFail.class, requestCode);
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                invoke(activity, PermissionFail.class, requestCode);
                return;
            }
        }
        invoke(activity, PermissionSuccess.class, requestCode);
    }

    private static void invoke(Object object, Class<? extends Annotation> type, int requestCode) {
        for (Method method : object.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int code = annotation instanceof PermissionSuccess
                    ? ((PermissionSuccess) annotation).requestCode()
                    : ((PermissionFail) annotation).requestCode();
            if (code == requestCode) {
                try {
                    // A method that throws is rethrown here wrapped in a RuntimeException;
                    // PermissionGen only prints the stack trace.
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
