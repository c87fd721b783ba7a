package com.quanotra.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that marks a method as the target of a rationale show request.
 * <p>
 * A method annotated with <code>@OnShowRationale</code> is called whenever the
 * user has denied permissions once before and has to be given a reason if he/she
 * once more wants to access the functionality behind the listed permissions
 * ('value()' contains these permissions).
 * <p>
 * As well as this annotation, the parent type needs to be annotated with {@link RuntimePermissions}
 * to enable processing.
 * <p>
 * This annotation can be used in the manner following below:
 * <code><pre>
 * &#064;OnShowRationale({Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS})
 *  void showRationaleForContacts(PermissionRequest request) {
 *      //... show rationale explanation to user and request access again
 *  }
 *  </pre></code>
 * <p>
 * This annotation works in combination with {@link NeedsPermission @NeedsPermission}.
 */

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnShowRationale {

    /**
     * Permissions whose earlier denial triggers this rationale method; normally the same set as
     * the matching NeedsPermission method.
     */
    String[] value();

}
