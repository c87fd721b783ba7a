package com.quanotra.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that marks a method as the target of a successful permission request.
 * A method annotated with <code>@NeedsPermission</code> is called if the user accepts
 * or has previously accepted the permissions defined in 'value()' of this annotation.
 * <p>
 * As well as this annotation, the parent type needs to be annotated with {@link RuntimePermissions}
 * to enable processing.
 * <p>
 * This annotation can be used in the manner following below:
 * <code><pre>
 *  &#064;NeedsPermission(Manifest.permission.READ_CONTACTS)
 *  void onContactsPermissionGranted() {
 *      //...
 *  }
 * </pre></code>
 * <p>
 * This annotation works in combination with {@link OnShowRationale @OnShowRationale}.
 */

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NeedsPermission {

    /**
     * Permission names the method depends on; the method runs only when all of them are granted.
     */
    String[] value();

}
