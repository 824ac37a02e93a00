// Stand-in for PermissionGen (kr.co.namee.permissiongen), which the registry does not serve: marks
// the method to call when the permissions of a request are granted.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The no-argument method to call when every permission of requestCode is granted. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionSuccess {
    int requestCode();
}
