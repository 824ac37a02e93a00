// Stand-in for ZzLettersSideBar (me.zhouzhuo.zzletterssidebar.anotation.Letter): marks the field a sorted list is
// grouped and ordered by.
package me.zhouzhuo.zzletterssidebar.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Letter {
    boolean isSortField() default false;
}
