package com.common.myapplibrary.permissions;

/**
 * The outcome of PermissionsUtil.requestPermission: exactly one of the two is called, on the main thread.
 */
public interface PermissionListener {
    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}
