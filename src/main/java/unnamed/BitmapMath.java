package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Small shared helpers: the stored database state of a launcher style, the user profile of a
 * stored serial number, a compare-and-set through a field updater, one SQL statement run on a
 * connection, and the default viewing conditions (D65 white, CAT16 matrix, adapting luminance)
 * the color appearance model starts from.
 */
public final class BitmapMath {
    /** The D65 white point in XYZ (Y = 100). */
    public static final float[] whiteRgb = {95.047F, 100.0F, 108.883F};

    /** XYZ to CAT16 cone responses. */
    public static final float[][] cat16Matrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    private BitmapMath() {
    }

    /**
     * The stored initialization state of a style's shell database (0 not started, 1 running, 2
     * done), as os_db_initialization_state keys it.
     */
    public static int resolveMode(int launcherStyle) {
        Context context = DnaLauncherApp.instance;
        String key = context.getString(R.string.os_db_initialization_state, launcherStyle);
        return ((Integer) CacheStore.getInstance().getWithFallback(0, key)).intValue();
    }

    /**
     * The user profile with this serial number when the package has a launchable activity in it,
     * else null.
     */
    public static UserHandle findUserHandle(long serialNumber, Context context, String packageName) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        UserHandle user = userManager == null ? null : userManager.getUserForSerialNumber(serialNumber);
        if (user == null || packageName == null) {
            return null;
        }
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null || launcherApps.getActivityList(packageName, user).isEmpty()) {
            return null;
        }
        return user;
    }

    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expect, Object update) {
        return updater.compareAndSet(target, expect, update);
    }

    /** Runs one statement (a PRAGMA or other SQL without results) on the connection. */
    public static void execute(Database connection, String sql) {
        SqliteStatement3 statement = connection.prepareStatement(sql);
        try {
            statement.moveToNext();
        } finally {
            statement.close();
        }
    }

    /** The luminance Y of the default background, mid grey (L* 50). */
    public static float getAdaptingLuminance() {
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (fy * fy * fy * 100.0);
    }

    /**
     * A picked profile photo saved as files/desk_profile/NAME.jpg (at most 512 px a side): code 1
     * with that path, 3 for a stream that is no image, 4 for one over 4 MB, 5 when reading or
     * writing fails.
     */
    public static ResultItem decode(Context context, java.io.InputStream stream) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
                if (bytes.size() > 4194304) {
                    return ResultItem.failure(4);
                }
            }
        } catch (java.io.IOException e) {
            return ResultItem.failure(5);
        }
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        if (bitmap == null) {
            return ResultItem.failure(3);
        }
        float scale = Math.min(1f, 512f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        java.io.File dir = new java.io.File(context.getFilesDir(), "desk_profile");
        dir.mkdirs();
        String name = java.util.UUID.randomUUID().toString() + ".jpg";
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            return ResultItem.failure(5);
        }
        return ResultItem.success("desk_profile/" + name);
    }

    /**
     * The app_icons row of an activity's icon: the icon's three layers as image bytes and the app
     * it belongs to, keyed serial|component as IconCache2 looks rows up. The colour is worked out
     * after the insert.
     */
    public static AppIconEntity createEntry(android.content.pm.LauncherActivityInfo info, ShapedIconDrawable icon) {
        AppIconEntity entity = new AppIconEntity();
        android.content.ComponentName component = info.getComponentName();
        entity.component = component.flattenToString();
        entity.pkg = component.getPackageName();
        entity.activity = component.getClassName();
        entity.user = UserCacheHolder.INSTANCE.getSerialNumber(info.getUser());
        entity.version = info.getFirstInstallTime();
        entity.appKey = CliSetupUtils.buildKeyString(entity.user, entity.component);
        entity.background = icon.compressLayer(0);
        entity.foreground = icon.compressLayer(1);
        entity.monochrome = icon.compressLayer(2);
        return entity;
    }
}
