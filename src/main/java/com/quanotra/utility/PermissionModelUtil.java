/*
 * Checks the write-storage, read-storage and camera permissions one by one against the activity,
 * collects those not granted, and makes a single request for just those under
 * PERMISSION_REQUEST_CODE, which the activity's permission result callback can match.
 */
package com.quanotra.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at once for the storage and camera permissions that are not granted yet.
 */
public class PermissionModelUtil {

    public static final int PERMISSION_REQUEST_CODE = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static void checkPermission(Activity activity) {
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all three are already granted no request is made, so no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
