/*
 * Static helpers for a launcher that records, reloads and re-checks a user-applied static
 * wallpaper, plus unrelated utilities. Applying a wallpaper goes through saveAppliedWallpaper (a
 * standalone bitmap) or commitAppliedWallpaper (a theme's image). Each of them writes a theme id,
 * a wallpaper path and the system wallpaper id into the CacheStore preferences, takes any pending
 * VideoWallpaperService value and notifies the wallpaper cache. Later readers only trust that
 * record while the system's current static wallpaper id still matches the stored one:
 * loadAppliedWallpaper and isAppliedWallpaperValid check this, and getAppliedWallpaper also
 * snapshots the file into a read-only cache copy for reapplyAppliedState. The rest covers a client
 * factory keyed by clientType, bitmap decoding and cropping, log tags, pattern escaping, equality
 * and hash helpers, and a cached process name.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class WallpaperUtils {
    /**
     * Cached result of getProcessName; once non-null it is returned without any further lookup.
     */
    public static String processName;
    /**
     * Cached pid used only on the /proc fallback path of getProcessName; zero means it has not
     * been read yet.
     */
    public static int processId;
    public static Boolean cachedFlag;
    /**
     * Cleared by suppressLayoutCompat after the first NoSuchMethodError, so later calls below Q
     * skip the attempt entirely.
     */
    public static boolean reflectionAvailable = true;
    public static final IntKeyedFactory mainPool = new IntKeyedFactory(12);
    public static final int[] emptyIntArray = new int[0];
    public static final IntKeyedCallback sharedCallback = new IntKeyedCallback(9);
    /**
     * Fixed at construction; buildClient switches on it to pick which client type to create and
     * how to cast the options and listeners.
     */
    public final int clientType;

    /**
     * Preference key for the surface-effect flag. setSurfaceEffectReleased writes it, and
     * isWallpaperApplied and reapplyAppliedState both bail out when it reads true.
     */
    private static final String SURFACE_EFFECT_SOURCE_RELEASED_KEY =
            "launcher_studio_surface_effect_source_released";
    /**
     * Upper bound for copyToRecoveryCandidate: 32 × 1024 × 1024 = 33,554,432 bytes; a longer
     * source aborts the copy with an IOException.
     */
    private static final int MAX_RECOVERY_WALLPAPER_BYTES = 32 * 1024 * 1024;
    /**
     * Subdirectory of the app cache dir that holds recovery copies; isRecoveryCandidate accepts
     * only files directly inside it.
     */
    private static final String RECOVERY_CANDIDATE_DIR_NAME =
            "wallpaper_source_recovery_candidates";

    public WallpaperUtils(int type) {
        clientType = type;
    }

    /**
     * Creates a client according to clientType and returns it; options must be the type that
     * branch casts to. Branch 0 builds a Bundle of sign-in settings, and branch 1 throws the
     * failure built by CommonHelpers.failureFor. Branches 2, 3 and 5 also require both listeners
     * to be CallbackAdapter instances. Any other type ends in UnsupportedOperationException. A
     * wrong argument type surfaces as ClassCastException before any client is built.
     */
    public BaseServiceClient buildClient(Context context, Looper looper, ClientConfig config, Object options,
                                     ConnectedListener connectedListener, FailedListener failedListener) {
        int type = this.clientType;
        switch (type) {
            case 0: {
                SignInConfig signInConfig = (SignInConfig) options;
                Integer sessionId = (Integer) config.sessionId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                // The session id key is added only when the config carries one; the other sign-in
                // keys are always written with fixed defaults or null.
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInApiClient(context, looper, config, bundle, connectedListener, failedListener);
            }
            case 1:
                throw CommonHelpers.failureFor(options);
            case 4: {
                // The cast is not used afterwards, but it still makes a wrongly typed options
                // object fail with ClassCastException here.
                ClientSettings apiOptions = (ClientSettings) options;
                return new ServiceClient51(context, looper, 51, config, connectedListener, failedListener);
            }
            default: {
                // Done before the inner switch, so these casts fail for types 2, 3 and 5 alike
                // when a listener is not a CallbackAdapter, and also for unknown types before the
                // UnsupportedOperationException.
                CallbackAdapter connectedAdapter = (CallbackAdapter) connectedListener;
                CallbackAdapter failedAdapter = (CallbackAdapter) failedListener;
                BaseServiceClient client;
                switch (type) {
                    case 2: {
                        ClientSettings apiOptions = (ClientSettings) options;
                        client = new ServiceClient449(context, looper, 449, config, connectedAdapter, failedAdapter);
                        break;
                    }
                    case 3: {
                        ClientOptions clientOptions = (ClientOptions) options;
                        client = new OptionsServiceClient(context, looper, config, clientOptions,
                                connectedAdapter, failedAdapter);
                        break;
                    }
                    case 5: {
                        ClientSettings apiOptions = (ClientSettings) options;
                        client = new ServiceClient300(context, looper, 300, config, connectedAdapter, failedAdapter);
                        break;
                    }
                    default:
                        throw new UnsupportedOperationException("buildClient must be implemented");
                }
                return client;
            }
        }
    }

    // --- Topic management for Privacy Sandbox integration ---

    public static GetTopicsResponse2 toTopicsResult(GetTopicsResponse response) {
        // Pure delegation; no conversion happens here.
        return ProviderUtils.toTopicsResult(response);
    }

    // Special pages are excluded; otherwise the catalog entries are searched.
    public static boolean isKnownTitleRes(int titleRes) {
        if (titleRes == R.string.launcher_studio_choose_wallpaper_title
                || titleRes == R.string.launcher_studio_wallpaper_editor_title
                || titleRes == R.string.launcher_studio_setup_preview_title
                || titleRes == R.string.launcher_studio_theme_info_edit_title
                || titleRes == R.string.about_license_detail
                || isLockedTitleRes(titleRes)) {
            return false;
        }
        // Linear scan: the first settings item whose previousAttempts equals titleRes gives true,
        // and an empty settingItems array gives false.
        RequestContext2[] items = CompatUtils.settingItems;
        for (int index = 0; index < items.length; index++) {
            if (items[index].previousAttempts == titleRes) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only these two string resources count; isKnownTitleRes uses this to exclude them from the
     * catalog search.
     */
    public static boolean isLockedTitleRes(int titleRes) {
        return titleRes == R.string.hidden_apps_title || titleRes == R.string.locked_apps;
    }

    /**
     * Called after every successful change of the applied record so cached wallpaper data is
     * dropped before anything reads it again.
     */
    public static void notifyWallpaperChanged() {
        WallpaperCache cache = WallpaperCache.getInstance();
        cache.clear();
        // The extra addCallback(null) only runs when the sanitized layout mode is non-zero; mode 0
        // just clears the cache.
        if (IntUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
            cache.addCallback(null);
        }
    }

    /**
     * True only when all five facts agree: the item matches the stored theme id and path, the
     * stored id is positive and equals the live system wallpaper id, and the file exists. Any
     * RuntimeException, such as a failed cast of a preference value, yields false.
     */
    public static boolean isAppliedWallpaperValid(Context context, SettingsData item) {
        try {
            if (TextUtils.isEmpty(item.id) || TextUtils.isEmpty(item.wallpaperPath)) {
                return false;
            }
            // getAppliedThemeId maps an empty stored id to null. Because item.id was checked
            // non-empty above, a missing stored id can never compare equal.
            String appliedThemeId = getAppliedThemeId();
            String appliedWallpaperPath = (String) CacheStore.getInstance().getWithFallback("",
                    "launcher_studio_applied_wallpaper_path");
            int appliedWallpaperId = (Integer) CacheStore.getInstance().getWithFallback(-1,
                    "launcher_studio_applied_wallpaper_id");
            return TextUtils.equals(appliedThemeId, item.id)
                    && TextUtils.equals(appliedWallpaperPath, item.wallpaperPath)
                    && appliedWallpaperId > 0
                    && getWallpaperId(context) == appliedWallpaperId
                    && resolveWallpaperFile(context, item.wallpaperPath).isFile();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Writes the bitmap as the standalone wallpaper file and then records it with an empty theme
     * id. It needs a positive static system wallpaper id and an unrecycled bitmap. A live
     * wallpaper makes getWallpaperId return -1, so that case is refused up front.
     */
    public static boolean saveAppliedWallpaper(Context context, Bitmap bitmap) {
        int wallpaperId = getWallpaperId(context);
        if (wallpaperId <= 0 || bitmap.isRecycled()) {
            return false;
        }
        // Target is <filesDir>/applied_wallpaper/current_wallpaper.png and the temp is the same
        // name plus ".next" in that directory; isCurrentWallpaperFile later recognises the target
        // by this exact path.
        File target = new File(context.getFilesDir(), "applied_wallpaper"
                + File.separator + "current_wallpaper.png");
        File temp = new File(target.getParentFile(), "current_wallpaper.png"
                + ".next");
        try {
            File parent = target.getParentFile();
            // Missing parent directories are created; if that fails nothing is written.
            if (parent == null || (!parent.exists() && !parent.mkdirs())) return false;
            // The PNG is written to the temp file first so a failed compress never leaves a
            // half-written target; quality 100 is ignored for PNG since it is lossless.
            try (FileOutputStream output = new FileOutputStream(temp)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) return false;
                output.flush();
            }
            // Read as (exists && !delete) || !rename: an old target that cannot be removed, or a
            // rename that fails, aborts before any preference changes.
            if (target.exists() && !target.delete() || !temp.renameTo(target)) return false;

            CacheStore preferenceStore = CacheStore.getInstance();
            // Each setter re-reads its key after writing, and the first unconfirmed write stops
            // the chain. An interrupted chain can therefore leave earlier keys updated. The path
            // is stored relative to the files dir, and resolveWallpaperFile later resolves it
            // there.
            if (!setStringPref(preferenceStore,
                            "launcher_studio_applied_theme_id", "")
                    || !setStringPref(preferenceStore,
                            "launcher_studio_applied_wallpaper_path",
                            "applied_wallpaper"
                                    + File.separator + "current_wallpaper.png")
                    || !setAppliedWallpaperId(preferenceStore, wallpaperId)
                    || !setSurfaceEffectReleased(preferenceStore, false)) return false;
            // The pending value is read and reset to -1 under the class lock so only one caller
            // sees a given value; releaseSurface then runs outside the lock.
            int previousDelayMillis;
            synchronized (VideoWallpaperService.class) {
                previousDelayMillis = VideoWallpaperService.pendingId;
                VideoWallpaperService.pendingId = -1;
            }
            if (previousDelayMillis != -1) {
                VideoWallpaperService.releaseSurface(previousDelayMillis);
            }
            notifyWallpaperChanged();
            return true;
        } catch (IOException | RuntimeException ignored) {
            return false;
        } finally {
            // Runs on every exit. After a successful rename the temp no longer exists and this
            // does nothing; on failure it removes the partial file.
            temp.delete();
        }
    }

    /**
     * Records a theme's existing image as applied. Unlike saveAppliedWallpaper it writes no bitmap
     * and only accepts a file whose canonical path lies under the files dir.
     */
    public static boolean commitAppliedWallpaper(Context context, SettingsData item) {
        try {
            int wallpaperId = getWallpaperId(context);
            if (!TextUtils.isEmpty(item.id)
                    && !TextUtils.isEmpty(item.wallpaperPath)
                    && wallpaperId > 0) {
                File wallpaper = resolveWallpaperFile(context, item.wallpaperPath);
                // The file must already exist; a path resolving outside the files dir, for example
                // via "../", is rejected here.
                if (!wallpaper.isFile() || !isInsideFilesDir(context, wallpaper)) {
                    return false;
                }

                CacheStore preferenceStore = CacheStore.getInstance();
                // The null checks are redundant after the isEmpty tests above but keep the stored
                // values non-null.
                if (!setStringPref(preferenceStore,
                            "launcher_studio_applied_theme_id",
                            item.id != null ? item.id : "")
                        || !setStringPref(preferenceStore,
                                "launcher_studio_applied_wallpaper_path",
                                item.wallpaperPath != null ? item.wallpaperPath : "")
                        || !setAppliedWallpaperId(preferenceStore, wallpaperId)
                        || !setSurfaceEffectReleased(preferenceStore, false)) return false;
                int previousDelayMillis;
                synchronized (VideoWallpaperService.class) {
                    previousDelayMillis = VideoWallpaperService.pendingId;
                    VideoWallpaperService.pendingId = -1;
                }
                if (previousDelayMillis != -1) {
                    VideoWallpaperService.releaseSurface(previousDelayMillis);
                }
                notifyWallpaperChanged();
                return true;
            }
            return false;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Write results are ignored and exceptions swallowed. The theme id is set to the item's id,
     * not cleared, while the path is blanked and the wallpaper id set to -1. Afterwards
     * loadAppliedWallpaper and getAppliedWallpaper return their empty results.
     */
    public static void clearAppliedState(SettingsData item) {
        try {
            CacheStore preferenceStore = CacheStore.getInstance();
            setStringPref(preferenceStore,
                    "launcher_studio_applied_theme_id",
                    item.id != null ? item.id : "");
            setStringPref(preferenceStore,
                    "launcher_studio_applied_wallpaper_path", "");
            setAppliedWallpaperId(preferenceStore, -1);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Decodes the recorded wallpaper to exactly width × height. The theme's crop rectangle and
     * blur are applied when a theme id is stored. Every failure path returns BitmapResult(null,
     * true), and only a decoded bitmap comes with false.
     */
    public static BitmapResult loadAppliedWallpaper(Context context,
                                                     int width,
                                                     int height) {
        // Non-positive target sizes are refused before touching preferences, since
        // decodeSampledBitmap would otherwise try to create an empty bitmap.
        if (width <= 0 || height <= 0) return new BitmapResult(null, true);
        try {
            int wallpaperId = (Integer) CacheStore.getInstance().getWithFallback(-1,
                    "launcher_studio_applied_wallpaper_id");
            String themeId = getAppliedThemeId();
            String wallpaperPath = (String) CacheStore.getInstance().getWithFallback("",
                    "launcher_studio_applied_wallpaper_path");
            int currentId = getWallpaperId(context);
            // The record is stale once the system wallpaper id differs from the stored one, for
            // example after another app changed the wallpaper, so nothing is decoded.
            if (wallpaperId <= 0
                    || currentId != wallpaperId
                    || TextUtils.isEmpty(wallpaperPath)) {
                return new BitmapResult(null, true);
            }
            // A stored theme id that is missing from the database gives a null item, which means
            // no crop and no blur rather than failure.
            SettingsData item = TextUtils.isEmpty(themeId)
                    ? null
                    : LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(themeId);
            Rect sourceRect = item == null ? null : ThemeManager2.parseCropRect(item.settingsJson);
            int blurProgress = item == null ? 0 : ThemeManager2.readBlurProgress(item.settingsJson);
            Bitmap bitmap = decodeSampledBitmap(
                    resolveWallpaperFile(context, wallpaperPath),
                    width,
                    height,
                    sourceRect,
                    blurProgress);
            if (bitmap == null) return new BitmapResult(null, true);
            return new BitmapResult(bitmap, false);
        } catch (RuntimeException | OutOfMemoryError ignored) {
            return new BitmapResult(null, true);
        }
    }

    /**
     * Three outcomes, all with 13 as the last argument: a live wallpaper gives (2, -1); a positive
     * static id gives (1, id); anything else, including an exception, gives (3, -1).
     */
    public static ViewSpan getWallpaperStatus(Context context) {
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            if (wm.getWallpaperInfo() != null) {
                return new ViewSpan(2, -1, 13);
            }
            int id = wm.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
            if (id > 0) return new ViewSpan(1, id, 13);
            return new ViewSpan(3, -1, 13);
        } catch (RuntimeException ignored) {
            return new ViewSpan(3, -1, 13);
        }
    }

    /**
     * Returns true without writing when the stored value already equals value. Otherwise it writes
     * with putNow and returns true only if the re-read value matches. For example, storing "a"
     * over "a" performs no write.
     */
    public static boolean setStringPref(CacheStore prefs, String key, String value) {
        return TextUtils.equals((CharSequence) prefs.getWithFallback("", key), value)
                || prefs.putNow(value, key)
                && TextUtils.equals((CharSequence) prefs.getWithFallback("", key), value);
    }

    /**
     * Same read, write and verify pattern as setStringPref. Because the fallback is -1, asking for
     * -1 when the key is absent counts as already set and writes nothing.
     */
    public static boolean setAppliedWallpaperId(CacheStore prefs, int id) {
        return ((Integer) prefs.getWithFallback(-1, "launcher_studio_applied_wallpaper_id")) == id
                || prefs.putNow(id, "launcher_studio_applied_wallpaper_id")
                && ((Integer) prefs.getWithFallback(-1, "launcher_studio_applied_wallpaper_id")) == id;
    }

    public static boolean setSurfaceEffectReleased(CacheStore prefs,
                                                                   boolean released) {
        // The fallback is the opposite of the requested value, so an absent key never counts as
        // already set and always forces a write.
        return ((Boolean) prefs.getWithFallback(!released, SURFACE_EFFECT_SOURCE_RELEASED_KEY))
                == released
                || prefs.putNow(released, SURFACE_EFFECT_SOURCE_RELEASED_KEY)
                && ((Boolean) prefs.getWithFallback(!released, SURFACE_EFFECT_SOURCE_RELEASED_KEY))
                == released;
    }

    /**
     * Whether the launcher is in the middle of a configuration change or finishing, so a
     * restore's bookkeeping is left to the main-thread callback.
     */
    public static boolean isBusy(Context context) {
        return context instanceof android.app.Activity
                && (((android.app.Activity) context).isChangingConfigurations() || ((android.app.Activity) context).isFinishing());
    }

    /** Records the restore state as restored (by its recording time), so it is not restored again. */
    public static void markRestored(Context context, WallpaperRestoreState state) {
        CacheStore.getInstance().putNow(state.recordedAt, "launcher_studio_restored_wallpaper_at");
    }

    /**
     * An absent key or a failing read both count as not released.
     */
    public static boolean isSurfaceEffectReleased() {
        try {
            return (Boolean) CacheStore.getInstance().getWithFallback(false,
                    SURFACE_EFFECT_SOURCE_RELEASED_KEY);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Normalises to null for both an empty stored id and a read failure, so callers only need a
     * null or isEmpty check.
     */
    public static String getAppliedThemeId() {
        String themeId;
        try {
            themeId = (String) CacheStore.getInstance().getWithFallback("",
                    "launcher_studio_applied_theme_id");
        } catch (RuntimeException ignored) {
            return null;
        }
        return TextUtils.isEmpty(themeId) ? null : themeId;
    }

    /**
     * Returns true when no pixel's alpha exceeds maxAlpha; a null or recycled bitmap also counts
     * as true. A bitmap without an alpha channel returns false immediately.
     */
    public static boolean isAlphaBelow(Bitmap bitmap, int maxAlpha) {
        if (bitmap == null || bitmap.isRecycled()) return true;
        if (!bitmap.hasAlpha()) return false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are read one row at a time, so only width ints are held instead of the whole
        // image, and the scan stops at the first pixel above the limit.
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int argb : row) {
                if (argb >>> 24 > maxAlpha) return false;
            }
        }
        return true;
    }

    /**
     * Makes every pixel fully opaque except fully transparent ones, which become 0. The input is
     * modified in place only when it is already mutable ARGB_8888; otherwise a mutable copy is
     * changed and returned.
     */
    public static Bitmap makeOpaque(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Evaluates to 1, so only alpha 0 counts as transparent: an alpha of 0 becomes 0x00000000,
        // while an alpha of 1 has its alpha raised to 0xff.
        int threshold = Math.max(0, Math.min(255, 1));
        Bitmap target = !bitmap.isMutable() || bitmap.getConfig() != Bitmap.Config.ARGB_8888
                ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
        int width = target.getWidth();
        int height = target.getHeight();
        int count = width * height;
        int[] pixels = new int[count];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int index = 0; index < count; index++) {
            int argb = pixels[index];
            pixels[index] = argb >>> 24 < threshold ? 0 : argb | 0xff000000;
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }

    /**
     * Builds a snapshot of the applied record for later re-checking by reapplyAppliedState. It
     * returns null unless the record is consistent and the file decodes as an image. The caller
     * owns the returned entry, and isWallpaperApplied shows it being released after use.
     */
    public static BitmapEntry getAppliedWallpaper(Context context) {
        File tempFile = null;
        try {
            String appliedThemeId;
            String path;
            int wallpaperId;
            CacheStore prefs = CacheStore.getInstance();
            appliedThemeId = (String) prefs.getWithFallback("",
                    "launcher_studio_applied_theme_id");
            path = (String) prefs.getWithFallback("", "launcher_studio_applied_wallpaper_path");
            wallpaperId = (Integer) prefs.getWithFallback(-1, "launcher_studio_applied_wallpaper_id");
            // Unlike loadAppliedWallpaper, the live system wallpaper id is not compared here; only
            // a stored path and a positive stored id are required.
            if (TextUtils.isEmpty(path) || wallpaperId <= 0) return null;

            String key;
            String name;
            Rect rect = null;
            int blurProgress = 0;
            // A stored theme id means "theme": the database theme must exist and list the same
            // path. With no theme id, only the fixed current_wallpaper.png written by
            // saveAppliedWallpaper is accepted, as "standalone".
            if (!TextUtils.isEmpty(appliedThemeId)) {
                SettingsData item = LauncherDatabase.getInstance(false).getLauncherThemeDao()
                        .getThemeById(appliedThemeId);
                if (item == null || !TextUtils.equals(path, item.wallpaperPath)) return null;
                key = "theme";
                name = appliedThemeId;
                rect = ThemeManager2.parseCropRect(item.settingsJson);
                blurProgress = ThemeManager2.readBlurProgress(item.settingsJson);
            } else if (isCurrentWallpaperFile(context, path)) {
                key = "standalone";
                name = null;
            } else {
                return null;
            }

            File stored = resolveWallpaperFile(context, path);
            if (!stored.isFile() || !isInsideFilesDir(context, stored)) return null;
            // The stored file is copied into the cache as a read-only candidate. If
            // copyToRecoveryCandidate returns null, isValidImage throws NullPointerException,
            // which the catch below turns into a null result.
            tempFile = copyToRecoveryCandidate(context, stored);
            // Only the image bounds are decoded. A copy whose width or height is not positive is
            // removed right away so no candidate is left behind.
            if (!isValidImage(tempFile)) {
                tempFile.delete();
                return null;
            }
            // The crop rectangle is passed as a fresh Rect so later changes to the entry's copy
            // cannot reach the parsed value.
            return new BitmapEntry(key, name, path, stored,
                    tempFile, wallpaperId, getWallpaperStatus(context),
                    rect == null ? null : new Rect(rect), blurProgress);
        } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
            // Any failure after the copy was made deletes it, so a null result leaves no candidate
            // file.
            if (tempFile != null) tempFile.delete();
            return null;
        }
    }

    /**
     * Re-records the snapshot's id as the applied wallpaper id, and only when every stored fact
     * still matches the snapshot. All checks re-read the preferences, so a change between snapshot
     * and call makes this a no-op. Exceptions are swallowed.
     */
    public static void reapplyAppliedState(Context context, BitmapEntry entry) {
        if (entry.isReleased() || isSurfaceEffectReleased()) return;
        try {
            CacheStore prefs = CacheStore.getInstance();
            String currentThemeId = (String) prefs.getWithFallback("",
                    "launcher_studio_applied_theme_id");
            String currentPath = (String) prefs.getWithFallback("",
                    "launcher_studio_applied_wallpaper_path");
            int currentId = (Integer) prefs.getWithFallback(-1,
                    "launcher_studio_applied_wallpaper_id");
            // The stored file must still exist under the files dir, the temp copy must still sit
            // directly in the recovery directory, and both paths must name the same canonical
            // file.
            if (!TextUtils.equals(currentPath, entry.key)
                    || currentId <= 0
                    || !entry.file.isFile()
                    || !isInsideFilesDir(context, entry.file)
                    || !isRecoveryCandidate(context, entry.tempFile)
                    || !entry.file.getCanonicalFile().equals(
                            resolveWallpaperFile(context, currentPath).getCanonicalFile())) return;
            // Theme entries need the theme row to still exist with the same path and to still be
            // the stored theme. Standalone entries need no stored theme id, a null name and the
            // fixed current-wallpaper path.
            if ("theme".equals(entry.category)) {
                SettingsData item = LauncherDatabase.getInstance(false)
                        .getLauncherThemeDao().getThemeById(entry.name);
                if (item == null
                        || !TextUtils.equals(currentThemeId, entry.name)
                        || !TextUtils.equals(item.wallpaperPath, currentPath)) return;
            } else if (!"standalone".equals(entry.category)
                    || !TextUtils.isEmpty(currentThemeId)
                    || entry.name != null
                    || !isCurrentWallpaperFile(context, currentPath)) return;
            // setAppliedWallpaperId also returns true when the id was already equal, so the cache
            // is notified in that case as well.
            if (setAppliedWallpaperId(prefs, entry.targetSize)) {
                notifyWallpaperChanged();
            }
        } catch (RuntimeException | IOException ignored) {
        }
    }

    /**
     * Relative paths resolve against the files dir, so "applied_wallpaper/current_wallpaper.png"
     * becomes <filesDir>/applied_wallpaper/current_wallpaper.png. Absolute paths are used as they
     * are.
     */
    public static File resolveWallpaperFile(Context context, String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
    }

    /**
     * Compares canonical paths, so different spellings of the same file, such as an absolute path
     * or one with "./", still match.
     */
    public static boolean isCurrentWallpaperFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) return false;
        try {
            File current = new File(context.getFilesDir(),
                    "applied_wallpaper" + File.separator
                            + "current_wallpaper.png");
            File selected = resolveWallpaperFile(context, path);
            return selected.getCanonicalFile().equals(current.getCanonicalFile());
        } catch (RuntimeException | IOException ignored) {
            return false;
        }
    }

    /**
     * True only for an existing file whose canonical parent is exactly the recovery directory;
     * files in nested subdirectories do not count.
     */
    public static boolean isRecoveryCandidate(Context context, File file) {
        try {
            File parent = new File(context.getCacheDir(),
                    RECOVERY_CANDIDATE_DIR_NAME).getCanonicalFile();
            File candidate = file.getCanonicalFile();
            return candidate.isFile()
                    && candidate.getParentFile() != null
                    && candidate.getParentFile().equals(parent);
        } catch (IOException | RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Copies source into a uniquely named, read-only temp file in the cache recovery directory. It
     * returns null when the directory cannot be created, when the source is empty, or when the
     * file cannot be made read-only. Read and write errors, and a source over the byte limit,
     * propagate as IOException after the partial copy is deleted.
     */
    public static File copyToRecoveryCandidate(Context context, File source)
            throws IOException {
        File candidateDir = new File(context.getCacheDir(), RECOVERY_CANDIDATE_DIR_NAME);
        if (!candidateDir.exists() && !candidateDir.mkdirs()) {
            AppLogger.warn("Cannot create recovery candidate directory.");
            return null;
        }
        // createTempFile gives each call its own name, so concurrent snapshots never overwrite
        // each other.
        File candidate = File.createTempFile("candidate_", ".wallpaper", candidateDir);
        boolean success = false;
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(candidate)) {
            byte[] buffer = new byte[16 * 1024];
            long total = 0L;
            int read;
            while ((read = input.read(buffer)) != -1) {
                total += read;
                // The size check runs before each write, so at most MAX_RECOVERY_WALLPAPER_BYTES
                // bytes ever reach the candidate.
                if (total > MAX_RECOVERY_WALLPAPER_BYTES) {
                    throw new IOException("Recovery candidate is too large.");
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            // An empty source leaves success false, so the finally block deletes the empty file
            // and the null return below follows.
            success = total > 0L;
        } finally {
            if (!success) candidate.delete();
        }
        if (!success) {
            AppLogger.warn("Recovery candidate is empty.");
            return null;
        }
        // A candidate that cannot be marked read-only is deleted rather than returned writable.
        if (!candidate.setReadOnly()) {
            candidate.delete();
            AppLogger.warn("Cannot make recovery candidate immutable.");
            return null;
        }
        return candidate;
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. Appending the separator
     * keeps a sibling such as "<filesDir>2" from matching as if it were inside.
     */
    public static boolean isInsideFilesDir(Context context, File file) {
        try {
            String root = context.getFilesDir().getCanonicalPath();
            String child = file.getCanonicalPath();
            return child.equals(root) || child.startsWith(root + File.separator);
        } catch (RuntimeException | IOException ignored) {
            return false;
        }
    }

    /**
     * String.format only runs when debug logging is enabled for the tag, so disabled logging costs
     * no formatting.
     */
    public static void logDebug(String tag, String format, Object arg) {
        if (Log.isLoggable(makeLogTag(tag), Log.DEBUG)) {
            Log.d(makeLogTag(tag), String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Exception e) {
        String logTag = makeLogTag(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, e);
        }
    }

    /**
     * Decodes bounds only, so no pixels are allocated. A missing file, a non-image or an
     * undecodable header gives false.
     */
    public static boolean isValidImage(File file) {
        if (file.isFile()) {
            android.graphics.BitmapFactory.Options options =
                    new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return options.outWidth > 0 && options.outHeight > 0;
        }
        return false;
    }

    /**
     * Returns the system static wallpaper id. -1 means a live wallpaper is active or the lookup
     * failed, so callers treat any value of 0 or below as no usable id.
     */
    public static int getWallpaperId(Context context) {
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            if (wm.getWallpaperInfo() != null) return -1;
            return wm.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        } catch (RuntimeException ignored) {
            return -1;
        }
    }

    /**
     * Below Android O the tag is cut to 23 characters, the platform's tag length limit on those
     * versions. With the 9-character "TRuntime." prefix, only the first 14 characters of the
     * category survive.
     */
    public static String makeLogTag(String category) {
        final String prefix = "TRuntime.";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String tag = prefix + category;
            if (tag.length() > 23) {
                tag = tag.substring(0, 23);
            }
            return tag;
        }
        return prefix + category;
    }

    /**
     * True only when the surface effect is not released and a consistent snapshot exists, and the
     * snapshot's source fields match its target size as tested below.
     */
    public static boolean isWallpaperApplied(Context context) {
        if (isSurfaceEffectReleased()) return false;
        BitmapEntry entry = getAppliedWallpaper(context);
        if (entry == null) return false;
        try {
            return entry.source.position == 1
                    && entry.source.length > 0
                    && entry.source.length == entry.targetSize;
        } finally {
            entry.release();
        }
    }

    /**
     * The card's shadow background takes the new maximum elevation and, with compat padding, the
     * card's shadow padding is worked out again from it; the served CardView does both steps.
     */
    public static void setCardMaxElevation(CardView cardView, float maxElevation) {
        cardView.setMaxCardElevation(maxElevation);
    }

    /**
     * From Q onward the call is made directly. On older versions it is attempted once, and a
     * NoSuchMethodError disables further attempts through reflectionAvailable, leaving layout
     * unsuppressed.
     */
    public static void suppressLayoutCompat(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
            return;
        }
        if (reflectionAvailable) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                reflectionAvailable = false;
            }
        }
    }

    /**
     * Decodes the file at the smallest power-of-two sample that still covers width × height, then
     * blurs, then crops or center-crops to exactly width × height. It returns null for a missing
     * or undecodable file and on any decode, blur or crop failure.
     */
    public static Bitmap decodeSampledBitmap(File file,
                                              int width,
                                              int height,
                                              Rect cropRect,
                                              int blurProgress) {
        if (file.isFile()) {
            android.graphics.BitmapFactory.Options bounds =
                    new android.graphics.BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                android.graphics.BitmapFactory.Options options =
                        new android.graphics.BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The sample doubles while both halved dimensions still meet the target. For a
                // 4000 × 4000 source and a 1000 × 1000 target: 2000 and 1000 pass, 500 fails, so
                // the sample is 4 and the decode is 1000 × 1000.
                int sample = 1;
                while (bounds.outWidth / (sample * 2) >= width
                        && bounds.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                options.inSampleSize = Math.max(1, sample);
                Bitmap original = android.graphics.BitmapFactory.decodeFile(
                        file.getAbsolutePath(), options);
                if (original == null) return null;
                Bitmap source = original;
                try {
                    // The blur runs on the whole decoded image before cropping, so cropped edges
                    // include blur from pixels outside the crop.
                    int normalizedBlur = ImageUtils.clampPercent(blurProgress);
                    source = normalizedBlur > 0
                            ? ThemeManager2.blurBitmap(original, normalizedBlur)
                            : original;
                    // The crop rectangle is stored in original image coordinates and is rescaled
                    // to the decoded, and possibly blurred, size; without a rectangle the image is
                    // center-cropped instead.
                    Rect mappedRect = scaleRect(bounds.outWidth, bounds.outHeight,
                            source.getWidth(), source.getHeight(), cropRect);
                    return mappedRect == null
                            ? centerCrop(source, width, height)
                            : cropBitmap(source, mappedRect, width, height);
                } catch (RuntimeException | OutOfMemoryError ignored) {
                    return null;
                } finally {
                    // Both intermediates are recycled on every exit; the returned bitmap is always
                    // a new one created by cropBitmap or centerCrop, so this never frees the
                    // result.
                    if (source != original && !source.isRecycled()) source.recycle();
                    if (!original.isRecycled()) original.recycle();
                }
            }
        }
        return null;
    }

    /**
     * Maps a rectangle from source coordinates to bitmap coordinates per axis, rounding each edge.
     * For example, a 4000-wide source and a 1000-wide bitmap give scaleX 0.25, so left 400 becomes
     * 100. A null rectangle or any non-positive size gives null.
     */
    public static Rect scaleRect(int sourceWidth,
                                  int sourceHeight,
                                  int bitmapWidth,
                                  int bitmapHeight,
                                  Rect rect) {
        if (rect == null
                || sourceWidth <= 0
                || sourceHeight <= 0
                || bitmapWidth <= 0
                || bitmapHeight <= 0) return null;
        float scaleX = bitmapWidth / (float) sourceWidth;
        float scaleY = bitmapHeight / (float) sourceHeight;
        return new Rect(
                Math.round((float) rect.left * scaleX),
                Math.round((float) rect.top * scaleY),
                Math.round((float) rect.right * scaleX),
                Math.round((float) rect.bottom * scaleY));
    }

    public static Bitmap cropBitmap(Bitmap src, Rect rect, int w, int h) {
        // The rectangle is clamped to the bitmap, so edges outside it are cut back; if nothing
        // remains, centerCrop is used instead.
        Rect safe = new Rect(
                Math.max(0, rect.left),
                Math.max(0, rect.top),
                Math.min(src.getWidth(), rect.right),
                Math.min(src.getHeight(), rect.bottom));
        if (safe.width() <= 0 || safe.height() <= 0) {
            return centerCrop(src, w, h);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The clamped region is stretched to fill w × h exactly; its aspect ratio is not kept, so
        // a crop rectangle with a different ratio distorts the image.
        canvas.drawBitmap(src, safe, new Rect(0, 0, w, h), paint);
        return out;
    }

    /**
     * Scales the largest centered region with the target's aspect ratio to fill a new w × h
     * bitmap, trimming equally from both sides of the longer axis.
     */
    public static Bitmap centerCrop(Bitmap src, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float target = w / (float) h;
        float source = src.getWidth() / (float) src.getHeight();
        Rect cropped;
        // A source wider than the target keeps full height and narrows the width, which is derived
        // from the height and the target ratio by ArgbUtils.scaleAtLeast.
        if (source > target) {
            int cropWidth = ArgbUtils.scaleAtLeast(src.getHeight(), target, 1);
            int left = Math.max(0, (src.getWidth() - cropWidth) / 2);
            cropped = new Rect(left, 0, Math.min(src.getWidth(), left + cropWidth),
                    src.getHeight());
        } else {
            // Otherwise the width is kept. For a 1000 × 2000 source and a ratio of 0.5625,
            // cropHeight is round(1777.8) = 1778, top is 111 and the region spans rows 111 to
            // 1889.
            int cropHeight = Math.max(1, Math.round(src.getWidth() / target));
            int top = Math.max(0, (src.getHeight() - cropHeight) / 2);
            cropped = new Rect(0, top, src.getWidth(), Math.min(src.getHeight(),
                    top + cropHeight));
        }
        canvas.drawBitmap(src, cropped, new Rect(0, 0, w, h), paint);
        return out;
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, not copied, and a ColorDrawable becomes a 1
     * × 1 bitmap of its color. The preferred size is ignored in both cases. Any other drawable,
     * including a BitmapDrawable without a bitmap, is drawn into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int preferredWidth, int preferredHeight) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = ((BitmapDrawable) drawable);
            if (bd.getBitmap() != null) {
                return bd.getBitmap();
            }
        } else if (drawable instanceof ColorDrawable) {
            ColorDrawable cd = ((ColorDrawable) drawable);
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.setPixel(0, 0, cd.getColor());
            return bitmap;
        }

        int width = preferredWidth, height = preferredHeight;
        // Without a usable preferred size, the drawable's intrinsic size is scaled so its shorter
        // side is 1.5 × the screen density dpi. At 480 dpi the short side is 720, so a 200 × 100
        // drawable becomes 1440 × 720. A drawable with no intrinsic size gets 1 × 1.
        if (width <= 0 || height <= 0) {
            int iconWidth = drawable.getIntrinsicWidth();
            int iconHeight = drawable.getIntrinsicHeight();
            if (iconWidth > 0 && iconHeight > 0) {
                float ratio = ((iconWidth * 1.0f) / iconHeight);
                int size = (int) (DnaLauncherApp.instance.screenDensityDpi * 1.5f);
                if (iconWidth != iconHeight) {
                    if (iconWidth > iconHeight) {
                        width = (int) (ratio * size);
                        height = size;
                    } else {
                        height = (int) (size / ratio);
                        width = size;
                    }
                } else {
                    width = size;
                    height = size;
                }
            } else {
                width = 1;
                height = 1;
            }
        }

        // The drawable's bounds are saved and restored around the draw, so a drawable shared with
        // a view keeps its layout.
        Rect backupBounds = new Rect(drawable.getBounds());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(backupBounds);

        return bitmap;
    }

    /**
     * Returns the value of one hexadecimal digit in either case, for example 'c' or 'C' gives 12,
     * and returns -1 for any other code point.
     */
    public static int hexDigitValue(int ch) {
        if ('0' <= ch && ch <= '9') {
            return ch - '0';
        }
        if ('a' <= ch && ch <= 'f') {
            return ch - 'a' + 10;
        }
        if ('A' <= ch && ch <= 'F') {
            return ch - 'A' + 10;
        }
        return -1;
    }

    /**
     * Null-tolerant equality: two nulls or the same reference are equal, and otherwise first's
     * equals decides, with a null first giving false. areEqual below gives the same results.
     */
    public static boolean safeEquals(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }

    public static boolean areEqual(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * Integer.hashCode(value) is value itself, so value 2 and hash 1 give (2 + 1) × 31 = 93; large
     * inputs wrap around on int overflow.
     */
    public static int mixHash(int value, int hash) {
        return (Integer.hashCode(value) + hash) * 31;
    }

    public static int mixHash(int hash, List list) {
        return (list.hashCode() + hash) * 31;
    }

    /**
     * Resolves the current process name once and caches it. On P and later the platform call is
     * used; earlier versions read /proc/<pid>/cmdline. If the pid is not positive or the read
     * fails, null is returned and the lookup is retried on the next call.
     */
    public static String getProcessName() {
        if (processName != null) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }
        if (processId == 0) {
            processId = android.os.Process.myPid();
        }
        if (processId <= 0) {
            return processName;
        }
        BufferedReader input = null;
        try {
            String cmdline = "/proc/" + processId + "/cmdline";
            // Disk reads are allowed only while the reader is opened, and the previous thread
            // policy is restored right after even if opening throws.
            StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
            try {
                input = new BufferedReader(new FileReader(cmdline));
            } finally {
                StrictMode.setThreadPolicy(savedPolicy);
            }
            String res = input.readLine();
            AppUtils3.checkNotNull(res);
            // cmdline separates arguments with NUL characters; trim strips the trailing ones
            // because it removes characters up to U+0020.
            processName = res.trim();
        } catch (IOException ignored) {
        } finally {
            ViewFinder2.closeQuietly(input);
        }
        return processName;
    }

    /**
     * Follows NullableDescriptor delegates recursively until a RootSource is reached; any other
     * descriptor at the end of the chain gives null.
     */
    public static final RootSource unwrapSource(ClassDescriptor descriptor) {
        if (descriptor instanceof NullableDescriptor) {
            return unwrapSource(((NullableDescriptor) descriptor).delegate);
        }
        return descriptor instanceof RootSource ? (RootSource) descriptor : null;
    }

    /**
     * Returns the last element without removing it. For an empty list ErrorReporter.noSuchElement
     * is called, and null is returned if that call comes back.
     */
    public static Object lastElement(ArrayList list) {
        if (!list.isEmpty()) {
            return list.get(list.size() - 1);
        }
        ErrorReporter.noSuchElement();
        return null;
    }

    public static void appendEscapedCodePoint(int codePoint, StringBuilder builder) {
        // For code points up to 255, the C0 controls (0–31), the range 127–160 and the soft hyphen
        // 173 count as unprintable.
        boolean unprintable = codePoint <= 255
                ? (codePoint < 32 || codePoint >= 127) && (codePoint < 161 || codePoint == 173)
                // Character types 1-11 (letters, marks, numbers) and 20-30 (punctuation, symbols)
                : (0x7FF00FFE >> Character.getType(codePoint) & 1) == 0;
        if (unprintable) {
            switch (codePoint) {
                case 8:
                    builder.append("\\b");
                    return;
                case 9:
                    builder.append("\\t");
                    return;
                case 10:
                    builder.append("\\n");
                    return;
                case 12:
                    builder.append("\\f");
                    return;
                case 13:
                    builder.append("\\r");
                    return;
                case 34:
                    builder.append("\\\"");
                    return;
                case 92:
                    builder.append("\\\\");
                    return;
                default: {
                    String hex = Integer.toHexString(codePoint);
                    // Single-byte code points become a two-digit \x escape, so 7 becomes "\x07"
                    // and 173 becomes "\xad".
                    if (codePoint < 256) {
                        builder.append("\\x");
                        if (hex.length() == 1) {
                            builder.append('0');
                        }
                        builder.append(hex);
                        return;
                    }
                    // Larger code points use the braced form, so U+2028 becomes "\x{2028}".
                    builder.append("\\x{");
                    builder.append(hex);
                    builder.append('}');
                    return;
                }
            }
        }
        // Pattern metacharacters get a backslash before the literal code point.
        if ("\\.+*?()|[]{}^$".indexOf((char) codePoint) >= 0) {
            builder.append('\\');
        }
        builder.appendCodePoint(codePoint);
    }

    /**
     * Combines bit flags for a pair of neighbouring code points. A negative first value sets bits
     * 1 and 4, and a first value of 10 sets bit 1. A negative second value sets bits 2 and 8, and
     * a second value of 10 sets bit 2. Bit 16 is added when exactly one of the pair is a word
     * character, otherwise bit 32. For example, (-1, 'a') gives 5 | 16 = 21.
     */
    public static int charPairFlags(int i, int i2) {
        int i3 = 0;
        if (i < 0) {
            i3 = 0 | 5;
        }
        if (i == 10) {
            i3 |= 1;
        }
        if (i2 < 0) {
            i3 |= 10;
        }
        if (i2 == 10) {
            i3 |= 2;
        }
        return isWordChar(i) != isWordChar(i2) ? i3 | 16 : i3 | 32;
    }

    /**
     * ASCII only: A–Z, a–z, 0–9 and underscore; letters outside ASCII are not word characters
     * here.
     */
    public static boolean isWordChar(int codePoint) {
        return (65 <= codePoint && codePoint <= 90) || (97 <= codePoint && codePoint <= 122)
                || (48 <= codePoint && codePoint <= 57) || codePoint == 95;
    }

    /**
     * Same ASCII ranges as isWordChar but without the underscore.
     */
    public static boolean isAlphanumeric(int codePoint) {
        return (48 <= codePoint && codePoint <= 57) || (65 <= codePoint && codePoint <= 90) || (97 <= codePoint && codePoint <= 122);
    }
}
