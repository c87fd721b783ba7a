package com.quanotra.permissions;

/**
 * An interface providing access to an underlying listener that can react to
 * the outcome of a permission request. This interface is supplied to a single method
 * annotated with {@link OnShowRationale @OnShowRationale} to deliver the
 * decision to the underlying permission request back.
 */

public interface PermissionRequest {

    /**
     * Proceed with the permission request after the user was informed that it is necessary.
     */
    public void proceed();

    /**
     * Cancel the permission request.
     */
    public void cancel();

}
