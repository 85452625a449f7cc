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
import androidx.core.content.ContextCompat;

import unnamed.CoreApplication;

/**
 * The permissions the launcher's screens ask for: reading storage (the wallpaper and gallery
 * pictures; from Android 13 the wallpaper needs all-files access, granted on a settings screen)
 * and reading contacts.
 */
public final class PermissionUtils {
    public static final String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String STORAGE_PERMISSION = storagePermission;
    public static final String WALLPAPER_PERMISSION = storagePermission;
    /** The settings screen that grants all-files access to every app. */
    public static final String SETTINGS_PERMISSION_ACTION = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION;
    private static final String APP_ALL_FILES_ACCESS_ACTION = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION";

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

    public static void requestStoragePermission(Activity activity, int requestCode) {
        requestStorage(activity, requestCode);
    }

    public static void requestWallpaperPermission(Activity activity, int requestCode) {
        requestStorage(activity, requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        requestStorage(activity, requestCode);
    }
}
