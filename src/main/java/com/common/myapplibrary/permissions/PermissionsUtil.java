/*
 * Checks runtime permissions and, when it must ask, adds a headless Request fragment that calls
 * requestPermissions and receives the answer itself. When nothing needs asking, the current state
 * is posted to the listener on the main thread. Otherwise the fragment's result callback removes
 * the fragment and then reports.
 */
package com.common.myapplibrary.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: checks them, and asks the user through a headless fragment added to the activity
 * (the app's activities don't forward onRequestPermissionsResult).
 */
public class PermissionsUtil {

    public static boolean hasPermission(Context context, String... permissions) {
        // An empty list counts as granted.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for permissions (unless all are granted) and tells l the outcome on the main thread. */
    public static void requestPermission(Context context, final PermissionListener l, final String... permissions) {
        final boolean granted = hasPermission(context, permissions);
        // Without an Activity there is no host for the fragment, and below Android M nothing is
        // asked at runtime, so the current state is reported as it is.
        if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(context instanceof Activity)) {
            // Posting keeps the callback asynchronous and on the main thread in this branch as
            // well.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (granted) {
                        l.permissionGranted(permissions);
                    } else {
                        l.permissionDenied(permissions);
                    }
                }
            });
            return;
        }
        Request request = new Request();
        request.listener = l;
        // Fields are set before the add so onCreate finds them. Allowing state loss lets the add
        // go through after the activity has saved its state.
        request.permissions = permissions;
        ((Activity) context).getFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    /** Headless fragment that asks for the permissions and receives the answer. */
    public static class Request extends Fragment {

        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment re-created by the framework comes back without its fields, so it removes
            // itself instead of asking.
            if (listener == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty results array counts as denied; otherwise every entry must be granted.
            boolean ok = results.length > 0;
            for (int r : results) {
                ok &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (ok) {
                // Reports the array that was requested, not the perms the system returned.
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(permissions);
            }
        }
    }
}
