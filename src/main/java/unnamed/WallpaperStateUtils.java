/*
 * Keeps a persistent record of the wallpaper the launcher applied and checks it against the system
 * wallpaper. The record holds a theme id, a file path, the system wallpaper id, a colour
 * fingerprint and a write time, all stored in CacheStore. Writers change the record while holding
 * STATE_LOCK. reconcileAppliedState compares the recorded id with the id WallpaperManager reports
 * and re-stamps the record when the colours or timing show it is the same image. Snapshot, restore
 * and bitmap loaders build on that result. The rest of the class is unrelated static helpers
 * (theme colours, dialogs, CSV lists, app lists, argument tokenising, dependency-cycle checks,
 * index checks, tracing), empty hooks and abstract operations for subclasses.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.os.UserHandle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntConsumer;
import java.util.function.LongFunction;

/**
 * Abstract only because of the instance hooks and abstract operations at the end; all the
 * wallpaper and helper logic is static and needs no instance.
 */
public abstract class WallpaperStateUtils
{
    public static ClickCallback themeStore;
    public static ResultCallback9 colorExtractor;
    public static ComponentContext launcherPrefs;
    public static final String[] SHAPE_NAMES = { "circle", "squircle", "rounded_square", "square", "tear_drop", "pebble", "hexagon", "octagon" };
    public static DialogBuilderHolder wallpaperSource;
    /**
     * Lock around reads and rewrites of the applied-wallpaper keys and the pending and backfill
     * fields, so one writer's set of key updates is not mixed with another's. The writers in this
     * class take it before touching those keys.
     */
    public static final Object STATE_LOCK = new Object();
    /**
     * Reason string for the last mismatch that was stored. It is paired with pendingWallpaperId
     * and pendingWallpaperTag, so a later reconcile of the same (recorded id, current id) pair
     * reuses the verdict instead of polling the palette again.
     */
    public static volatile String pendingReason = "";
    /**
     * appliedWallpaperId and reconciledWallpaperId hold the last (recorded, current) id pair that
     * logReconcile printed, so an unchanged outcome is logged only once.
     */
    public static volatile int appliedWallpaperId;
    public static volatile int reconciledWallpaperId;
    public static volatile int pendingWallpaperId;
    public static volatile int pendingWallpaperTag;
    /**
     * Recorded id whose missing colour fingerprint has already been backfilled once. This stops
     * every reconcile from querying WallpaperColors again for the same id.
     */
    public static volatile int backfilledWallpaperId;
    /**
     * Called with 200L between palette retries in reconcileAppliedState; it is set in the static
     * initialiser.
     */
    public static volatile SleepConsumer trimHandler;
    public static final SwitchSupplier singleThreadExecutor;

    /**
     * Forgets the cached mismatch verdict and the backfill marker. Every path that rewrites the
     * record calls this, so an old verdict cannot be applied to a new record.
     */
    public static void clearCachedState() {
        WallpaperStateUtils.pendingWallpaperId = 0;
        WallpaperStateUtils.pendingWallpaperTag = 0;
        WallpaperStateUtils.pendingReason = "";
        WallpaperStateUtils.backfilledWallpaperId = 0;
    }

    public static String getAppliedThemeId() {
        try {
            // An empty stored id and a store failure both come back as null, so callers test for
            // null only.
            final String s = (String)CacheStore.getInstance().getWithFallback("", "launcher_studio_applied_theme_id");
            return TextUtils.isEmpty((CharSequence)s) ? null : s;
        }
        catch (final RuntimeException ex) {
            return null;
        }
    }

    /**
     * Stores a bitmap as the standalone applied wallpaper. A positive i is the system id the
     * caller just set; otherwise the current system id is used. The PNG is written to a temp file
     * and renamed into place under the lock, and the record keys are then rewritten with an empty
     * theme id. Returns true only when every step succeeded.
     */
    public static boolean saveAppliedBitmap(final Context context, final Bitmap bitmap, final int i) {
        int i2;
        if (i > 0) {
            i2 = i;
        }
        else {
            // length is the system wallpaper id only for a static wallpaper. A live or unreadable
            // wallpaper yields -1, so the check below returns false.
            i2 = readSystemWallpaperInfo(context).length;
        }
        if (i2 <= 0) {
            return false;
        }
        if (bitmap.isRecycled()) {
            return false;
        }
        final File file = new File(context.getFilesDir(), "applied_wallpaper" + File.separator + "current_wallpaper.png");
        // The nanoTime suffix gives each call its own temp file, so two saves running at once
        // never write the same partial file.
        final File file2 = new File(file.getParentFile(), "current_wallpaper.png.next-" + System.nanoTime());
        try {
            final File parent = file.getParentFile();
            if (parent == null || (!parent.exists() && !parent.mkdirs())) {
                return false;
            }
            try (final FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                // PNG is lossless, so the quality value 100 has no effect on the output; a false
                // return means encoding failed and the target file is left untouched.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    return false;
                }
                fileOutputStream.flush();
            }
            // The rename and the record rewrite sit under one lock, so a reader holding the lock
            // sees either the old file with the old record or the new file with the new record.
            synchronized (WallpaperStateUtils.STATE_LOCK) {
                if (!file2.renameTo(file)) {
                    return false;
                }
                final CacheStore instance = CacheStore.getInstance();
                // Clearing colours and cached state first means a failed write further down cannot
                // leave the previous image's fingerprint next to the new file. The file has
                // already been replaced when any of those writes fails.
                clearRecordedColors(instance);
                clearCachedState();
                // An empty theme id marks the record as standalone, which loadActiveSnapshot and
                // restoreSnapshot depend on. Each ensure call reads its value back, so a write the
                // store did not keep returns false.
                if (!ensureStringPref(instance, "launcher_studio_applied_theme_id", "") || !ensureStringPref(instance, "launcher_studio_applied_wallpaper_path", "applied_wallpaper" + File.separator + "current_wallpaper.png") || !ensureWallpaperId(instance, i2) || !ensureSurfaceFlag(instance, false)) {
                    return false;
                }
                // The write time is stamped only when the caller passed an id (i > 0). That stamp
                // opens the 60-second settle window reconcileAppliedState uses when the system id
                // later changes.
                storeColorsAndStamp(context, instance, i2, i > 0);
            }
            final int pendingSetting;
            // lastError is read and reset to -1 in one synchronized step, so a pending value is
            // handed to updateSetting at most once even when two applies finish together.
            synchronized (MiscUtils.class) {
                pendingSetting = MiscUtils.lastError;
                MiscUtils.lastError = -1;
            }
            if (pendingSetting != -1) {
                MiscUtils.updateSetting(pendingSetting);
            }
            // Runs outside STATE_LOCK, so the cache reload never holds the record lock.
            reloadPreference();
            return true;
        }
        catch (IOException | RuntimeException ex) {
            return false;
        }
        finally {
            // Runs on every exit. After a successful rename the temp path no longer exists and
            // this delete does nothing; on failure it removes the partial PNG.
            file2.delete();
        }
    }

    public static void clearRecordedColors(final CacheStore cacheStore) {
        // An empty fingerprint together with a write time of 0 is the state reconcileAppliedState
        // reports as fingerprint_missing.
        ensureStringPref(cacheStore, "launcher_studio_applied_wallpaper_colors", "");
        ensureWrittenAt(cacheStore, 0L);
    }

    public static void ensureWrittenAt(final CacheStore cacheStore, final long n) {
        // Skips the write when the stored time already equals n, so repeated clears do not rewrite
        // the store.
        if ((long)cacheStore.getWithFallback(0L, "launcher_studio_applied_wallpaper_written_at") == n) {
            return;
        }
        if (cacheStore.putNow(n, "launcher_studio_applied_wallpaper_written_at")) {
            ((Long)cacheStore.getWithFallback(0L, "launcher_studio_applied_wallpaper_written_at")).longValue();
        }
    }

    public static boolean isStandaloneCurrent(final Context context, final String s) {
        if (TextUtils.isEmpty((CharSequence)s)) {
            return false;
        }
        try {
            // Both sides are canonicalised, so a relative path, an absolute path or a path with
            // ".." that names the same file still counts as current.
            return resolveWallpaperFile(context, s).getCanonicalFile().equals(new File(context.getFilesDir(), "applied_wallpaper" + File.separator + "current_wallpaper.png").getCanonicalFile());
        }
        catch (IOException | RuntimeException ex) {
            return false;
        }
    }

    /**
     * Points the record at a theme's wallpaper file that already exists. It does not write a
     * bitmap. It needs a theme id, a path, a positive wallpaper id and a regular file inside the
     * app files directory, and otherwise returns false. Record handling and stamping follow
     * saveAppliedBitmap, with the theme id stored instead of an empty one.
     */
    public static boolean applyThemeWallpaper(final Context context, final SettingsData iconSource, final int n) {
        final boolean b = n > 0;
        try {
            int length;
            if (b) {
                length = n;
            }
            else {
                length = readSystemWallpaperInfo(context).length;
            }
            if (!TextUtils.isEmpty((CharSequence)iconSource.id) && !TextUtils.isEmpty((CharSequence)iconSource.wallpaperPath) && length > 0) {
                final File wallpaperFile = resolveWallpaperFile(context, iconSource.wallpaperPath);
                if (wallpaperFile.isFile()) {
                    // Rejects a path that resolves outside getFilesDir(), such as "../other" or an
                    // absolute path elsewhere, before anything in the record is touched.
                    if (isInsideFilesDir(context, wallpaperFile)) {
                        synchronized (WallpaperStateUtils.STATE_LOCK) {
                            final CacheStore instance = CacheStore.getInstance();
                            clearRecordedColors(instance);
                            clearCachedState();
                            String themeId;
                            if (iconSource.id == null) {
                                themeId = "";
                            }
                            else {
                                themeId = iconSource.id;
                            }
                            if (!ensureStringPref(instance, "launcher_studio_applied_theme_id", themeId)) {
                                return false;
                            }
                            final String s = "launcher_studio_applied_wallpaper_path";
                            String wallpaperPath;
                            if (iconSource.wallpaperPath == null) {
                                wallpaperPath = "";
                            }
                            else {
                                wallpaperPath = iconSource.wallpaperPath;
                            }
                            if (!ensureStringPref(instance, s, wallpaperPath)) {
                                return false;
                            }
                            if (!ensureWallpaperId(instance, length) || !ensureSurfaceFlag(instance, false)) {
                                return false;
                            }
                            // b is true only when the caller supplied the id, so only a fresh set
                            // starts the settle window.
                            storeColorsAndStamp(context, instance, length, b);
                        }
                        final int pendingSetting;
                        synchronized (MiscUtils.class) {
                            pendingSetting = MiscUtils.lastError;
                            MiscUtils.lastError = -1;
                        }
                        if (pendingSetting != -1) {
                            MiscUtils.updateSetting(pendingSetting);
                        }
                        reloadPreference();
                        return true;
                    }
                }
            }
            return false;
        }
        catch (final RuntimeException ex) {
            return false;
        }
    }

    public static boolean isSurfaceEffectReleased() {
        try {
            // While this flag is true, reconcileAppliedState returns a record with no id, path or
            // theme, and isLiveSurfaceApplied and restoreSnapshot do nothing.
            return (boolean)CacheStore.getInstance().getWithFallback(false, "launcher_studio_surface_effect_source_released");
        }
        catch (final RuntimeException ex) {
            return false;
        }
    }

    public static boolean ensureStringPref(final CacheStore cacheStore, final String s, final String s2) {
        // Write-if-different, then read back. Returns true when the store already held s2, or when
        // putNow succeeded and a fresh read returns s2. Example: the stored value is "a" and s2 is
        // "b"; putNow runs, and the result is true only if the next read gives "b".
        return TextUtils.equals((CharSequence)cacheStore.getWithFallback("", s), (CharSequence)s2) || (cacheStore.putNow(s2, s) && TextUtils.equals((CharSequence)cacheStore.getWithFallback("", s), (CharSequence)s2));
    }

    public static boolean ensureWallpaperId(final CacheStore cacheStore, final int i) {
        // The fallback -1 makes a missing key equal to -1. ensureWallpaperId(store, -1) on a store
        // without the key therefore returns true without writing.
        return (int)cacheStore.getWithFallback(-1, "launcher_studio_applied_wallpaper_id") == i || (cacheStore.putNow(i, "launcher_studio_applied_wallpaper_id") && (int)cacheStore.getWithFallback(-1, "launcher_studio_applied_wallpaper_id") == i);
    }

    public static boolean ensureSurfaceFlag(final CacheStore cacheStore, final boolean b) {
        // The fallback is !b, so a missing key never matches and a write is always attempted the
        // first time.
        return (boolean)cacheStore.getWithFallback(!b, "launcher_studio_surface_effect_source_released") == b || (cacheStore.putNow(b, "launcher_studio_surface_effect_source_released") && (boolean)cacheStore.getWithFallback(!b, "launcher_studio_surface_effect_source_released") == b);
    }

    public static File resolveWallpaperFile(final Context context, final String s) {
        // Absolute paths are used as given; relative ones are taken from getFilesDir(), which is
        // how the stored relative path "applied_wallpaper/current_wallpaper.png" is found.
        final File file = new File(s);
        if (file.isAbsolute()) {
            return file;
        }
        return new File(context.getFilesDir(), s);
    }

    /**
     * position 1 means a static system wallpaper whose id is in length; 2 means a live wallpaper;
     * 3 means no usable id or a failed query. In cases 2 and 3 length is -1. The argument 1 to
     * getWallpaperId is WallpaperManager.FLAG_SYSTEM, the same flag readWallpaperColors uses.
     */
    public static GuidePosition readSystemWallpaperInfo(final Context context) {
        try {
            final WallpaperManager instance = WallpaperManager.getInstance(context);
            if (instance.getWallpaperInfo() != null) {
                return new GuidePosition(2, -1, 16);
            }
            final int wallpaperId = instance.getWallpaperId(1);
            if (wallpaperId <= 0) {
                return new GuidePosition(3, -1, 16);
            }
            return new GuidePosition(1, wallpaperId, 16);
        }
        catch (final RuntimeException ex) {
            return new GuidePosition(3, -1, 16);
        }
    }

    public static void reloadPreference() {
        // Empties WallpaperCache and re-registers its callback only when the sanitised layout mode
        // is non-zero.
        final WallpaperCache instance = WallpaperCache.getInstance();
        instance.clear();
        if (ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
            instance.addCallback(null);
        }
    }

    /**
     * Runs the reconcile under STATE_LOCK. payload is true only when the record was re-stamped to
     * a new id; b then asks for the cache callback to be re-armed, outside the lock.
     */
    public static TextConfig loadAppliedState(final Context context, final boolean b) {
        final TextConfig loadAppliedState;
        synchronized (WallpaperStateUtils.STATE_LOCK) {
            loadAppliedState = reconcileAppliedState(context);
        }
        if (loadAppliedState.payload && b && ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
            WallpaperCache.getInstance().addCallback(null);
        }
        return loadAppliedState;
    }

    /**
     * Returns the stored record without reconciling it. The system query runs before the lock is
     * taken, and the keys are read under the lock so they form one consistent set.
     */
    public static TextConfig readAppliedState(final Context context) {
        final GuidePosition systemWallpaperInfo = readSystemWallpaperInfo(context);
        synchronized (WallpaperStateUtils.STATE_LOCK) {
            final CacheStore instance = CacheStore.getInstance();
            return new TextConfig(systemWallpaperInfo, (int)instance.getWithFallback(-1, "launcher_studio_applied_wallpaper_id"), (String)instance.getWithFallback("", "launcher_studio_applied_wallpaper_path"), (String)instance.getWithFallback("", "launcher_studio_applied_theme_id"), (boolean)instance.getWithFallback(false, "launcher_studio_surface_effect_source_released"), false);
        }
    }

    /**
     * Returns the recorded state, re-stamping the stored id to the current system id when the two
     * differ but the evidence says the image is unchanged. The last TextConfig flag is true only
     * on re-stamp. Evidence is, in order: matching colour fingerprints; a write inside the
     * 60-second settle window; or a verdict cached for the same id pair. Every non-restamp path
     * keeps the old recorded id.
     */
    public static TextConfig reconcileAppliedState(final Context context) {
        String paletteSignature = "";
        final CacheStore instance;
        final int wallpaperId;
        final String s;
        final String s2;
        final String s3;
        final long longValue;
        try {
            instance = CacheStore.getInstance();
            // A released surface short-circuits everything: nothing is compared and the record
            // comes back empty with the released flag set.
            if ((boolean)instance.getWithFallback(false, "launcher_studio_surface_effect_source_released")) {
                final GuidePosition systemWallpaperInfo3 = readSystemWallpaperInfo(context);
                return new TextConfig(systemWallpaperInfo3, -1, "", "", true, false);
            }
            wallpaperId = (int)instance.getWithFallback(-1, "launcher_studio_applied_wallpaper_id");
            s = (String)instance.getWithFallback("", "launcher_studio_applied_wallpaper_path");
            s2 = (String)instance.getWithFallback("", "launcher_studio_applied_theme_id");
            s3 = (String)instance.getWithFallback("", "launcher_studio_applied_wallpaper_colors");
            longValue = (long)instance.getWithFallback(0L, "launcher_studio_applied_wallpaper_written_at");
        }
        catch (RuntimeException ex4) {
            final GuidePosition systemWallpaperInfo4 = readSystemWallpaperInfo(context);
            logReconcile(-1, "record_unreadable", systemWallpaperInfo4.length);
            return new TextConfig(systemWallpaperInfo4, -1, "", "", false, false);
        }
        // Reconciling needs a positive recorded id and a path. Otherwise the method falls through
        // to no_record at the end.
        if (wallpaperId > 0 && !TextUtils.isEmpty((CharSequence)s)) {
            final GuidePosition systemWallpaperInfo2 = readSystemWallpaperInfo(context);
            final int position = systemWallpaperInfo2.position;
            final int length = systemWallpaperInfo2.length;
            // A live or unknown system wallpaper has no id to compare, so the record is kept and
            // only the reason is logged.
            if (position != 1) {
                String s4;
                if (position == 2) {
                    s4 = "live_wallpaper";
                }
                else {
                    s4 = "identity_unknown";
                }
                logReconcile(wallpaperId, s4, length);
                return new TextConfig(systemWallpaperInfo2, wallpaperId, s, s2, false, false);
            }
            // length is the current system id here, because position is 1.
            if (length == wallpaperId) {
                // The recorded id still matches; fill in a missing color fingerprint once per id.
                if (TextUtils.isEmpty((CharSequence)s3) && WallpaperStateUtils.backfilledWallpaperId != wallpaperId) {
                    WallpaperStateUtils.backfilledWallpaperId = wallpaperId;
                    final String wallpaperColors = readWallpaperColors(context, wallpaperId);
                    if (!TextUtils.isEmpty((CharSequence)wallpaperColors)) {
                        try {
                            if (ensureStringPref(instance, "launcher_studio_applied_wallpaper_colors", wallpaperColors)) {
                                Log.i("WallpaperIdReconcile", "backfill id=" + wallpaperId);
                            }
                        }
                        catch (RuntimeException ex3) {}
                    }
                }
                return new TextConfig(systemWallpaperInfo2, wallpaperId, s, s2, false, false);
            }
            // The same recorded and current ids were already judged a mismatch, so the stored
            // reason is reused and the palette is not polled again.
            if (pendingWallpaperId == wallpaperId && WallpaperStateUtils.pendingWallpaperTag == systemWallpaperInfo2.length) {
                logReconcile(wallpaperId, WallpaperStateUtils.pendingReason, systemWallpaperInfo2.length);
                return new TextConfig(systemWallpaperInfo2, wallpaperId, s, s2, false, false);
            }
            final int currentId = systemWallpaperInfo2.length;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // The palette may not be available right after a wallpaper change; retry a few times.
                String colors = readWallpaperColors(context, currentId);
                int i = 0;
                while (true) {
                    // The loop makes at most five reads (the first plus four retries) with 200 ms
                    // between them. It stops early when a palette arrives or when the system id
                    // changes under it, in which case paletteSignature stays empty.
                    if (i >= 4 || !TextUtils.isEmpty((CharSequence)colors)) {
                        paletteSignature = colors;
                        break;
                    }
                    if (readSystemWallpaperInfo(context).length != currentId) {
                        break;
                    }
                    WallpaperStateUtils.trimHandler.accept(200L);
                    colors = readWallpaperColors(context, currentId);
                    ++i;
                }
            }
            boolean b;
            boolean b2;
            String s7;
            // Both fingerprints are present. They match only when each has three slots and each
            // slot pair is either both "-" or both numbers whose A, R, G and B channels differ by
            // at most 12. A missing primary ("-" in slot 0) never matches. Example: -16777216 and
            // -16711423 differ by 1 in each of R, G and B and match; a gap of 13 in any channel
            // does not.
            if (!TextUtils.isEmpty((CharSequence)s3) && !TextUtils.isEmpty((CharSequence)paletteSignature)) {
                final String[] split = s3.split(",", -1);
                final String[] split2 = paletteSignature.split(",", -1);
                b = split.length == 3 && split2.length == 3;
                for (int n2 = 0; b && n2 < 3; ++n2) {
                    final boolean equals = "-".equals(split[n2]);
                    if (equals != "-".equals(split2[n2])) {
                        b = false;
                    }
                    else if (equals) {
                        if (n2 == 0) {
                            b = false;
                        }
                    }
                    else {
                        final String s5 = split[n2];
                        Integer value = null;
                        Integer value2 = null;
                        try {
                            value2 = Integer.valueOf(s5);
                        }
                        catch (NumberFormatException ex) {}
                        final String s6 = split2[n2];
                        try {
                            value = Integer.valueOf(s6);
                        }
                        catch (NumberFormatException ex2) {}
                        if (value2 == null || value == null) {
                            b = false;
                        }
                        else if (Math.abs(Color.alpha((int)value2) - Color.alpha((int)value)) > 12 || Math.abs(Color.red((int)value2) - Color.red((int)value)) > 12 || Math.abs(Color.green((int)value2) - Color.green((int)value)) > 12 || Math.abs(Color.blue((int)value2) - Color.blue((int)value)) > 12) {
                            b = false;
                        }
                    }
                }
                if (b) {
                    s7 = "colors_match";
                }
                else {
                    s7 = "colors_differ";
                }
                // A colour mismatch is cached as pending, so later calls with the same id pair
                // skip polling.
                b2 = !b;
            }
            else if (TextUtils.isEmpty((CharSequence)s3) && longValue <= 0L) {
                s7 = "fingerprint_missing";
                b = false;
                b2 = false;
            }
            else if (TextUtils.isEmpty((CharSequence)paletteSignature) && !TextUtils.isEmpty((CharSequence)s3)) {
                final long elapsed = System.currentTimeMillis() - longValue;
                b = longValue > 0L && elapsed >= 0L && elapsed < 60000L;
                if (b) {
                    s7 = "settle_window";
                }
                else {
                    s7 = "palette_unreadable";
                }
                b2 = false;
            }
            else {
                final long elapsed = System.currentTimeMillis() - longValue;
                b = elapsed >= 0L && elapsed < 60000L;
                if (b) {
                    s7 = "settle_window";
                }
                else {
                    s7 = "window_expired";
                }
                b2 = !b;
            }
            // b is the restamp decision and b2 says whether a refusal should be cached for this id
            // pair.
            if (!b) {
                if (b2) {
                    pendingWallpaperId = wallpaperId;
                    WallpaperStateUtils.pendingWallpaperTag = systemWallpaperInfo2.length;
                    pendingReason = s7;
                }
                logReconcile(wallpaperId, s7, systemWallpaperInfo2.length);
                return new TextConfig(systemWallpaperInfo2, wallpaperId, s, s2, false, false);
            }
            boolean ensureWallpaperId;
            try {
                // The new id is written first. The fresh palette is stored only after that write
                // is confirmed, so the fingerprint never describes an id the record does not hold.
                ensureWallpaperId = ensureWallpaperId(instance, systemWallpaperInfo2.length);
                if (ensureWallpaperId && !TextUtils.isEmpty((CharSequence)paletteSignature)) {
                    ensureStringPref(instance, "launcher_studio_applied_wallpaper_colors", paletteSignature);
                }
            }
            catch (RuntimeException ex5) {
                ensureWallpaperId = false;
            }
            if (!ensureWallpaperId) {
                logReconcile(wallpaperId, "restamp_failed", systemWallpaperInfo2.length);
                return new TextConfig(systemWallpaperInfo2, wallpaperId, s, s2, false, false);
            }
            // After a successful restamp, the cached verdict and the logged pair are reset, so the
            // next outcome for the new id is evaluated and logged afresh.
            clearCachedState();
            WallpaperStateUtils.appliedWallpaperId = 0;
            WallpaperStateUtils.reconciledWallpaperId = 0;
            Log.i("WallpaperIdReconcile", "restamp old=" + wallpaperId + " new=" + systemWallpaperInfo2.length + " reason=" + s7);
            return new TextConfig(systemWallpaperInfo2, systemWallpaperInfo2.length, s, s2, false, true);
        }
        final GuidePosition systemWallpaperInfo = readSystemWallpaperInfo(context);
        logReconcile(-1, "no_record", systemWallpaperInfo.length);
        return new TextConfig(systemWallpaperInfo, wallpaperId, s, s2, false, false);
    }

    public static void logReconcile(final int n, final String s, final int i) {
        // The reason is not part of the deduplication key, so a new reason for the same pair is
        // not logged.
        if (n == WallpaperStateUtils.appliedWallpaperId && i == WallpaperStateUtils.reconciledWallpaperId) {
            return;
        }
        WallpaperStateUtils.appliedWallpaperId = n;
        WallpaperStateUtils.reconciledWallpaperId = i;
        Log.i("WallpaperIdReconcile", "keep old=" + n + " current=" + i + " reason=" + s);
    }

    /**
     * Builds a "primary,secondary,tertiary" fingerprint of ARGB ints, with "-" for an absent
     * colour, for example "-16777216,-,-". Returns "" below API 27, for a non-positive n, or on
     * failure. The id is read again after the colours are fetched, so a palette that belongs to a
     * different wallpaper than n is rejected.
     */
    public static String readWallpaperColors(final Context context, final int n) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && n > 0) {
            try {
                final WallpaperManager instance = WallpaperManager.getInstance(context);
                final WallpaperColors colors = instance.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (colors != null && instance.getWallpaperId(1) == n) {
                    final StringBuilder sb = new StringBuilder();
                    final Color primaryColor = colors.getPrimaryColor();
                    sb.append(primaryColor == null ? "-" : Integer.toString(primaryColor.toArgb())).append(",");
                    final Color secondaryColor = colors.getSecondaryColor();
                    sb.append(secondaryColor == null ? "-" : Integer.toString(secondaryColor.toArgb())).append(",");
                    final Color tertiaryColor = colors.getTertiaryColor();
                    return sb.append(tertiaryColor != null ? Integer.toString(tertiaryColor.toArgb()) : "-").toString();
                }
            }
            catch (RuntimeException ex) {}
        }
        return "";
    }

    public static void storeColorsAndStamp(final Context context, final CacheStore cacheStore, final int n, final boolean b) {
        boolean b2 = false;
        try {
            // After clearRecordedColors the stored value is "", so an empty palette still counts
            // as stored and leads on to the stamp. This is where an empty fingerprint with a
            // positive write time comes from.
            b2 = ensureStringPref(cacheStore, "launcher_studio_applied_wallpaper_colors", readWallpaperColors(context, n));
        }
        catch (RuntimeException ex) {}
        try {
            // When the colours could not be stored, the key is reset to "" and no write time is
            // stamped, so no settle window opens.
            if (!b2) {
                ensureStringPref(cacheStore, "launcher_studio_applied_wallpaper_colors", "");
                return;
            }
            if (b) {
                ensureWrittenAt(cacheStore, System.currentTimeMillis());
            }
        }
        catch (RuntimeException ex2) {}
    }

    /**
     * Uses the stored record as it is, without reconciling. Returns true only when the theme id
     * and path match, the recorded id is positive and equals a static system wallpaper id, and the
     * file still exists.
     */
    public static boolean isAppliedWallpaperCurrent(final Context context, final SettingsData iconSource) {
        try {
            if (!TextUtils.isEmpty((CharSequence)iconSource.id)) {
                if (!TextUtils.isEmpty((CharSequence)iconSource.wallpaperPath)) {
                    final TextConfig readAppliedState = readAppliedState(context);
                    if (TextUtils.equals((CharSequence)readAppliedState.detail, (CharSequence)iconSource.id) && TextUtils.equals((CharSequence)readAppliedState.isRequired, (CharSequence)iconSource.wallpaperPath)) {
                        final int level = readAppliedState.level;
                        if (level > 0) {
                            final GuidePosition payload = (GuidePosition)readAppliedState.isHidden;
                            if (payload.position == 1 && payload.length == level && resolveWallpaperFile(context, iconSource.wallpaperPath).isFile()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException ex) {}
        return false;
    }

    /**
     * Throws when the theme has no value. A resource reference is resolved through ContextCompat.getColor,
     * and otherwise the raw data is returned.
     */
    public static int requireColorAttr(final Context context, final int n, final String format) {
        final TypedValue resolveThemeAttr = AppUtils3.resolveThemeAttr(context, n);
        if (resolveThemeAttr == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", format, context.getResources().getResourceName(n)));
        }
        final int resourceId = resolveThemeAttr.resourceId;
        if (resourceId != 0) {
            return androidx.core.content.ContextCompat.getColor(context, resourceId);
        }
        return resolveThemeAttr.data;
    }

    public static int resolveColorAttr(final Context context, final int n, final int n2) {
        final TypedValue resolveThemeAttr = AppUtils3.resolveThemeAttr(context, n);
        Integer value;
        if (resolveThemeAttr != null) {
            final int resourceId = resolveThemeAttr.resourceId;
            if (resourceId != 0) {
                value = androidx.core.content.ContextCompat.getColor(context, resourceId);
            }
            else {
                value = resolveThemeAttr.data;
            }
        }
        else {
            value = null;
        }
        if (value != null) {
            return value;
        }
        return n2;
    }

    /**
     * Same as requireColorAttr, but the error message names the view's class.
     */
    public static int resolveViewColorAttr(final View view, final int n) {
        final Context context = view.getContext();
        final Context context2 = view.getContext();
        final String canonicalName = view.getClass().getCanonicalName();
        final TypedValue resolveThemeAttr = AppUtils3.resolveThemeAttr(context2, n);
        if (resolveThemeAttr == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", canonicalName, context2.getResources().getResourceName(n)));
        }
        final int resourceId = resolveThemeAttr.resourceId;
        if (resourceId != 0) {
            return androidx.core.content.ContextCompat.getColor(context, resourceId);
        }
        return resolveThemeAttr.data;
    }

    /**
     * Shows a single-choice dialog. array and array2 are parallel, and array2 must be at least as
     * long as array. An entry with a non-empty subtitle is shown as two lines, with the second
     * line smaller and in the secondary text colour. n2 selects the initially checked entry; an
     * out-of-range value leaves none checked. Each button carries its index as tag and in its
     * click listener.
     */
    public static void showRadioDialog(final Context context, final int n, final CharSequence[] array, final CharSequence[] array2, final int n2, final String s, final IntConsumer intConsumer) {
        final float density = context.getResources().getDisplayMetrics().density;
        final int round = Math.round(20.0f * density);
        // Horizontal padding is 20 dp converted with the display density, for example 60 px at
        // density 3.0.
        final LinearLayout linearLayout = ServiceLocator2.createLinearLayout(context, 1);
        linearLayout.setPadding(round, 0, round, 0);
        final RadioGroup view = new RadioGroup(context);
        linearLayout.addView((View)view);
        if (!TextUtils.isEmpty((CharSequence)s)) {
            final TextView textView = new TextView(context);
            textView.setText((CharSequence)s);
            textView.setTextColor(resolveColorAttr(context, android.R.attr.textColorSecondary, -7829368));
            // This shrinks the current pixel size by 15%.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 0.85f);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Math.round(8.0f * density);
            layoutParams.bottomMargin = round;
            linearLayout.addView((View)textView, (ViewGroup.LayoutParams)layoutParams);
        }
        final ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(context, 0);
        dialogBuilder.setTitle(n);
        ((DialogParams)dialogBuilder.params).view = linearLayout;
        // The dialog is built before the buttons exist so that each click listener can hold a
        // reference to it.
        final AppAlertDialog dialog = dialogBuilder.buildDialog();
        for (int i = 0; i < array.length; ++i) {
            final RadioButton radioButton = new RadioButton(context);
            radioButton.setId(View.generateViewId());
            CharSequence charSequence = array[i];
            final CharSequence charSequence2 = array2[i];
            if (charSequence2.length() != 0) {
                final SpannableStringBuilder builder = new SpannableStringBuilder(charSequence).append('\n').append(charSequence2);
                // The span starts one character past the label, skipping the inserted newline. 33
                // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                final int start = charSequence.length() + 1;
                builder.setSpan(new RelativeSizeSpan(0.85f), start, builder.length(), 33);
                builder.setSpan(new ForegroundColorSpan(resolveColorAttr(context, android.R.attr.textColorSecondary, -7829368)), start, builder.length(), 33);
                charSequence = builder;
            }
            radioButton.setText(charSequence);
            radioButton.setTag((Object)i);
            radioButton.setMinHeight(Math.round(48.0f * density));
            view.addView((View)radioButton);
            if (i == n2) {
                radioButton.setChecked(true);
            }
            radioButton.setOnClickListener(new ActionClickListener(dialog, intConsumer, i));
        }
        dialog.show();
    }

    public static int mixChannel(final int n, final int chroma) {
        final ColorAppearanceModel colorAppearanceModel = new ColorAppearanceModel();
        colorAppearanceModel.setColor(n);
        // The colour with the same hue and chroma at the given tone (material's HCT solver).
        colorAppearanceModel.setColor(com.google.android.material.color.utilities.Hct.from(colorAppearanceModel.hueAngle, colorAppearanceModel.chroma, chroma).toInt());
        return colorAppearanceModel.argb;
    }

    /**
     * b selects tones 40 and 90 from the same hue and chroma; otherwise tones 80 and 30 are used.
     * Only those two colours are placed in the returned GuidePosition.
     */
    public static GuidePosition createPalette(final int n, final boolean b) {
        if (b) {
            final int primary = mixChannel(n, 40);
            mixChannel(n, 100);
            final int secondary = mixChannel(n, 90);
            mixChannel(n, 10);
            return new GuidePosition(primary, secondary, 3);
        }
        final int primary = mixChannel(n, 80);
        mixChannel(n, 20);
        final int secondary = mixChannel(n, 30);
        mixChannel(n, 90);
        return new GuidePosition(primary, secondary, 3);
    }

    public static boolean shouldSkipRestamp(final boolean b, final boolean b2, final boolean b3) {
        // True when b is false, or when b2 and b3 are both false. Example: (true, false, true)
        // gives false and (true, false, false) gives true.
        return !b || (!b2 && !b3);
    }

    public static boolean isInsideFilesDir(final Context context, final File file) {
        try {
            final String canonicalPath = context.getFilesDir().getCanonicalPath();
            final String canonicalPath2 = file.getCanonicalPath();
            // Adding the separator stops a sibling such as ".../files2" from passing as inside
            // ".../files".
            return canonicalPath2.equals(canonicalPath) || canonicalPath2.startsWith(canonicalPath + File.separator);
        }
        catch (RuntimeException | IOException ex) {
            return false;
        }
    }

    /**
     * Each call builds a full snapshot, which copies the wallpaper file into the recovery
     * directory, and then releases it in the finally block. True only for a static system
     * wallpaper whose id equals the snapshot's recorded id.
     */
    public static boolean isLiveSurfaceApplied(final Context context) {
        if (isSurfaceEffectReleased()) {
            return false;
        }
        final ThemeRequest request = loadActiveSnapshot(context);
        if (request == null) {
            return false;
        }
        try {
            return request.identity.position == 1 && request.identity.length > 0 && request.identity.length == request.wallpaperId;
        }
        finally {
            request.release();
        }
    }

    public static int withAlpha(final int n, final int n2) {
        // Scales the existing alpha by n2/255 with integer division. Example: alpha 255 with n2
        // 128 gives 128; with n2 0 the result is fully transparent.
        return ColorMath.setAlpha(n, Color.alpha(n) * n2 / 255);
    }

    public static int blendColor(final int n, final float n2, final int n3) {
        // n3's alpha is scaled by n2 and n3 is then composited over n. With n2 0.5 an opaque n3 is
        // laid over n at half opacity.
        return ColorMath.compositeOver(ColorMath.setAlpha(n3, Math.round(Color.alpha(n3) * n2)), n);
    }

    /**
     * Whole-token match only: "ab,c" does not contain "a". A null or empty list or token gives
     * false.
     */
    public static boolean containsToken(final String s, final String s2) {
        if (s != null && !s.isEmpty() && s2 != null && !s2.isEmpty()) {
            for (final String s3 : s.split(",")) {
                if (s3.equals(s2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends s2 as the newest token unless it is already present. An existing token is not moved,
     * and the string comes back unchanged. Empty tokens are dropped. Example: with ten tokens
     * t1..t10 and new x, the result is t2..t10,x.
     */
    public static String appendCsvUnique(final String s, final String s2) {
        String string;
        if (s == null) {
            string = "";
        }
        else {
            string = s;
        }
        if (s2 != null && !s2.isEmpty()) {
            if (containsToken(string, s2)) {
                return string;
            }
            final StringBuilder sb = new StringBuilder();
            String[] split;
            if (string.isEmpty()) {
                split = new String[0];
            }
            else {
                split = string.split(",");
            }
            // Keep at most the nine most recent entries before the new one.
            for (int i = Math.max(0, split.length - 9); i < split.length; ++i) {
                if (!split[i].isEmpty()) {
                    sb.append(split[i]).append(",");
                }
            }
            sb.append(s2);
            return sb.toString();
        }
        return string;
    }

    /**
     * Records a theme that brings no wallpaper: the path is empty and the id is -1, so
     * reconcileAppliedState treats it as no_record. Write results are not checked, and the surface
     * flag and cache are left alone.
     */
    public static void applyThemeOnly(final SettingsData iconSource) {
        try {
            synchronized (WallpaperStateUtils.STATE_LOCK) {
                final CacheStore instance = CacheStore.getInstance();
                final String themeId = iconSource.id;
                ensureStringPref(instance, "launcher_studio_applied_theme_id", themeId == null ? "" : themeId);
                ensureStringPref(instance, "launcher_studio_applied_wallpaper_path", "");
                ensureWallpaperId(instance, -1);
                clearRecordedColors(instance);
                clearCachedState();
            }
        }
        catch (RuntimeException ex) {}
    }

    public static void clearIfApplied(final String s) {
        try {
            synchronized (WallpaperStateUtils.STATE_LOCK) {
                // getAppliedThemeId returns null for an empty id and TextUtils.equals treats two
                // nulls as equal. A null s therefore clears a standalone record.
                if (!TextUtils.equals((CharSequence)getAppliedThemeId(), (CharSequence)s)) {
                    return;
                }
                final CacheStore instance = CacheStore.getInstance();
                // Writes go through putNow directly without reading back, unlike the ensure
                // helpers.
                instance.putNow("", "launcher_studio_applied_theme_id");
                instance.putNow("", "launcher_studio_applied_wallpaper_path");
                instance.putNow(-1, "launcher_studio_applied_wallpaper_id");
                clearRecordedColors(instance);
                clearCachedState();
            }
            reloadPreference();
        }
        catch (RuntimeException ex) {}
    }

    public static String getAppliedThemeName(final Context context) {
        try {
            final String appliedThemeId = getAppliedThemeId();
            if (!TextUtils.isEmpty((CharSequence)appliedThemeId)) {
                // Falls back to the default name string when no theme is applied, the theme is
                // missing from the database, it has no name, or the lookup throws.
                final SettingsData byId = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(appliedThemeId);
                if (byId != null && !TextUtils.isEmpty((CharSequence)byId.name)) {
                    return byId.name;
                }
            }
        }
        catch (RuntimeException ex) {}
        return context.getString(R.string.launcher_studio_shared_theme_default_name);
    }

    /**
     * Resolves both string-id arrays and shows the dialog with no footer text. array2 must be at
     * least as long as array.
     */
    public static void showRadioDialogByRes(final Context context, final int n, final int[] array, final int[] array2, final int n2, final IntConsumer intConsumer) {
        final CharSequence[] array3 = new CharSequence[array.length];
        final CharSequence[] array4 = new CharSequence[array2.length];
        for (int i = 0; i < array.length; ++i) {
            array3[i] = context.getString(array[i]);
            array4[i] = context.getString(array2[i]);
        }
        showRadioDialog(context, n, array3, array4, n2, null, intConsumer);
    }

    public static boolean isRtl() {
        // 0x400000 is ApplicationInfo.FLAG_SUPPORTS_RTL. The result is RTL only when the app
        // declares RTL support and the default locale is right-to-left (layout direction 1).
        return (CoreApplication.instance.getApplicationInfo().flags & 0x400000) != 0x0 && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    /**
     * n is an EXIF orientation value. Values 2 to 8 map to the standard flips and rotations; 1 or
     * any other value returns the bitmap untouched. When a new bitmap is produced the input is
     * recycled, so callers must use only the returned bitmap. On failure the original is returned
     * intact.
     */
    public static Bitmap rotateBitmap(final Bitmap bitmap, final int n) {
        if (bitmap == null) {
            return null;
        }
        final Matrix matrix = new Matrix();
        switch (n) {
            default: {
                return bitmap;
            }
            case 8: {
                matrix.setRotate(-90.0f);
                break;
            }
            case 7: {
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            }
            case 6: {
                matrix.setRotate(90.0f);
                break;
            }
            case 5: {
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            }
            case 4: {
                matrix.setScale(1.0f, -1.0f);
                break;
            }
            case 3: {
                matrix.setRotate(180.0f);
                break;
            }
            case 2: {
                matrix.setScale(-1.0f, 1.0f);
                break;
            }
        }
        try {
            final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap2 != bitmap) {
                bitmap.recycle();
            }
            return bitmap2;
        }
        catch (Throwable t) {
            return bitmap;
        }
    }

    /**
     * Opens the URI three times: once to read the EXIF orientation, once to decode bounds only,
     * and once for the real decode. A missing or unreadable EXIF block leaves orientation 0, so no
     * rotation is applied. Returns null when the bounds decode yields no size.
     */
    public static Bitmap loadOrientedBitmap(final BaseLauncherActivity baseLauncherActivity, final Uri uri) throws IOException {
        int attributeInt = 0;
        try {
            int orientation = 0;
            try (final InputStream openInputStream = baseLauncherActivity.getContentResolver().openInputStream(uri)) {
                if (openInputStream != null) {
                    orientation = new ExifInterface(openInputStream).getAttributeInt("Orientation", 0);
                }
            }
            attributeInt = orientation;
        }
        catch (Exception ex) {}
        final BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
        inJustDecodeBounds.inJustDecodeBounds = true;
        try (final InputStream openInputStream2 = baseLauncherActivity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(openInputStream2, (Rect)null, inJustDecodeBounds);
        }
        if (inJustDecodeBounds.outWidth > 0 && inJustDecodeBounds.outHeight > 0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size is computed against a 2048 x 2048 target, so large photos are
            // decoded at a reduced size.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(inJustDecodeBounds, 2048, 2048);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (final InputStream inputStream = baseLauncherActivity.getContentResolver().openInputStream(uri)) {
                return rotateBitmap(BitmapFactory.decodeStream(inputStream, (Rect)null, options), attributeInt);
            }
        }
        return null;
    }

    public static TextView createEditSourceButton(final Context context, final int text) {
        final TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_edit_source_button);
        textView.setTextColor(context.getColor(R.color.panel_title_color));
        textView.setPadding(AppUtils5.dipToPx(12.0f), AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(12.0f), AppUtils5.dipToPx(10.0f));
        return textView;
    }

    /**
     * Follows nextId links from metadata through four items whose types must be 10000, 1000, 200
     * and 0 in that order, and the last one must have scope 0. Any missing link or other value
     * gives false.
     */
    public static boolean isSuccessChain(final LauncherItemEntity metadata, final LongFunction longFunction) {
        if (metadata != null) {
            if (metadata.itemType == 10000) {
                final LauncherItemEntity homeMetadata = (LauncherItemEntity)longFunction.apply(metadata.nextId);
                if (homeMetadata != null) {
                    if (homeMetadata.itemType == 1000) {
                        final LauncherItemEntity homeMetadata2 = (LauncherItemEntity)longFunction.apply(homeMetadata.nextId);
                        if (homeMetadata2 != null) {
                            if (homeMetadata2.itemType == 200) {
                                final LauncherItemEntity homeMetadata3 = (LauncherItemEntity)longFunction.apply(homeMetadata2.nextId);
                                if (homeMetadata3 != null) {
                                    if (homeMetadata3.itemType == 0) {
                                        if (homeMetadata3.scope == 0) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isDefaultScaled(final LauncherItemEntity homeMetadata) {
        return homeMetadata != null && homeMetadata.itemType == 10000 && homeMetadata.scaleX == 2.0f && homeMetadata.scaleY == 2.0f;
    }

    /**
     * Keeps, in order, the entries whose hidden field is true. The list must not be null.
     */
    public static ArrayList filterVisible(final ArrayList list) {
        final ArrayList<AppEntry2> list2 = new ArrayList<AppEntry2>();
        if (!list.isEmpty()) {
            for (final AppEntry2 appEntry : (ArrayList<AppEntry2>)list) {
                if (appEntry.hidden) {
                    list2.add(appEntry);
                }
            }
        }
        return list2;
    }

    /**
     * Counts the entries whose hidden field is true; a null or empty list gives 0.
     */
    public static int countVisible(final ArrayList list) {
        int n = 0;
        if (list != null) {
            if (!list.isEmpty()) {
                for (final AppEntry2 appEntry : (ArrayList<AppEntry2>)list) {
                    if (appEntry.hidden) {
                        ++n;
                    }
                }
            }
        }
        return n;
    }

    /**
     * Returns a new list of the same size. Every entry whose id equals s is replaced by a copy
     * carrying b, and the others are shared with the input.
     */
    public static ArrayList updateSelection(final ArrayList list, final String s, final boolean b) {
        final ArrayList<AppEntry2> list2 = new ArrayList<AppEntry2>(list.size());
        for (final AppEntry2 appEntry : (ArrayList<AppEntry2>)list) {
            if (appEntry.id.equals(s)) {
                list2.add(new AppEntry2(appEntry, b));
            }
            else {
                list2.add(appEntry);
            }
        }
        return list2;
    }

    /**
     * Drops items the filter rejects and items whose user serial matches one of
     * the private profiles. Keeps one entry per id, then sorts by three keys. A null or empty
     * list gives a new empty list.
     */
    public static ArrayList buildAppEntries(final Context context, final List list) {
        final long serial = Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
        final ArrayList userHandles = LauncherCompatUtils.getPrivateProfiles();
        Set emptySet;
        // Without private profiles, an immutable empty set means nothing is excluded by user
        // serial.
        if (userHandles.isEmpty()) {
            emptySet = Collections.EMPTY_SET;
        }
        else {
            final HashSet set = new HashSet(userHandles.size());
            for (final UserHandle handle : (ArrayList<UserHandle>)userHandles) {
                set.add(Shared.INSTANCE.getSerialNumber(handle));
            }
            emptySet = set;
        }
        final LinkedHashMap<String, AppEntry2> m = new LinkedHashMap<String, AppEntry2>();
        if (list != null && !list.isEmpty()) {
            for (final LauncherAppItem launcherAppItem : (List<LauncherAppItem>)list) {
                if (!AppFilter.instance.accepts(launcherAppItem) || emptySet.contains(launcherAppItem.user)) {
                    continue;
                }
                final AppEntry2 appEntry = new AppEntry2(context, launcherAppItem, serial);
                final String id = appEntry.id;
                final AppEntry2 obj = m.get(id);
                if (obj != null) {
                    final LauncherAppItem appInfo = obj.appInfo;
                    // An existing entry is only replaced by an excluded item over a non-excluded one.
                    if (!launcherAppItem.excluded || appInfo.excluded) {
                        continue;
                    }
                }
                // LinkedHashMap keeps the first-seen position of an id even when its entry is
                // replaced, so ties in the sort below keep input order. List.sort is stable.
                m.put(id, appEntry);
            }
            final ArrayList<AppEntry2> list2 = new ArrayList<AppEntry2>(m.values());
            list2.sort(Comparator.comparing(new KeyExtractor(12)).thenComparing(new KeyExtractor(13)).thenComparing(new KeyExtractor(14)));
            return list2;
        }
        return new ArrayList();
    }

    /**
     * Maps rect from an n x n2 coordinate space to n3 x n4 by separate x and y factors. Example:
     * 4000 x 3000 to 1000 x 750 scales by 0.25, so (400,300,2000,1500) becomes (100,75,500,375).
     * Returns null for a null rect or any non-positive size.
     */
    public static Rect scaleRect(final int n, final int n2, final int n3, final int n4, final Rect rect) {
        if (rect != null && n > 0 && n2 > 0 && n3 > 0 && n4 > 0) {
            final float n5 = n3 / (float)n;
            final float n6 = n4 / (float)n2;
            return new Rect(Math.round(rect.left * n5), Math.round(rect.top * n6), Math.round(rect.right * n5), Math.round(rect.bottom * n6));
        }
        return null;
    }

    public static Bitmap centerCropBitmap(final Bitmap bitmap, final int n, final int n2) {
        final Bitmap bitmap2 = Bitmap.createBitmap(n, n2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap2);
        // Flags 3 are Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG, which give smooth scaling.
        final Paint paint = new Paint(3);
        final float n3 = n / (float)n2;
        final float n4 = bitmap.getWidth() / (float)bitmap.getHeight();
        Rect rect;
        if (n4 > n3) {
            final int scaleAtLeast = AppUtils2.scaleAtLeast(bitmap.getHeight(), n3, 1);
            final int max = Math.max(0, (bitmap.getWidth() - scaleAtLeast) / 2);
            rect = new Rect(max, 0, Math.min(bitmap.getWidth(), max + scaleAtLeast), bitmap.getHeight());
        }
        else {
            // For a source relatively taller than the target, the full width is kept and the
            // height is cut. Example: 900 x 1600 into a square gives a crop height of 900 and a
            // top of (1600 - 900) / 2 = 350, so the source rect is (0,350,900,1250).
            final int max2 = Math.max(1, Math.round(bitmap.getWidth() / n3));
            final int max3 = Math.max(0, (bitmap.getHeight() - max2) / 2);
            rect = new Rect(0, max3, bitmap.getWidth(), Math.min(bitmap.getHeight(), max3 + max2));
        }
        canvas.drawBitmap(bitmap, rect, new Rect(0, 0, n, n2), paint);
        return bitmap2;
    }

    /**
     * Decodes the file at the largest power-of-two sample size that keeps both sides at or above
     * the target. It applies the active theme's blur for key n3 and then crops to rect, or
     * centre-crops when there is no rect. Example: 4000 x 3000 for 1000 x 750 gives sample size 4,
     * because 8 would drop below 1000.
     */
    public static Bitmap decodeScaledBitmap(final File file, final int n, final int n2, final Rect rect, final int n3) {
        if (!file.isFile()) {
            return null;
        }
        final BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
        inJustDecodeBounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), inJustDecodeBounds);
        if (inJustDecodeBounds.outWidth <= 0 || inJustDecodeBounds.outHeight <= 0) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final int outWidth = inJustDecodeBounds.outWidth;
        final int outHeight = inJustDecodeBounds.outHeight;
        int i = 1;
        while (true) {
            final int next = i * 2;
            if (outWidth / next < n || outHeight / next < n2) {
                break;
            }
            i = next;
        }
        options.inSampleSize = Math.max(1, i);
        final Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decodeFile == null) {
            return null;
        }
        Bitmap bitmap = decodeFile;
        try {
            final ThemeListener activeTheme = getActiveTheme();
            final int blurRadius = activeTheme.getBlurRadius(n3);
            if (blurRadius > 0) {
                bitmap = activeTheme.applyBlur(decodeFile, blurRadius);
                if (bitmap == null) {
                    bitmap = decodeFile;
                }
            }
            // rect is in the original image's pixels. It is rescaled to the decoded, possibly
            // blurred, bitmap before cropping.
            final Rect scaled = scaleRect(inJustDecodeBounds.outWidth, inJustDecodeBounds.outHeight, bitmap.getWidth(), bitmap.getHeight(), rect);
            return scaled == null ? centerCropBitmap(bitmap, n, n2) : cropAndScale(bitmap, scaled, n, n2);
        }
        catch (RuntimeException | OutOfMemoryError ex) {
            return null;
        }
        finally {
            // Both crop paths return a newly created bitmap, so the decoded and blurred
            // intermediates are always recycled here, including after an error.
            if (bitmap != decodeFile && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!decodeFile.isRecycled()) {
                decodeFile.recycle();
            }
        }
    }

    /**
     * The rect is clamped to the bitmap. An empty clamped rect falls back to a centre crop.
     * Otherwise the region is stretched to exactly n x n2 without keeping its aspect ratio.
     */
    public static Bitmap cropAndScale(final Bitmap bitmap, final Rect rect, final int n, final int n2) {
        final Rect rect2 = new Rect(Math.max(0, rect.left), Math.max(0, rect.top), Math.min(bitmap.getWidth(), rect.right), Math.min(bitmap.getHeight(), rect.bottom));
        if (rect2.width() <= 0 || rect2.height() <= 0) {
            return centerCropBitmap(bitmap, n, n2);
        }
        final Bitmap bitmap2 = Bitmap.createBitmap(n, n2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap2);
        final Paint paint = new Paint(3);
        canvas.drawBitmap(bitmap, rect2, new Rect(0, 0, n, n2), paint);
        return bitmap2;
    }

    /**
     * Computes a crop inside an n x n2 image. n3 is the width/height aspect, defaulting to 1 when
     * not positive. n4 and n5 are the centre as a fraction of width and height. n6 is the size
     * relative to the shorter side, clamped to 0.05 to 1. The box is shrunk to fit the image, then
     * moved to stay inside it.
     */
    public static CropArea computeCropRect(final int n, final int n2, final float n3, final float n4, final float n5, final float n6) {
        if (n <= 0 || n2 <= 0) {
            // A non-positive image size returns a box covering whatever is non-negative, with no
            // further maths.
            return new CropArea(0, 0, Math.max(0, n), Math.max(0, n2), 4, false);
        }
        float n7;
        if (n3 > 0.0f) {
            n7 = n3;
        }
        else {
            n7 = 1.0f;
        }
        float n8;
        if (n6 > 0.0f) {
            n8 = n6;
        }
        else {
            n8 = 1.0f;
        }
        final float max = Math.max(0.05f, Math.min(1.0f, n8));
        int n11;
        int n10;
        final int n9 = n10 = AppUtils2.scaleAtLeast(Math.min(n, n2), max, 1);
        int scaleAtLeast;
        if ((scaleAtLeast = AppUtils2.scaleAtLeast(n9, n7, 1)) > n) {
            scaleAtLeast = n;
            n10 = Math.max(1, Math.round(scaleAtLeast / n7));
        }
        if (n10 > n2) {
            scaleAtLeast = AppUtils2.scaleAtLeast(n11 = n2, n7, 1);
        }
        else {
            n11 = n10;
        }
        final int n12 = Math.round(Math.max(0.0f, Math.min(1.0f, n4)) * n);
        final int n13 = Math.round(Math.max(0.0f, Math.min(1.0f, n5)) * n2);
        final int max2 = Math.max(0, n - scaleAtLeast);
        // The centre is clamped so the box stays inside. Example: width 1000, crop width 800,
        // centre 0.9 gives 900 - 400 = 500, which is clamped to 1000 - 800 = 200.
        final int left = Math.max(0, Math.min(max2, n12 - scaleAtLeast / 2));
        final int max3 = Math.max(0, n2 - n11);
        final int top = Math.max(0, Math.min(max3, n13 - n11 / 2));
        return new CropArea(left, top, left + scaleAtLeast, top + n11, 4, false);
    }

    /**
     * Copies file into a fresh, uniquely named file in the cache's recovery-candidate directory
     * and marks the copy read-only. Returns null (after logging) when the directory cannot be
     * made, the source is empty, or read-only cannot be set. I/O errors and oversize sources throw
     * after the partial copy is deleted.
     */
    public static File copyToRecoveryFile(final Context context, final File file) throws IOException {
        final File recoveryDir = new File(context.getCacheDir(), "wallpaper_source_recovery_candidates");
        if (!recoveryDir.exists() && !recoveryDir.mkdirs()) {
            Logger6.log("Cannot create recovery candidate directory.");
            return null;
        }
        final File tempFile = File.createTempFile("candidate_", ".wallpaper", recoveryDir);
        boolean b = false;
        try {
            try (final FileInputStream fileInputStream = new FileInputStream(file);
                 final FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                final byte[] buffer = new byte[16384];
                long n = 0L;
                int read;
                while ((read = fileInputStream.read(buffer)) != -1) {
                    n += read;
                    // Refuse sources larger than 32 MiB.
                    if (n > 33554432L) {
                        throw new IOException("Recovery candidate is too large.");
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                b = (n > 0L);
            }
        }
        catch (final Throwable t) {
            if (!b) {
                tempFile.delete();
            }
            throw t;
        }
        if (!b) {
            tempFile.delete();
            Logger6.log("Recovery candidate is empty.");
            return null;
        }
        if (!tempFile.setReadOnly()) {
            tempFile.delete();
            Logger6.log("Cannot make recovery candidate immutable.");
            return null;
        }
        return tempFile;
    }

    /**
     * Takes the reconciled record and captures the applied wallpaper as a ThemeRequest. A theme
     * record must still match its database entry's wallpaper path; a standalone record must point
     * at the current standalone file. The source file is copied into the recovery directory and
     * must decode before the request is returned. Any failure deletes the copy and returns null.
     */
    public static ThemeRequest loadActiveSnapshot(final Context context) {
        File file = null;
        try {
            final TextConfig loadAppliedState = loadAppliedState(context, true);
            final GuidePosition payload = (GuidePosition)loadAppliedState.isHidden;
            final String detail = loadAppliedState.detail;
            final String label = loadAppliedState.isRequired;
            final int level = loadAppliedState.level;
            if (!TextUtils.isEmpty((CharSequence)label) && level > 0) {
                Rect rect;
                int n2;
                String s;
                if (!TextUtils.isEmpty((CharSequence)detail)) {
                    final SettingsData byId = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(detail);
                    if (byId == null || !TextUtils.equals((CharSequence)label, (CharSequence)byId.wallpaperPath)) {
                        return null;
                    }
                    final ThemeListener activeTheme = getActiveTheme();
                    rect = activeTheme.getCropRect(byId.settingsJson);
                    n2 = activeTheme.getSourceKey(byId.settingsJson);
                    s = "theme";
                }
                else {
                    if (!isStandaloneCurrent(context, label)) {
                        return null;
                    }
                    s = "standalone";
                    rect = null;
                    n2 = 0;
                }
                final File resolveWallpaperFile = resolveWallpaperFile(context, label);
                if (resolveWallpaperFile.isFile() && isInsideFilesDir(context, resolveWallpaperFile)) {
                    file = copyToRecoveryFile(context, resolveWallpaperFile);
                    if (!isValidImageFile(file)) {
                        file.delete();
                        return null;
                    }
                    // The crop rect is copied, so later changes to the theme's rect do not alter
                    // the snapshot.
                    return new ThemeRequest(s, TextUtils.isEmpty((CharSequence)detail) ? null : detail, label, resolveWallpaperFile, file, level, payload, rect == null ? null : new Rect(rect), n2);
                }
            }
        }
        catch (IOException | RuntimeException | OutOfMemoryError ex) {
            if (file != null) {
                file.delete();
            }
        }
        return null;
    }

    /**
     * Re-checks everything under the lock before writing. The stored path must still match the
     * snapshot and resolve to the same file inside the files directory, and the copy must still
     * sit in the recovery directory. A theme snapshot also needs the same theme id; a standalone
     * one needs an empty theme id. Only then is the snapshot's wallpaper id written back and the
     * colour evidence cleared. Theme id and path are not rewritten.
     */
    public static void restoreSnapshot(final Context context, final ThemeRequest request) {
        if (!request.isEmpty() && !isSurfaceEffectReleased()) {
            try {
                synchronized (WallpaperStateUtils.STATE_LOCK) {
                    final CacheStore instance = CacheStore.getInstance();
                    final String s = (String)instance.getWithFallback("", "launcher_studio_applied_theme_id");
                    final String s1 = (String)instance.getWithFallback("", "launcher_studio_applied_wallpaper_path");
                    final int wallpaperId = (int)instance.getWithFallback(-1, "launcher_studio_applied_wallpaper_id");
                    if (!TextUtils.equals((CharSequence)s1, (CharSequence)request.wallpaperPath) || wallpaperId <= 0 || !request.sourceFile.isFile() || !isInsideFilesDir(context, request.sourceFile) || !isInRecoveryDir(context, request.candidateFile) || !request.sourceFile.getCanonicalFile().equals(resolveWallpaperFile(context, s1).getCanonicalFile())) {
                        return;
                    }
                    if ("theme".equals(request.kind)) {
                        final SettingsData byId = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(request.themeId);
                        if (byId == null || !TextUtils.equals((CharSequence)s, (CharSequence)request.themeId) || !TextUtils.equals((CharSequence)byId.wallpaperPath, (CharSequence)s1)) {
                            return;
                        }
                    }
                    else if (!"standalone".equals(request.kind) || !TextUtils.isEmpty((CharSequence)s) || request.themeId != null || !isStandaloneCurrent(context, s1)) {
                        return;
                    }
                    if (!ensureWallpaperId(instance, request.wallpaperId)) {
                        return;
                    }
                    clearRecordedColors(instance);
                    clearCachedState();
                }
                reloadPreference();
            }
            catch (RuntimeException | IOException ex) {}
        }
    }

    /**
     * A bounds-only decode checks that the file is an image BitmapFactory can read without
     * allocating pixels.
     */
    public static boolean isValidImageFile(final File file) {
        if (!file.isFile()) {
            return false;
        }
        final BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
        inJustDecodeBounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), inJustDecodeBounds);
        return inJustDecodeBounds.outWidth > 0 && inJustDecodeBounds.outHeight > 0;
    }

    public static boolean isInRecoveryDir(final Context context, final File file) {
        try {
            final File canonicalFile = new File(context.getCacheDir(), "wallpaper_source_recovery_candidates").getCanonicalFile();
            final File canonicalFile2 = file.getCanonicalFile();
            // Only a direct child of the canonical recovery directory passes, so nested paths,
            // ".." tricks and symlinks pointing elsewhere are refused.
            return canonicalFile2.isFile() && canonicalFile2.getParentFile() != null && canonicalFile2.getParentFile().equals(canonicalFile);
        }
        catch (IOException | RuntimeException ex) {
            return false;
        }
    }

    /**
     * Splits s into shell-like tokens separated by whitespace. Single or double quotes group text
     * and are dropped, and a backslash takes the next character literally, even inside quotes. A
     * trailing lone backslash is kept as a character. Example: a "b c" d\ e gives a, b c and d e.
     * An unclosed quote logs and returns null; otherwise the list is unmodifiable.
     */
    public static List tokenizeArgs(final String s) {
        final ArrayList list = new ArrayList();
        int i = 0;
        while (i < s.length()) {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                ++i;
            }
            if (i == s.length()) {
                break;
            }
            final StringBuilder sb = new StringBuilder();
            char c = '\0';
            boolean b = false;
            int j = i;
            while (j < s.length()) {
                final char char1 = s.charAt(j);
                if (c == '\0' && Character.isWhitespace(char1)) {
                    break;
                }
                final int next = j + 1;
                if (char1 == '\\' && next < s.length()) {
                    j += 2;
                    sb.append(s.charAt(next));
                    continue;
                }
                if (c != '\0') {
                    if (char1 == c) {
                        c = '\0';
                    }
                    else {
                        sb.append(char1);
                    }
                }
                else if (char1 == '\'' || char1 == '\"') {
                    b = true;
                    c = char1;
                }
                else {
                    sb.append(char1);
                }
                j = next;
            }
            if (c != '\0') {
                Logger3.log("quote");
                return null;
            }
            // Each token records its start and end offsets in s and whether any quote appeared in
            // it.
            list.add(new CommandToken(sb.toString(), i, j, b));
            i = j;
        }
        return Collections.unmodifiableList(list);
    }

    public static Set singletonSet(final Object o) {
        return Collections.singleton(o);
    }

    /**
     * Checks component definitions for duplicate providers and for dependency cycles. Each
     * definition becomes one node, indexed under each interface it provides, with a flag telling
     * whether the instantiation kind is non-zero. A second provider of an interface under a zero
     * kind is reported. Edges come from dependencies whose injection is 0. A topological sweep
     * then counts the nodes it can remove; if fewer than the list size are removed, the nodes
     * still holding both edge kinds are reported as the cycle.
     */
    public static void validateDependencyGraph(final ArrayList list) {
        final HashMap hashMap = new HashMap(list.size());
        for (final ComponentDefinition spec : (ArrayList<ComponentDefinition>)list) {
            final ComponentNode node = new ComponentNode(spec);
            for (final com.google.firebase.components.a a : (Set<com.google.firebase.components.a>)spec.interfaces) {
                final boolean exclusive = spec.instantiation == 0;
                final DependencyKey key = new DependencyKey(a, !exclusive);
                if (!hashMap.containsKey(key)) {
                    hashMap.put(key, new HashSet());
                }
                final Set set = (Set)hashMap.get(key);
                if (!set.isEmpty() && exclusive) {
                    ErrorFormats.reportIllegal(a, ".", "Multiple components provide ");
                    return;
                }
                set.add(node);
            }
        }
        final Iterator iterator2 = hashMap.values().iterator();
        while (iterator2.hasNext()) {
            for (final ComponentNode n2 : (Set<ComponentNode>)iterator2.next()) {
                for (final ComponentDependency dependency : (Set<ComponentDependency>)n2.definition.dependencies) {
                    if (dependency.injection == 0) {
                        // A dependency of type 2 is looked up under the flagged key. An interface
                        // nobody provides adds no edge and is not an error here.
                        final Set set2 = (Set)hashMap.get(new DependencyKey(dependency.target, dependency.type == 2));
                        if (set2 == null) {
                            continue;
                        }
                        for (final ComponentNode n3 : (Set<ComponentNode>)set2) {
                            n2.dependencies.add(n3);
                            n3.dependents.add(n2);
                        }
                    }
                }
            }
        }
        final HashSet s = new HashSet();
        for (final Set set : (Collection<Set>)hashMap.values()) {
            s.addAll(set);
        }
        final HashSet set3 = new HashSet();
        for (final ComponentNode n4 : (HashSet<ComponentNode>)s) {
            if (n4.dependents.isEmpty()) {
                set3.add(n4);
            }
        }
        // Remove nodes without incoming edges; whatever is left over forms a cycle.
        int i = 0;
        while (!set3.isEmpty()) {
            final ComponentNode n5 = (ComponentNode)set3.iterator().next();
            set3.remove(n5);
            ++i;
            for (final ComponentNode n6 : (HashSet<ComponentNode>)n5.dependencies) {
                n6.dependents.remove(n5);
                if (n6.dependents.isEmpty()) {
                    set3.add(n6);
                }
            }
        }
        // The count is compared with the number of definitions, so a definition that provides no
        // interfaces is never a node and the counts then differ.
        if (i == list.size()) {
            return;
        }
        final ArrayList list4 = new ArrayList();
        for (final ComponentNode n7 : (HashSet<ComponentNode>)s) {
            if (!n7.dependents.isEmpty() && !n7.dependencies.isEmpty()) {
                list4.add(n7.definition);
            }
        }
        throw new DependencyCycleException("Dependency cycle detected: " + Arrays.toString(list4.toArray()), 1);
    }

    /**
     * Valid when 0 <= i < j. A negative index throws. An index at or past a non-negative size
     * throws. A non-negative index with a negative size only logs and returns.
     */
    public static void checkElementIndex(final int i, final int j) {
        if (i >= 0 && i < j) {
            return;
        }
        String s;
        if (i >= 0) {
            if (j < 0) {
                Logger3.log("negative size: " + j);
                return;
            }
            s = IconEditHelper.formatMessageLenient("%s (%s) must be less than size (%s)", "index", i, j);
        }
        else {
            s = IconEditHelper.formatMessageLenient("%s (%s) must not be negative", "index", i);
        }
        throw new IndexOutOfBoundsException(s);
    }

    public static void checkIndex(final int i, final int j) {
        // Unlike checkElementIndex, i equal to j is allowed, as for a position between elements.
        if (i >= 0 && i <= j) {
            return;
        }
        ErrorReporter5.fail(badIndexMessage(i, "index", j));
    }

    public static void checkRangeBounds(final int i, final int j, final int k) {
        if (i >= 0 && j >= i && j <= k) {
            return;
        }
        // The message names the first bound that is wrong. Example: (2, 1, 5) has both bounds in
        // range, so it reports that end index 1 is less than start index 2.
        final String badIndexMessage = (i < 0 || i > k) ? badIndexMessage(i, "start index", k) : ((j < 0 || j > k) ? badIndexMessage(j, "end index", k) : IconEditHelper.formatMessageLenient("end index (%s) must not be less than start index (%s)", j, i));
        throw new IndexOutOfBoundsException(badIndexMessage);
    }

    public static String badIndexMessage(final int i, final String s, final int j) {
        if (i < 0) {
            return IconEditHelper.formatMessageLenient("%s (%s) must not be negative", s, i);
        }
        // With a non-negative index and a negative size, this logs and returns null instead of a
        // message.
        if (j < 0) {
            Logger3.log("negative size: " + j);
            return null;
        }
        return IconEditHelper.formatMessageLenient("%s (%s) must not be greater than size (%s)", s, i, j);
    }

    /**
     * Never returns null. The registered listener is used only while the theme runtime has an
     * engine; otherwise, or when none is registered, DEFAULT is returned.
     */
    public static ThemeListener getActiveTheme() {
        ActiveThemeListener listener;
        if (ThemeRuntime.get().engine == null) {
            listener = null;
        }
        else {
            listener = ThemeRegistry.current;
        }
        if (listener != null) {
            return listener;
        }
        return ThemeListener.DEFAULT;
    }

    /**
     * Maps a primitive class to its boxed type, for example int to Integer; non-primitive classes
     * are returned unchanged.
     */
    public static final Class javaObjectType(final kotlin.reflect.KClass typeRef) {
        final Class type = ((kotlin.jvm.internal.ClassBasedDeclarationContainer)typeRef).getJClass();
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Opens sections outermost first by recursing to the parent before opening its own. The root,
     * or a span used off its owner thread, opens two sections: its rootName and then its own name.
     * endTraceSections closes the same count in reverse, so the two calls must be paired on the
     * same thread.
     */
    public static void beginTraceSections(final TraceSpan scope) {
        if (!isOffOwnerThread(scope) && ((TraceSpanImpl)scope).parent != null) {
            beginTraceSections(((TraceSpanImpl)scope).parent);
            beginTruncatedSection(scope);
            return;
        }
        Trace.beginSection(((TraceSpanImpl)scope).rootName);
        beginTruncatedSection(scope);
    }

    public static void endTraceSections(final TraceSpan scope) {
        if (!isOffOwnerThread(scope) && ((TraceSpanImpl)scope).parent != null) {
            Trace.endSection();
            endTraceSections(((TraceSpanImpl)scope).parent);
            return;
        }
        Trace.endSection();
        Trace.endSection();
    }

    public static boolean isOffOwnerThread(final TraceSpan scope) {
        return ((TraceSpanImpl)scope).thread != Thread.currentThread();
    }

    public static void beginTruncatedSection(final TraceSpan scope) {
        final String sectionName = ((TraceSpanImpl)scope).name;
        // Trace section names are limited to 127 characters.
        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
    }

    public static String quoteString(final String s) {
        // Backslashes are escaped before quotes; in the other order the backslash added for each
        // quote would be doubled. Example: a"b\ becomes "a\"b\\".
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static dramerex.n1 parseAdSize(final JsonObject json) {
        try {
            JsonElement fluid;
            // width and height are required. A missing is_fluid_height means false, and a missing
            // or non-numeric width or height ends in the catch.
            return new dramerex.n1(json.get("width").getAsInt(), json.get("height").getAsInt(), (fluid = json.get("is_fluid_height")) != null ? fluid.getAsBoolean() : false);
        }
        catch (Exception ex) {
            final List messages = ProviderUtils.combineExceptions(ex, ex).messages;
            final String message = ex.getMessage();
            // The failure is recorded with its message, or the class name when there is none, and
            // null is returned.
            messages.add(message == null ? ex.getClass().getName() : message);
            return null;
        }
    }

    public static ContentSection orEmpty(final ContentSection section) {
        final SectionBody body = section.body;
        // The body is measured before its size is read, so an unmeasured body is not mistaken for
        // an empty one.
        body.ensureMeasured();
        if (body.size > 0) {
            return section;
        }
        return ContentSection.EMPTY;
    }

    /**
     * Decodes the applied wallpaper at n x n2 for display. It reconciles the record without
     * re-arming the cache callback and requires a static system wallpaper whose id equals the
     * recorded one. A theme's crop rect and blur key are used when the theme exists, and a
     * standalone record uses neither. Every failure returns a null bitmap with the flag set to
     * true.
     */
    public static BitmapResult loadAppliedWallpaperBitmap(final Context context, final int n, final int n2) {
        if (n > 0 && n2 > 0) {
            try {
                final TextConfig state = loadAppliedState(context, false);
                String detail = state.detail;
                final int level = state.level;
                if (TextUtils.isEmpty((CharSequence)detail)) {
                    detail = null;
                }
                final String label = state.isRequired;
                if (level > 0) {
                    final GuidePosition payload = (GuidePosition)state.isHidden;
                    if (payload.position == 1 && payload.length == level && !TextUtils.isEmpty((CharSequence)label)) {
                        SettingsData iconSource;
                        if (TextUtils.isEmpty((CharSequence)detail)) {
                            iconSource = null;
                        }
                        else {
                            iconSource = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(detail);
                        }
                        final ThemeListener activeTheme = getActiveTheme();
                        final Rect rect = iconSource == null ? null : activeTheme.getCropRect(iconSource.settingsJson);
                        final int sourceKey = iconSource == null ? 0 : activeTheme.getSourceKey(iconSource.settingsJson);
                        final Bitmap bitmap = decodeScaledBitmap(resolveWallpaperFile(context, label), n, n2, rect, sourceKey);
                        if (bitmap == null) {
                            return new BitmapResult(null, true);
                        }
                        return new BitmapResult(bitmap, false);
                    }
                }
                return new BitmapResult(null, true);
            }
            catch (RuntimeException | OutOfMemoryError ex) {
                return new BitmapResult(null, true);
            }
        }
        return new BitmapResult(null, true);
    }

    public static void setResultOrException(final Status status, final Object o, final TaskCompleter sink) {
        // A status code of 0 or below is success. Otherwise the exception is resolvable exactly
        // when the status carries a resolution.
        if (status.getStatusCode() <= 0) {
            sink.setResult(o);
            return;
        }
        sink.setException(status.getResolution() != null ? new ResolvableStatusException(status) : new StatusException(status));
    }

    /**
     * These hooks do nothing by default; subclasses override only the events they need.
     */
    public void onIndexChanged(final int index) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onToggle(final boolean enabled) {
    }

    /**
     * Subclasses implement these operations. None of the static code in this class calls them.
     */
    public abstract void applyValue(final int value);

    public abstract boolean isActive();

    public abstract void linkNode(final WaiterNode node, final WaiterNode next);

    public abstract void bindThread(final WaiterNode node, final Thread thread);

    public abstract boolean swapListener(final AsyncValue future, final ListenerNode expected, final ListenerNode update);

    public abstract boolean swapValue(final AsyncValue future, final Object expected, final Object update);

    public abstract boolean swapWaiter(final AsyncValue future, final WaiterNode expected, final WaiterNode update);

    public abstract void setEnabled(final boolean enabled);

    public abstract void reset();

    public abstract void setMode(final int mode);

    static {
        // The static initialiser runs before any static method, so trimHandler is set before
        // reconcileAppliedState can wait on it.
        WallpaperStateUtils.trimHandler = new SleepConsumer();
        singleThreadExecutor = new SwitchSupplier(2);
    }
}
