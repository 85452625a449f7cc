/*
 * Static helpers for a launcher: bitmap brightness, sampling and custom-icon cleanup; dp and pixel
 * conversion; locating emoji metadata inside a mapped font; storing and reading the app-locale
 * record; turning a JSON config into layout settings and a typeface; battery, foreground and
 * notification-listener checks; command-line search and hide actions; and canvas drawing of a
 * badge and a search glyph. Methods take what they need as arguments or from static instances such
 * as CoreApplication.instance, and call each other only in a few places, such as loadScaledBitmap
 * using resolveFile and wrapContext delegating to wrapContextWithStyles. The shared state is
 * small: lock serializes the two locale-file methods, and useDirectApi remembers whether
 * suppressLayout exists on older devices. Subclasses supply setValue, getValue and setTitle.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.ViewGroup;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class LauncherUtils {

    public static SharedHandle sharedHandle;
    public static int cachedIndex = -1;
    public static boolean loaded;
    public static long lastTime;
    /**
     * Starts true and is cleared for good the first time suppressLayout is missing on a pre-Q
     * device, so setViewGroupFlag stops trying on later calls.
     */
    public static boolean useDirectApi = true;
    public static long lastCheckedTime = -1L;
    public static long lastUpdateTime = -1L;
    public static SessionHandle sessionHandle;
    /**
     * Monitor held by both saveAppLocales and readAppLocales, so within this process a write and a
     * read of the locales record file never overlap.
     */
    public static final Object lock = new Object();

    /**
     * Throws NullPointerException when reference is null, with template's %s filled by arg (as
     * Guava's Preconditions.checkNotNull(reference, template, arg)).
     */
    public static void checkNotNullFormat(Object reference, Object arg, String template) {
        com.google.common.base.Preconditions.checkNotNull(reference, template, arg);
    }

    /** Throws NullPointerException with message when reference is null. */
    public static void checkNotNull(Object reference, String message) {
        com.google.common.base.Preconditions.checkNotNull(reference, message);
    }

    /**
     * The mean brightness, 0 to 1, of the bitmap inside a margin of that many pixels on each side:
     * each pixel's luma weighted by its alpha, so transparent pixels count as dark.
     */
    public static float getImageBrightness(Bitmap bitmap, int margin) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The margin is clamped to 0 and to half of each side; a 10 by 10 bitmap with margin 8
        // gets left = top = 5, leaves a 0 by 0 region and returns 0 below.
        int left = Math.min(Math.max(0, margin), width / 2);
        int top = Math.min(Math.max(0, margin), height / 2);
        int w = width - 2 * left;
        int h = height - 2 * top;
        if (w <= 0 || h <= 0) {
            return 0f;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        double sum = 0d;
        for (int pixel : pixels) {
            // The unsigned shift keeps alpha in 0..255 even though the packed ARGB int is negative
            // for opaque pixels.
            int alpha = (pixel >>> 24) & 0xFF;
            int red = (pixel >> 16) & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = pixel & 0xFF;
            double luma = (0.299d * red + 0.587d * green + 0.114d * blue) / 255d;
            // Luma is scaled by alpha/255: opaque white adds 1, white with alpha 128 adds about
            // 0.502, and any fully transparent pixel adds 0.
            sum += luma * alpha / 255d;
        }
        // Divides by the count of sampled pixels, so the result stays within 0..1.
        return (float) (sum / pixels.length);
    }

    /** Converts dp to whole pixels with the screen density, rounding to the nearest pixel. */
    public static int dpToPxInt(float dp) {
        // Uses the system resources' density, not the app's; for example 4 dp at density 2.625 is
        // 10.5, which Math.round turns into 11.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** A dimension resource of the app in whole pixels. */
    public static int getDimensionPixelSize2(int resId) {
        return CoreApplication.instance.getResources().getDimensionPixelSize(resId);
    }

    /** Converts whole pixels back to dp with the screen density, rounding to the nearest dp. */
    public static int pxToDp(int px) {
        // The reverse is lossy: 11 px at density 2.625 is about 4.19 dp, rounded to 4, so a
        // dp-to-px-to-dp trip can drift.
        return Math.round(px / android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** The same whole-pixel size as {@link #dpToPxInt}, under the name the panels call. */
    public static int dpToPx(float dp) {
        return dpToPxInt(dp);
    }

    /**
     * Index 0 is the platform theme attribute and index 1 the app's own; wrapContextWithStyles
     * reads them at those indexes and prefers index 0.
     */
    public static final int[] themeAttrs =
            new int[] {
                    android.R.attr.theme,
                    R.attr.theme
            };
    /**
     * Read at index 0 by wrapContextWithStyles to find the theme overlay to wrap with.
     */
    public static final int[] overlayAttrs =
            new int[] {
                    R.attr.materialThemeOverlay
            };

    public static final BoundedCache cache = new BoundedCache(10);
    public static final BoundedCache fallbackCache = new BoundedCache(0);

    /**
     * Walks the OpenType table directory of a mapped font to find the meta table, then its emoji
     * data entry, and returns a FontMetadata pointing at that entry's root table. Returns null
     * after logging when the table count exceeds 100 or no matching table or entry exists. It
     * works on a duplicate, so the caller's buffer position and byte order are left untouched.
     */
    public static FontMetadata readFontMetadata(MappedByteBuffer mappedByteBuffer) {
        ByteBuffer buffer = mappedByteBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte version field so the next read is the 16-bit table count, masked to
        // read it unsigned.
        buffer.position(buffer.position() + 4);
        int tableCount = buffer.getShort() & 65535;
        if (tableCount > 100) {
            Logger6.report("Cannot read metadata.");
            return null;
        }
        // Skips the three 16-bit search fields that follow the count, landing on the first 16-byte
        // table record.
        buffer.position(buffer.position() + 6);
        long metaTableOffset;
        int i = 0;
        while (true) {
            if (i >= tableCount) {
                // -1 marks not found; a real offset, read unsigned into a long, is never negative.
                metaTableOffset = -1;
                break;
            }
            int tag = buffer.getInt();
            // Each record is tag, checksum, offset, length; the checksum and length are skipped
            // and the offset is kept unsigned.
            buffer.position(buffer.position() + 4);
            metaTableOffset = ((long) buffer.getInt()) & 4294967295L;
            buffer.position(buffer.position() + 4);
            // 'meta' table
            if (1835365473 == tag) {
                break;
            }
            i++;
        }
        if (metaTableOffset != -1) {
            // The net effect is a jump to the absolute table offset, written as position plus
            // (offset minus position).
            buffer.position(buffer.position() + ((int) (metaTableOffset - buffer.position())));
            // Skips the meta header fields before the data map count; each map entry then holds a
            // tag, an offset from the table start, and a length that is read and dropped.
            buffer.position(buffer.position() + 12);
            long dataEntries = ((long) buffer.getInt()) & 4294967295L;
            for (int i2 = 0; i2 < dataEntries; i2++) {
                int tag = buffer.getInt();
                long dataOffset = ((long) buffer.getInt()) & 4294967295L;
                buffer.getInt();
                // 'Emji' or 'emji' entry
                if (1164798569 == tag || 1701669481 == tag) {
                    // Entry offsets are relative to the start of the meta table, so the table
                    // offset is added to get an absolute position.
                    buffer.position((int) (dataOffset + metaTableOffset));
                    FontMetadata fontMetadata = new FontMetadata();
                    // The entry's own data is little-endian, unlike the big-endian font tables, so
                    // the order switches before reading it.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The first int is an offset from here to the root table; the int stored at
                    // the root is subtracted from it to find the vtable, whose first short is the
                    // vtable size. Example: position 200 holding 12 gives a table at 212, and if
                    // 212 holds 8 the vtable starts at 204.
                    int offset = buffer.getInt(buffer.position());
                    int offset2 = buffer.position() + offset;
                    fontMetadata.buffer = buffer;
                    fontMetadata.tablePosition = offset2;
                    fontMetadata.vtableStart = offset2 - buffer.getInt(offset2);
                    fontMetadata.vtableSize = fontMetadata.buffer.getShort(fontMetadata.vtableStart);
                    return fontMetadata;
                }
            }
        }
        Logger6.report("Cannot read metadata.");
        return null;
    }

    /**
     * Suppresses or resumes layout on the group. From Q it calls suppressLayout directly; below Q
     * it tries the same call and, on NoSuchMethodError, clears useDirectApi so later calls on that
     * device do nothing.
     */
    public static void setViewGroupFlag(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(z);
        } else if (useDirectApi) {
            try {
                viewGroup.suppressLayout(z);
            } catch (NoSuchMethodError e) {
                useDirectApi = false;
            }
        }
    }

    /**
     * Stores the locale string as the application_locales attribute of one locales element in a
     * private file, or deletes the file when the string is empty, so an empty value leaves no
     * record. Errors opening or writing are logged and swallowed; only throwables that are not
     * Exceptions escape, after the stream is closed.
     */
    public static void saveAppLocales(Context context, String str) {
        synchronized (lock) {
            if (str.equals("")) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                return;
            }
            FileOutputStream openFileOutput;
            try {
                openFileOutput = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
            } catch (FileNotFoundException e4) {
                Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
                return;
            }
            XmlSerializer newSerializer = Xml.newSerializer();
            try {
                newSerializer.setOutput(openFileOutput, null);
                newSerializer.startDocument("UTF-8", Boolean.TRUE);
                newSerializer.startTag(null, "locales");
                newSerializer.attribute(null, "application_locales", str);
                newSerializer.endTag(null, "locales");
                newSerializer.endDocument();
                // Close failures in every branch are ignored so they cannot replace the outcome of
                // the write.
                if (openFileOutput != null) {
                    try {
                        openFileOutput.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e2) {
                Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e2);
                if (openFileOutput != null) {
                    try {
                        openFileOutput.close();
                    } catch (IOException e3) {
                    }
                }
            } catch (Throwable th) {
                if (openFileOutput != null) {
                    try {
                        openFileOutput.close();
                    } catch (IOException e5) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Returns the stored locale string, or an empty string when the file is missing, cannot be
     * parsed or yields an empty value; when the file exists but the result is empty, the file is
     * deleted before returning.
     */
    public static String readAppLocales(Context context) {
        synchronized (lock) {
            String str = "";
            FileInputStream openFileInput;
            try {
                openFileInput = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException e5) {
                return "";
            }
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setInput(openFileInput, "UTF-8");
                // Remembers the starting depth so the loop ends at event 1 or at an event 3 back
                // at or above that depth, instead of reading past the enclosing element.
                int depth = newPullParser.getDepth();
                while (true) {
                    int next = newPullParser.next();
                    if (next == 1 || (next == 3 && newPullParser.getDepth() <= depth)) {
                        break;
                    }
                    // Events of kinds 3 and 4 and any element not named locales are passed over;
                    // the first locales element supplies the value and stops the scan.
                    if (next == 3 || next == 4 || !newPullParser.getName().equals("locales")) {
                        continue;
                    }
                    str = newPullParser.getAttributeValue(null, "application_locales");
                    break;
                }
                if (openFileInput != null) {
                    try {
                        openFileInput.close();
                    } catch (IOException e) {
                    }
                }
            } catch (XmlPullParserException | IOException e2) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                if (openFileInput != null) {
                    try {
                        openFileInput.close();
                    } catch (IOException e3) {
                    }
                }
            } catch (Throwable th) {
                if (openFileInput != null) {
                    try {
                        openFileInput.close();
                    } catch (IOException e4) {
                    }
                }
                throw th;
            }
            // Matches saveAppLocales, which deletes instead of writing an empty record, so an
            // empty result also leaves no file behind.
            if (str.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }
            return str;
        }
    }

    /**
     * Rejects any negative value, more than 4096 work units or more than 64 MiB (67108864 bytes)
     * by handing code 6 and a message to Logger3.throwBackup. Values at the limits pass: 4096
     * units with 67108864 bytes is accepted, 4097 units is not.
     */
    public static void checkWorkBudget(int workUnits, long bytes) throws BackupException {
        if (workUnits < 0 || workUnits > 4096 || bytes < 0 || bytes > 67108864) {
            Logger3.throwBackup(6, "Legacy shortcut work budget exceeded.");
        }
    }

    /**
     * Maps a stored icon path to a file: null, empty and iconpack: values give null, absolute
     * paths are used as they are, and anything else is taken relative to the app's files
     * directory, so custom_icons/a.png becomes that name under getFilesDir().
     */
    public static File resolveFile(Context context, String value) {
        if (value == null || value.isEmpty() || value.startsWith("iconpack:")) {
            return null;
        }
        File file = new File(value);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), value);
    }

    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes with a
     * sample size computed by BitmapUtils.calculateInSampleSize from that size and maxDimension
     * floored at 1. Returns null for a missing path, a path that is not a regular file, or an
     * image whose bounds cannot be read.
     */
    public static Bitmap loadScaledBitmap(Context context, int maxDimension, String value) {
        File file = resolveFile(context, value);
        if (file == null || !file.isFile()) {
            return null;
        }
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds pass that cannot read the header leaves width or height at 0 or below, which is
        // treated as undecodable.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = BitmapUtils.calculateInSampleSize(bounds.outWidth, bounds.outHeight, Math.max(1, maxDimension));
        return BitmapFactory.decodeFile(path, decode);
    }

    /**
     * Deletes files in custom_icons whose names start with desk_ plus deskId plus an underscore,
     * except the one whose custom_icons/ path equals keepPath. The trailing underscore keeps ids
     * apart: for deskId 7 the prefix desk_7_ matches desk_7_a.png but not desk_70_a.png. Nothing
     * is deleted when the directory is missing or deskId is 0 or below, and delete results are
     * ignored.
     */
    public static void deleteStaleCustomIcons(long deskId, Context context, String keepPath) {
        File[] files = new File(context.getFilesDir(), "custom_icons").listFiles();
        if (files != null && deskId > 0L) {
            String prefix = "desk_" + deskId + "_";
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && name.startsWith(prefix) && !"custom_icons/".concat(name).equals(keepPath)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Resolves label changes for each target and reports changed ids through callback. An empty
     * list reports an empty set at once; otherwise every target gets its own StateHolder over one
     * shared id set and one counter that starts at the number of targets.
     */
    public static void fetchItemsChain(
            AppLabelRepository labelsRepository,
            ArrayList targets,
            int userId,
            ItemsCallback callback) {

        if (targets.isEmpty()) {
            callback.onItemsReady(new LinkedHashSet());
            return;
        }

        LinkedHashSet allChangedIds = new LinkedHashSet();
        AtomicInteger pendingCount = new AtomicInteger(targets.size());

        for (ImageKey target : (ArrayList<ImageKey>) targets) {
            StateHolder stateHolder = new StateHolder(allChangedIds, pendingCount, callback, 23);
            // Targets with a source key are refreshed through loadIfNewer with the target's
            // timestamp; targets without one are checked locally against userId.
            if (!TextUtils.isEmpty(target.sourceKey)) {
                labelsRepository.loadIfNewer(target.sourceKey, target.timestamp, new TaggedHolder2(stateHolder, userId, labelsRepository, 6, false));
            } else {
                LinkedHashSet affected = collectAffectedIds(userId, target.item);
                // Nothing to change for this target, so its holder is given the empty set straight
                // away and nothing is dispatched.
                if (affected.isEmpty()) {
                    stateHolder.onItemsReady(affected);
                } else {
                    // The item is moved to userId and its custom label cleared before the update
                    // is posted to the main thread, so the posted runnable is built over the
                    // changed item.
                    target.item.user = userId;
                    target.item.customLabel = null;
                    MultiTypeHolder wrapper = new MultiTypeHolder(stateHolder, affected, false, 23);
                    AsyncDataStore.runOnMainThread(new DispatchRunnable(labelsRepository, target.item, wrapper, 1));
                }
            }
        }
    }

    /**
     * Ids touched when an item is moved to user id with its custom label dropped. The set is empty
     * when the item already has that user and no custom label. Example: user 3 with id 5 gives {3,
     * 5}; user 5 with label "x" and id 5 gives {5}. Insertion order puts the old user first.
     */
    public static LinkedHashSet collectAffectedIds(int id, LauncherAppItem item) {
        LinkedHashSet set = new LinkedHashSet();
        if (item.user == id && TextUtils.isEmpty(item.customLabel)) {
            return set;
        }
        int userId = (int) item.user;
        if (userId != id) {
            set.add(userId);
        }
        set.add(id);
        return set;
    }

    /**
     * Counts items that belong to another user or are marked modified. Example: for userId 2,
     * items (2, unmodified), (2, modified) and (4, unmodified) give 2.
     */
    public static int countVisibleItems(int userId, ArrayList items) {
        int visible = 0;
        for (ImageKey item : (ArrayList<ImageKey>) items) {
            if (item.userId != userId || item.modified) {
                visible++;
            }
        }
        return visible;
    }

    /**
     * Copies theme and layout values read from the JSON config into settings, clamping each number
     * into its accepted range, then applies optional metro, retro and desk overrides from the raw
     * JSON. Example: 10 page columns become 8, and a label ratio of 5 becomes 0.05, raised to
     * 0.08.
     */
    public static void applyLayoutConfig(ImageOptions settings, int type, String configJson) {
        IconThemeSettings themeConfig = ThemeManager2.readIconConfig(configJson);
        settings.setIconPackPackage((String) themeConfig.iconPackPackage);
        settings.setDynamicMode(themeConfig.dynamicMode);
        settings.setIconShape((String) themeConfig.iconShape);
        settings.setCustomShapes((String) themeConfig.customShapesJson, (String) themeConfig.selectedCustomShapeId);
        settings.styleLegacyIcons = themeConfig.styleLegacyIcons;
        HomeSettings layoutConfig = ThemeManager2.readHomeStyleConfig(type, configJson);
        settings.style = layoutConfig.style;
        // Derived from style, so it is true exactly when the config names no style.
        settings.useDefaultStyle = settings.style == null;
        settings.columns = Math.max(3, Math.min(8, layoutConfig.pageColumns));
        settings.rows = Math.max(3, Math.min(7, layoutConfig.pageRows));
        // When folder rows match the grid, the page row count is used instead of folderRows, still
        // clamped to 3..7; pageRows 9 gives 7 for both rows and folder rows.
        settings.folderRows = Math.max(3, Math.min(7, layoutConfig.folderRowsMatchGrid ? layoutConfig.pageRows : layoutConfig.folderRows));
        settings.gridMode = layoutConfig.gridMode;
        // Icon size and label ratio are stored as percents (as SetupsPanel reads them).
        settings.iconScale = Math.max(0.45F, Math.min(1.2F, layoutConfig.iconSize / 100.0F));
        settings.labelScale = Math.max(0.08F, Math.min(0.3F, layoutConfig.labelIconRatio / 100.0F));
        // Margins are taken as fractions, not percents: 0.25 horizontal becomes 0.18 and any
        // negative value becomes 0.
        settings.horizontalMargin = Math.max(0.0F, Math.min(0.18F, layoutConfig.paddingHorizontal));
        settings.verticalMargin = Math.max(0.0F, Math.min(0.12F, layoutConfig.paddingVertical));
        settings.cornerStyle = StyleMapper.toCornerStyle(layoutConfig.cornerStyle);
        settings.iconLabelMode = layoutConfig.labelMode == 1 ? 1 : 0;
        settings.animationStyle = AnimationStyles.fromValue(layoutConfig.animationStyle);
        int alignment = layoutConfig.alignment;
        // only 0..6 are known alignments
        if (alignment < 0 || alignment > 6) {
            alignment = 0;
        }
        settings.alignment = alignment;
        settings.backgroundStyle = BackgroundStyle.fromKey(layoutConfig.backgroundStyle);
        settings.showDock = layoutConfig.dockVisible;
        settings.showSearch = layoutConfig.showSearch;
        int searchPosition = layoutConfig.searchPosition;
        // only 1..4 are known positions, 1 is the fallback
        settings.searchPosition = searchPosition >= 1 && searchPosition <= 4 ? searchPosition : 1;
        settings.searchPadding = Math.max(0, layoutConfig.searchPadding);
        settings.showSystemBars = layoutConfig.showStatusBar;
        String wallpaperPath;
        // Only wallpaper source 2 keeps a path; any other source stores an empty path. An empty
        // configured path falls back to the previously saved one.
        if (layoutConfig.wallpaperSource != 2) {
            wallpaperPath = "";
        } else {
            wallpaperPath = PathUtils.normalize(layoutConfig.wallpaperPath);
            if (wallpaperPath.isEmpty()) {
                wallpaperPath = PathUtils.normalize(settings.savedWallpaperPath);
            }
        }
        settings.wallpaperPath = wallpaperPath;
        // Folder scale stays in whole percents, clamped to 45..110.
        settings.folderScale = Math.max(45, Math.min(110, layoutConfig.folderScalePercent));
        settings.primaryColor = ColorSpecs.parseColor(layoutConfig.primaryColor);
        settings.secondaryColor = ColorSpecs.parseColor(layoutConfig.secondaryColor);
        settings.shade = ColorSpecs.parseShade(layoutConfig.shade);
        settings.tint = ColorSpecs.parseTint(layoutConfig.tint);
        settings.blurEnabled = layoutConfig.blurEnabled;
        settings.blurRadius = layoutConfig.blurRadius;
        // The raw JSON is parsed again for the optional sections; invalid JSON returns with all
        // earlier fields already set and no overrides applied.
        if (!TextUtils.isEmpty(configJson)) {
            JSONObject root;
            try {
                root = new JSONObject(configJson);
            } catch (JSONException e) {
                return;
            }
            JSONObject metro = root.optJSONObject("metro");
            if (metro != null) {
                // Each override applies only when its key is present, so an absent key keeps the
                // current setting; the current value is also the optInt fallback when the key
                // holds a non-number.
                if (metro.has("columns")) {
                    settings.metroColumns = MetroSettings.normalizeColumns(metro.optInt("columns", settings.metroColumns));
                }
                if (metro.has("theme")) {
                    settings.theme = MetroSettings.normalizeTheme(metro.optString("theme", settings.theme));
                }
                if (metro.has("accent")) {
                    // Unlike columns and theme, accent has no fallback argument, so a non-numeric
                    // accent is passed on as 0.
                    settings.metroAccent = MetroSettings.fromKey(metro.optInt("accent"));
                }
            }
            JSONObject retro = root.optJSONObject("retro");
            if (retro != null) {
                if (retro.has("nav_style")) {
                    settings.navStyle = NavStyle.fromTag(retro.optString("nav_style", ""));
                }
                if (retro.has("lcd_resolution")) {
                    settings.lcdResolution = ImageQuality.fromTag(retro.optString("lcd_resolution", ""));
                }
            }
            JSONObject desk = root.optJSONObject("desk");
            if (desk != null && desk.has("accent")) {
                settings.deskAccent = desk.optInt("accent", settings.deskAccent);
            }
        }
    }

    /**
     * Resolves the typeface described by the config and hands it to callback. The family-name
     * branch passes callback on to FontLoader; every other branch calls it directly, and any
     * unknown type or failed lookup gives Typeface.DEFAULT.
     */
    public static void loadTypeface(
            Context context,
            String configJson,
            Consumer2 callback) {
        FontConfig config = ThemeManager2.readFontConfig(configJson);
        String[] fonts;
        switch (config.fontType) {
            case 0: // SYSTEM
                // Entries 1, 2 and 3 of the system font array select serif, sans serif and
                // monospace; entry 0, no match or a shorter array give the default. The length
                // checks keep a short array from throwing.
                fonts = context.getResources().getStringArray(R.array.sys_font_arr);
                if (fonts.length > 1 && TextUtils.equals(config.fontName, fonts[1])) {
                    callback.accept(Typeface.SERIF);
                    return;
                } else if (fonts.length > 2 && TextUtils.equals(config.fontName, fonts[2])) {
                    callback.accept(Typeface.SANS_SERIF);
                    return;
                } else if (fonts.length > 3 && TextUtils.equals(config.fontName, fonts[3])) {
                    callback.accept(Typeface.MONOSPACE);
                    return;
                }
                callback.accept(Typeface.DEFAULT);
                return;
            case 1: // requested by family name
                if (TextUtils.isEmpty(config.fontName)) {
                    callback.accept(Typeface.DEFAULT);
                    return;
                }

                ColorQuantizer request;
                try {
                    // Width is floored at 1, weight clamped to 1..999 and italic to 0..1; a
                    // request the constructor or setters reject falls back to the default
                    // typeface.
                    request = new ColorQuantizer(config.fontName);
                    request.setWidth(Math.max(1, config.fontWidth));
                    request.setWeight(Math.max(1, Math.min(999, config.fontWeight)));
                    request.setItalic(Math.max(0.0f, Math.min(1.0f, config.fontItalic)));
                    request.fifth = Boolean.TRUE;
                } catch (IllegalArgumentException e) {
                    callback.accept(Typeface.DEFAULT);
                    return;
                }
                // From here calling callback is left to FontLoader, which gets the application
                // context and the request's cache key.
                FontLoader.loadTypeface(context.getApplicationContext(), request, request.buildCacheKey(), callback);
                return;
            case 2: // CUSTOM
                Typeface typeface = Typeface.DEFAULT;
                // A missing path, a path that is not a file, or a file that
                // Typeface.createFromFile rejects with a runtime exception all leave the default
                // typeface.
                if (!TextUtils.isEmpty(config.customFontPath)) {
                    try {
                        File file = new File(config.customFontPath);
                        if (file.isFile()) {
                            typeface = Typeface.createFromFile(file);
                        }
                    } catch (RuntimeException ignored) {
                    }
                }
                callback.accept(typeface);
                return;
            default:
                callback.accept(Typeface.DEFAULT);
        }
    }

    /**
     * Reads battery property 4 from BatteryManager and returns it when it lies in 1..100. A
     * missing service, a thrown runtime exception, or a value of 0, below 0 or over 100 all give
     * 100; the MIN_VALUE start value makes a failed read land in that case.
     */
    public static int getBatteryLevel(Context context) {
        int batteryLevel = Integer.MIN_VALUE;
        try {
            BatteryManager batteryManager = context.getSystemService(BatteryManager.class);
            if (batteryManager != null) {
                batteryLevel = batteryManager.getIntProperty(4);
            }
        } catch (RuntimeException e) {
        }
        if (batteryLevel <= 0 || batteryLevel > 100) {
            return 100;
        }
        return batteryLevel;
    }

    /**
     * Returns false (not backgrounded) when its own process is found with the screen interactive,
     * the keyguard unlocked and foreground importance, and also whenever a needed service or the
     * process list is unavailable. If its process is missing from the list, or any of the three
     * checks fails, it returns true.
     */
    public static boolean isAppBackgrounded(final Context appContext) {
        // Throws NullPointerException at once for a null context.
        appContext.getClass();
        final KeyguardManager keyguardManager = appContext.getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            return false;
        }
        final PowerManager powerManager = appContext.getSystemService(PowerManager.class);
        if (powerManager == null) {
            return false;
        }
        ActivityManager mActivityManager = appContext.getSystemService(ActivityManager.class);
        if (mActivityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcesses) {
            if (android.os.Process.myPid() == appProcessInfo.pid) {
                if (powerManager.isInteractive()
                        && !keyguardManager.isKeyguardLocked()
                        && appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
                // Only its own entry matters, so the scan stops there whichever way the checks
                // went.
                break;
            }
        }
        return true;
    }

    /**
     * Maps a value to its section through the event bus holder; null is looked up as an empty
     * string, and a null or empty section becomes "#".
     */
    public static String getSectionKey(String value) {
        ResourceHolder eventBus = (ResourceHolder) AppContainer.instance.eventBus;
        String key;
        if (value == null) {
            value = "";
        }
        key = eventBus.getSection(value);
        return TextUtils.isEmpty(key) ? "#" : key;
    }

    /**
     * Lists items of the given type whose label contains the operands, compared in lowercase under
     * the root locale. For type 5 every item is considered; for any other type enabled items are
     * skipped, so only disabled ones are listed. The match count is posted as cli_matches before
     * the picker is shown.
     */
    public static void searchItems(CliController controller, ArgParser parser, int type) {
        ArrayList results = new ArrayList<>();
        boolean instant = type == 5;
        for (ComponentKey4 item : (ArrayList<ComponentKey4>) controller.sessionFactory.queryByType(type)) {
            if (item.enabled && !instant) {
                continue;
            }
            String label = item.label;
            Locale locale = Locale.ROOT;
            // The operands are lowercased again on each iteration; empty operands match every
            // label, since every string contains the empty string.
            if (label.toLowerCase(locale).contains(
                    parser.getAllOperands().toLowerCase(locale))) {
                // Picking the entry hands the item on as a direct match does.
                Runnable action = () -> ActionDispatcher.dispatchResult(controller, item, instant);
                results.add(new SearchResult(label, action));
            }
        }
        controller.postMessage(3, "cli_matches", results.size());
        ActionDispatcher.showAppPicker(controller, results);
    }

    public static void updateFolderNode(
            CliController controller,
            ArgParser parser,
            String verb) {
        // With no operands only the usage for verb is logged; otherwise the operands are used as a
        // package name, and the matching apps go to a picker whose choice is handled by a kind-3
        // dispatcher carrying verb.
        if (parser.getAllOperands().isEmpty()) {
            ActionDispatcher.logUsage(controller, verb);
        } else {
            String pkg = parser.getAllOperands();
            DispatchConsumer2 dispatcher =
                    new DispatchConsumer2(3, verb, controller);
            ActionDispatcher.pickApp(
                    controller,
                    controller.sessionFactory.queryByPackage(pkg),
                    dispatcher);
        }
    }

    public static void setHiddenState(CliController controller, ArgParser parser, boolean hidden) {
        // Usage is logged when there are no operands and either hiding, or unhiding with raw
        // arguments; unhide with no arguments at all falls through to the action.
        if (parser.getAllOperands().isEmpty() && (hidden || !parser.rawArgs.isEmpty())) {
            ActionDispatcher.logUsage(controller, hidden ? "hide" : "unhide");
        } else {
            // The toggle is wrapped in a task and paired with a callback; the runner built over
            // the query helper is then wrapped again with the controller component and handed to
            // ThreadUtils.runOnMain.
            ToggleAction action = new ToggleAction(hidden, parser, controller, 0);
            AppQueryHelper helper = controller.sessionFactory;
            TaskWrapper actionWrapper = new TaskWrapper(controller, action, 2);
            ActionCallback3 callback = new ActionCallback3(controller, 4);
            CliController component = helper.component;
            TaskRunner3 taskRunner = new TaskRunner3(helper, callback, actionWrapper, 0);
            ThreadUtils.runOnMain(new TaskRunner3(component, taskRunner, callback, 1));
        }
    }

    /**
     * Draws a pill badge: filled background, a stroked circle at its left, a small outline icon
     * centered in that circle, and the text along the bottom. All parts share one alpha; both
     * paints get alpha 255 back at the end, but their colors, sizes and styles stay as set here.
     */
    public static void drawBadgeIcon(
            Canvas canvas,
            Paint paint,
            TextPaint textPaint,
            RectF tempRect,
            RectF iconRect,
            float badgeHeight,
            float paddingX,
            float paddingY,
            float iconCircleSize,
            float iconStrokeWidth,
            float iconSize,
            float textPaddingX,
            float textPaddingY,
            float textSize,
            String badgeText,
            float alpha) {
        // Alpha is clamped to 0..1 before scaling: 0.5 gives 127.5, rounded to 128, and 1.7 gives
        // 255.
        int alphaValue = Math.round(Math.max(0F, Math.min(1F, alpha)) * 255F);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-7039851);
        // setColor replaces the alpha with the color's own, so setAlpha has to follow every
        // setColor.
        paint.setAlpha(alphaValue);
        // The corner radius equals badgeHeight, so the ends are fully rounded whenever badgeHeight
        // is at least half the rectangle's height.
        canvas.drawRoundRect(
                tempRect,
                badgeHeight,
                badgeHeight,
                paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(iconStrokeWidth);
        paint.setColor(-11751600);
        paint.setAlpha(alphaValue);
        float circleLeft = tempRect.left + paddingX;
        float circleCx = circleLeft + iconCircleSize / 2F;
        float circleTop = tempRect.top + paddingY;
        float circleCy = circleTop + iconCircleSize / 2F;
        // The radius is shrunk by half the stroke width because a stroke straddles its path, so
        // the circle's outer edge stays within iconCircleSize.
        canvas.drawCircle(
                circleCx,
                circleCy,
                (iconCircleSize - iconStrokeWidth) / 2F,
                paint);

        // Icon coordinates are on a 24-unit grid scaled by iconSize/24, and the stroke is never
        // thinner than 1 pixel. With iconSize 48 the scale is 2, the corner radius 3.6, and the
        // outline spans 15 to 33 across and 6 to 42 down from the viewport corner.
        float scale = iconSize / 24F;
        float iconCorner = 1.8F * scale;
        paint.setStrokeWidth(Math.max(1F, iconCorner));
        paint.setColor(-15658735);
        paint.setAlpha(alphaValue);
        // The 24-unit viewport is centered on the circle center, not on tempRect.
        float viewportLeft = circleCx - iconSize / 2F;
        float viewportTop = circleCy - iconSize / 2F;
        iconRect.set(
                viewportLeft + 7.5F * scale,
                viewportTop + 3F * scale,
                viewportLeft + 16.5F * scale,
                viewportTop + 21F * scale);
        canvas.drawRoundRect(
                iconRect,
                iconCorner,
                iconCorner,
                paint);
        // A short stroke 3 units wide at grid height 18, inside the outline, drawn with the same
        // stroke paint.
        float stemY = viewportTop + 18F * scale;
        canvas.drawLine(
                viewportLeft + 10.5F * scale,
                stemY,
                viewportLeft + 13.5F * scale,
                stemY,
                paint);

        // Returns paint to fill style; the text itself is drawn with textPaint.
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(-15658735);
        textPaint.setAlpha(alphaValue);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textX = tempRect.left + textPaddingX;
        // The baseline sits descent above the bottom minus padding, so descenders end textPaddingY
        // above the badge bottom.
        float textY = tempRect.bottom - textPaddingY - metrics.descent;

        canvas.drawText(
                badgeText,
                textX,
                textY,
                textPaint);
        paint.setAlpha(255);
        textPaint.setAlpha(255);
    }

    /**
     * Draws a magnifier on a 24-unit grid centered on centerX, centerY: a circle of radius 6 at
     * (11, 11) and a handle from (15.5, 15.5) to (20, 20). strokeWidth is in grid units, so it
     * scales with the icon and never drops below 1 pixel; iconSize 48 with strokeWidth 2 gives a
     * 4-pixel stroke.
     */
    public static void drawSearchIcon(
            Canvas canvas,
            Paint paint,
            float centerX,
            float centerY,
            float iconSize,
            int color,
            float strokeWidth) {
        float scale = iconSize / 24F;
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Math.max(1F, strokeWidth * scale));
        paint.setColor(color);
        float left = centerX - iconSize / 2F;
        float top = centerY - iconSize / 2F;
        canvas.drawCircle(
                left + 11F * scale,
                top + 11F * scale,
                6F * scale,
                paint);
        canvas.drawLine(
                left + 15.5F * scale,
                top + 15.5F * scale,
                left + 20F * scale,
                top + 20F * scale,
                paint);
        // Cap and style go back to butt and fill; color and stroke width stay as set here.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws the navigation bar only once the widget's settings are ready; otherwise nothing is
     * drawn.
     */
    public static void drawItemIfVisible(Canvas canvas, float scrollX, float scrollY, CalendarWidget widget, boolean isTop) {
        if (widget.settings.ready) {
            widget.drawNavigationBar(scrollX, scrollY, widget.getNavBarHeight(), canvas, isTop);
        }
    }

    /**
     * Draws the status bar when settings are ready and the bottom bar otherwise, so exactly one of
     * them is drawn per call.
     */
    public static void drawItemContent(Canvas canvas, float scrollX, float scrollY, CalendarWidget widget, boolean isTop) {
        if (widget.settings.ready) {
            widget.drawStatusBar(scrollX, scrollY, widget.getStatusBarHeight(), canvas, isTop);
        } else {
            widget.drawBottomBar(canvas, scrollX, scrollY, isTop);
        }
    }

    /**
     * Reads key as a CharSequence first and falls back to getString when that is empty; a missing
     * key gives an empty string rather than null.
     */
    public static String getBundleText(String key, Bundle bundle) {
        CharSequence text = bundle.getCharSequence(key, "");
        if (TextUtils.isEmpty(text)) {
            return bundle.getString(key, "");
        }
        return text.toString();
    }

    /**
     * Calling any static method runs LauncherUtils' static initializers, which build the caches
     * and attribute arrays, so this empty call fixes when that happens.
     */
    public static void ensureInitialized() {
        // reading the field makes sure its class is initialized
    }

    /**
     * Tells whether collection is ordered by a comparator equal to comparator. A SortedSet with no
     * comparator counts as NaturalOrdering.INSTANCE, a SortedCollection supplies its own field,
     * and any other collection gives false. Either argument being null throws NullPointerException
     * through getClass.
     */
    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        Comparator comparator2;
        comparator.getClass();
        collection.getClass();
        if (collection instanceof SortedSet) {
            comparator2 = ((SortedSet) collection).comparator();
            if (comparator2 == null) {
                comparator2 = NaturalOrdering.INSTANCE;
            }
        } else if (!(collection instanceof SortedCollection)) {
            return false;
        } else {
            comparator2 = ((SortedCollection) collection).comparator;
        }
        return comparator.equals(comparator2);
    }

    /**
     * Opens the notification-listener settings: from API 30 it first tries the detail screen for
     * LocalNotificationService, then the general list. The first startActivity that does not throw
     * ends the method; if every attempt fails with a not-found, security or argument error,
     * nothing is shown and nothing is thrown. A null context does nothing.
     */
    public static void openNotificationListenerSettings(Context context) {
        if (context == null) {
            return;
        }
        String flattenedComponent = new ComponentName(context, LocalNotificationService.class).flattenToString();
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        ArrayList<SettingsIntent> intents = new ArrayList<SettingsIntent>();
        if (sdkInt >= 30) {
            intents.add(new SettingsIntent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", flattenedComponent));
        }
        intents.add(new SettingsIntent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", null));
        for (int i = 0; i < intents.size(); i++) {
            SettingsIntent target = intents.get(i);
            if (target != null) {
                Intent intent = new Intent(target.action);
                String extraValue = target.componentExtra;
                if (!TextUtils.isEmpty(extraValue)) {
                    intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", extraValue);
                }
                // NEW_TASK lets the launch work from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
                }
            }
        }
    }

    /**
     * Checks the secure setting's colon-separated list of enabled listener components. Matching is
     * by package only, so any listener component of this app counts; an unset or empty setting
     * gives false, and entries that do not parse as component names are skipped.
     */
    public static boolean isNotificationListenerEnabled() {
        String packageName = CoreApplication.instance.getPackageName();
        String flat = Settings.Secure.getString(CoreApplication.instance.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null && TextUtils.equals(packageName, cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decides in order: media notifications are never skipped; any bit of mask 66 in the flags
     * skips; from Android O, importance 2 or more with badges allowed keeps it, and a channel
     * other than miscellaneous returns whether flag 512 is set. Every remaining case returns the
     * flag-512 test when priority is above -2, and skips when it is -2 or lower.
     */
    public static boolean shouldSkipNotification(LocalNotificationService service, StatusBarNotification sbn) {
        Notification n = sbn.getNotification();
        if (isMediaNotification(n)) {
            return false;
        }
        if ((n.flags & 66) != 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
            service.getCurrentRanking().getRanking(sbn.getKey(), ranking);
            if (ranking.getImportance() >= 2 && ranking.canShowBadge()) {
                return false;
            }
            NotificationChannel channel = ranking.getChannel();
            if (channel != null && !channel.getId().equals("miscellaneous")) {
                return (n.flags & 512) != 0;
            }
        }
        if (n.priority > -2) {
            return (n.flags & 512) != 0;
        } else {
            return true;
        }
    }

    /**
     * A media session in the extras, or the transport category, marks a media notification; a null
     * category is checked first so equals is never called on null.
     */
    public static boolean isMediaNotification(Notification n) {
        if (n.extras.get(Notification.EXTRA_MEDIA_SESSION) != null) {
            return true;
        }
        return n.category != null && n.category.equals(Notification.CATEGORY_TRANSPORT);
    }

    /**
     * Same as wrapContextWithStyles with no extra style attributes.
     */
    public static Context wrapContext(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return wrapContextWithStyles(base, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    /**
     * Wraps base in a theme wrapper for the overlay named by the view's materialThemeOverlay
     * attribute, unless there is none or base already is a wrapper for that overlay; then base
     * itself is returned. Inside the wrapper the styles named by moreAttrs are applied in order,
     * then the view's theme attribute, the platform one taking precedence over the app one.
     */
    public static Context wrapContextWithStyles(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] moreAttrs) {
        int[] iArr = new int[1];
        TypedArray array = base.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        iArr[0] = array.getResourceId(0, 0);
        array.recycle();

        int overlayResId = iArr[0];
        boolean shouldWrap = !(base instanceof androidx.appcompat.view.ContextThemeWrapper
                && ((androidx.appcompat.view.ContextThemeWrapper) base).getThemeResId() == overlayResId);
        // Comparing theme ids keeps a second wrapper from being added when base already wraps the
        // same overlay.
        if (overlayResId != 0 && shouldWrap) {
            androidx.appcompat.view.ContextThemeWrapper themed = new androidx.appcompat.view.ContextThemeWrapper(base, overlayResId);
            int size = moreAttrs.length;
            int[] moreIds = new int[size];
            if (moreAttrs.length > 0) {
                TypedArray moreArray = base.obtainStyledAttributes(attrs, moreAttrs, defStyleAttr, defStyleRes);
                for (int i = 0; i < moreAttrs.length; i++) {
                    moreIds[i] = moreArray.getResourceId(i, 0);
                }
                moreArray.recycle();
            }

            for (int i = 0; i < size; i++) {
                int id = moreIds[i];
                if (id != 0) {
                    // Styles are applied with force, so later ones override attributes set by
                    // earlier ones, and the theme attribute applied last wins over all of them.
                    themed.getTheme().applyStyle(id, true);
                }
            }

            TypedArray themeArray = base.obtainStyledAttributes(attrs, themeAttrs);
            int androidTheme = themeArray.getResourceId(0, 0);
            int materialTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();

            int appliedTheme = androidTheme != 0 ? androidTheme : materialTheme;
            if (appliedTheme != 0) {
                themed.getTheme().applyStyle(appliedTheme, true);
            }
            return themed;
        }
        return base;
    }

    public abstract void setValue(Object arg0, float arg1);

    public abstract float getValue(Object arg0);

    public abstract void setTitle(String arg0);

    /** Throws unless 0 <= index <= size. */
    public static int checkPositionBounds(int index, int size) {
        // Accepts index equal to size, as an insertion point; -1 gives "index (-1) must be not
        // negative" and 5 with size 4 gives "index (5) must be not greater than size (4)".
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be " + (index < 0 ? "not negative" : "not greater than size (" + size + ")"));
        }
        return index;
    }

    /** The code point in the other letter case, or c itself when it has none (case-insensitive regex classes). */
    public static int swapCase(int c) {
        // Title-case and uncased code points are neither upper nor lower case, so they come back
        // unchanged; a digit, for example, returns itself.
        if (Character.isUpperCase(c)) {
            return Character.toLowerCase(c);
        }
        if (Character.isLowerCase(c)) {
            return Character.toUpperCase(c);
        }
        return c;
    }

    /**
     * AppUtils3.buildPurchaseResult (TaggedHolder kind 12: the records to acknowledge, the deciding
     * record, the result, the other purchases) with its result as the EntitlementState
     * PurchaseProcessor reads. A failed query is unverified with the response code; a pending
     * purchase has detail "purchase_pending".
     */
    public static TaggedHolder createPurchaseResult(int responseCode, ArrayList purchases, ProductProvider products, String source) {
        TaggedHolder result = AppUtils3.buildPurchaseResult(responseCode, purchases, products, source);
        BillingResult billing = (BillingResult) result.third;
        EntitlementState state;
        if (!billing.isSuccess()) {
            state = EntitlementState.unverified(billing.responseCode, source);
        } else {
            state = EntitlementState.createVerified(billing.isPro, billing.productId, billing.purchaseTime, source);
            // Only a non-null status replaces the detail that createVerified set.
            if (billing.status != null) {
                state.detail = billing.status;
            }
        }
        // The third slot changes type here from BillingResult to EntitlementState, so callers of
        // this method must read it as the latter.
        result.third = state;
        return result;
    }
}
