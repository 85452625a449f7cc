package util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import androidx.core.content.ContextCompat;

import unnamed.CoreApplication;

/**
 * The permissions the launcher's screens ask for: reading storage (the wallpaper and gallery
 * pictures; from Android 13 the wallpaper needs all-files access, granted on a settings screen)
 * and reading contacts.
 */
public final class PermissionUtils {
    public static final String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    /** The settings screen that grants all-files access to every app. */
    public static final String SETTINGS_PERMISSION_ACTION = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION;
    private static final String APP_ALL_FILES_ACCESS_ACTION = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION";

    /** The code the requests below come back with (the one HomeActivity asks storage with). */
    public static final int REQUEST_CODE = 77780;

    /**
     * The permission of the request the launcher is waiting on (the first one asked for), so the
     * activity can tell its answer apart; null when nothing is pending.
     */
    public static String pendingPermission;
    /** Kept for the activity that handles the pending request's answer. */
    public static PermissionCallback pendingCallback;

    /** Told whether the launcher's own permission (storage access, for the wallpaper) is granted. */
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private PermissionUtils() {
    }

    private static boolean granted(String permission) {
        Context context = CoreApplication.instance;
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** From Android 13 the wallpaper can only be read with all-files access. */
    public static boolean needsAllFilesAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean hasFullStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return granted(storagePermission);
    }

    /** Whether the wallpaper (and stored pictures) can be read. */
    public static boolean hasStorageAccess() {
        return needsAllFilesAccess() ? hasFullStorageAccess() : granted(storagePermission);
    }

    public static boolean hasStoragePermission() {
        return hasStorageAccess();
    }

    public static boolean isStorageGranted() {
        return hasStorageAccess();
    }

    public static boolean isGranted() {
        return hasStorageAccess();
    }

    public static boolean hasPermission() {
        return hasStorageAccess();
    }

    public static boolean hasGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return granted(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return granted(storagePermission);
    }

    public static boolean hasContactsPermission() {
        return granted(Manifest.permission.READ_CONTACTS);
    }

    /** Whether every permission the permission list asks for is granted. */
    public static boolean hasAllPermissions() {
        return hasStorageAccess() && hasContactsPermission();
    }

    public static boolean allGranted() {
        return hasAllPermissions();
    }

    /**
     * Asks for storage access: the all-files settings screen where that is needed, else the
     * runtime permission; the answer comes back with the request code.
     */
    public static void requestStorage(Activity activity, int requestCode) {
        if (needsAllFilesAccess()) {
            Intent intent = new Intent(APP_ALL_FILES_ACCESS_ACTION, Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (android.content.ActivityNotFoundException e) {
                activity.startActivityForResult(new Intent(SETTINGS_PERMISSION_ACTION), requestCode);
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{storagePermission}, requestCode);
        }
    }

    /**
     * Tells the callback whether storage access is granted. The activity checks when it resumes
     * or gets a storage answer, so by then any pending request has been answered and is cleared.
     */
    public static void check(PermissionCallback callback) {
        pendingPermission = null;
        callback.onResult(hasStorageAccess());
    }

    /** Whether a request is still waiting for its answer (so another one is not asked for). */
    public static boolean isPermissionRequesting() {
        return pendingPermission != null;
    }

    /** Null ends the wait for the pending request (its answer has been handled). */
    public static void setPendingCallback(PermissionCallback callback) {
        pendingCallback = callback;
        if (callback == null) {
            pendingPermission = null;
        }
    }

    /**
     * Asks for each permission in the set: the all-files access action opens its settings screen
     * (requestStorage), the runtime permissions are asked together. With track set, the first one
     * asked for is remembered as pending until its answer is handled.
     */
    public static void request(Activity activity, boolean track, Set<String> permissions) {
        ArrayList<String> runtime = new ArrayList<>();
        String first = null;
        for (String permission : permissions) {
            if (first == null) {
                first = permission;
            }
            if (APP_ALL_FILES_ACCESS_ACTION.equals(permission)) {
                requestStorage(activity, REQUEST_CODE);
            } else {
                runtime.add(permission);
            }
        }
        if (track) {
            pendingPermission = first;
        }
        if (!runtime.isEmpty()) {
            ActivityCompat.requestPermissions(activity, runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Asks for everything the permission list covers: storage access and contacts. */
    public static void requestAll(Activity activity, boolean track) {
        Set<String> permissions = new LinkedHashSet<>();
        permissions.add(needsAllFilesAccess() ? APP_ALL_FILES_ACCESS_ACTION : storagePermission);
        permissions.add(Manifest.permission.READ_CONTACTS);
        request(activity, track, permissions);
    }
}
