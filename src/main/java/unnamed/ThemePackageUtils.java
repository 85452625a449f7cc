/*
 * Launcher helpers grouped around theme packages. exportThemePackage writes a nine-byte header, a
 * little-endian version and a zip built by writeThemePackage into a temp file. On import,
 * importThemeFromUri copies the picked file to a private folder, importThemePackage checks the
 * same header, and parseThemeZip extracts size-capped entries that normalizeThemeJson rebuilds
 * with checked or clamped values. serializeData and deserializeData use writeTypedEntry and
 * readTypedValue for a typed key-value byte format capped at 10240 bytes, and matchesCondition,
 * resolvePath and flattenToString evaluate JSON values. The only shared mutable state is the
 * reflection cache that dispatchKeyEventCompat fills on first use.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.lanravik.launcher.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract public class ThemePackageUtils {

    /**
     * Set once dispatchKeyEventCompat has tried to look up onMenuKeyEvent on an action bar class,
     * so the reflective lookup runs at most once, even when it fails and menuKeyEventMethod stays
     * null.
     */
    public static boolean methodResolved;
    /**
     * Method found by that lookup; null when the action bar class has no such public method.
     */
    public static Method menuKeyEventMethod;
    /**
     * The same one-shot guard for the lookup of the Dialog key listener field.
     */
    public static boolean dialogListenerResolved;
    /**
     * Dialog's private mOnKeyListener field, made accessible; null if the field does not exist on
     * this platform build.
     */
    public static Field dialogKeyListenerField;

    public static final DirectExecutor ioExecutor = new DirectExecutor(6);
    public static final DirectExecutor mainExecutor = new DirectExecutor(7);

    /**
     * Nine-byte header written at the start of every exported package; importThemePackage compares
     * it byte for byte before reading the version and the zip payload.
     */
    public static final byte[] themeMagicBytes = new byte[] {68, 78, 65, 84, 72, 69, 77, 69, 0};
    public static final ExecutorHolder sharedLock = new ExecutorHolder(4);

    /**
     * Picks a signed value by edge. Edge 1 returns offset unchanged, edge 2 returns its negation,
     * and any other edge ignores offset and returns the negated weight. For offset 8 and weight 3,
     * edges 1, 2 and 0 give 8, -8 and -3.
     */
    public static float signedOffset(float offset, float weight, int edge) {
        if (edge != 1) {
            if (edge != 2) {
                return -weight;
            }
            offset = -offset;
        }
        return offset;
    }

    /**
     * Maps a one-based position onto 0..1 across itemCount slots as (position - 1) / (itemCount -
     * 1), clamped. With 5 items, position 3 gives 2 / 4 = 0.5 and position 7 clamps to 1. With one
     * item or none the range is not positive and the result is 0, which also avoids dividing by
     * zero.
     */
    public static float normalizedPosition(int itemCount, float position) {
        float range = itemCount - 1;
        if (range <= 0.0f) {
            return 0.0f;
        }
        return Math.max(0.0f, Math.min(1.0f, (position - 1.0f) / range));
    }

    /**
     * Writes the package into cache/theme-share and returns the file. The header and zip go to a
     * .tmp sibling first, so a failed or oversized write never sits under the final name. Only
     * after the size check does the temp file take the target's place, by rename or, when rename
     * fails, by a copy. I/O and JSON failures during the write delete the temp file and are
     * rethrown as EXPORT_FAILED.
     */
    public static File exportThemePackage(Context context, ThemeExportRequest request) throws ThemeException {
        File outputDir = new File(context.getCacheDir(), "theme-share");
        // The folder is created on first use. If mkdirs fails and the folder is still absent,
        // EXPORT_FAILED is reported through Assertions.report, followed by a null return.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            Assertions.report(ThemeErrorCode.EXPORT_FAILED, "Cannot create share cache.");
            return null;
        }

        // Drop shared packages older than one day.
        File[] oldFiles = outputDir.listFiles();
        // listFiles returns null when the folder cannot be listed; the cleanup is then skipped
        // rather than failing the export.
        if (oldFiles != null) {
            // The cutoff is now minus 86,400,000 ms, which is 24 hours. Only regular files last
            // modified before it are removed, so subfolders are left alone.
            long cutoff = System.currentTimeMillis() - 86400000L;
            for (File oldFile : oldFiles) {
                if (oldFile != null && oldFile.isFile() && oldFile.lastModified() < cutoff) {
                    deleteRecursively(oldFile);
                }
            }
        }

        // The timestamp has second resolution and uses Locale.US so its digits are ASCII on every
        // device. Two exports in the same second get the same name, and the later one replaces the
        // earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String fileName = "theme_" + timeStamp + ".dnalauncher";
        File targetFile = new File(outputDir, fileName);
        File tempFile = new File(outputDir, targetFile.getName() + ".tmp");

        // Removes a temp file with this name left by an earlier write before a new one is opened.
        deleteRecursively(tempFile);

        try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
             BufferedOutputStream stream = new BufferedOutputStream(fileOutputStream)) {
            // The header is the magic bytes followed by the version. importThemePackage reads
            // exactly 9 + 4 bytes in this order before it hands the rest of the stream to the zip
            // reader.
            stream.write(themeMagicBytes);
            // File version 1 as little-endian int.
            stream.write(1);
            stream.write(0);
            stream.write(0);
            stream.write(0);
            // The zip stream follows directly after the 13 header bytes with no length prefix; on
            // import, ZipInputStream finds the end of the archive by itself.
            writeThemePackage(stream, request);
        } catch (final IOException | JSONException exception) {
            deleteRecursively(tempFile);
            throw new ThemeException(ThemeErrorCode.EXPORT_FAILED, "Cannot write package.", exception);
        }

        // 26214400 bytes is 25 MiB, the same limit importThemePackage and copyStreamToFile apply
        // to incoming files, so an exported package is never too large to import again.
        if (tempFile.length() > 26214400L) {
            deleteRecursively(tempFile);
            throw new ThemeException(ThemeErrorCode.PACKAGE_TOO_LARGE, "Exported package too large.");
        }

        // An existing target is deleted first. If that delete fails, the temp file is removed and
        // the failure is reported instead of leaving two files behind.
        if (targetFile.exists() && !targetFile.delete()) {
            deleteRecursively(tempFile);
            Assertions.report(ThemeErrorCode.EXPORT_FAILED, "Cannot replace package.");
            return null;
        } else if (!tempFile.renameTo(targetFile)) {
            try (InputStream inputStream = new BufferedInputStream(new FileInputStream(tempFile))) {
                copyStreamToFile(targetFile, inputStream);
            } catch (final IOException ioException) {
                deleteRecursively(tempFile);
                deleteRecursively(targetFile);
                throw new ThemeException(ThemeErrorCode.EXPORT_FAILED, "Cannot move package.", ioException);
            }

            // The temp file is removed only after a successful copy; on the rename path it no
            // longer exists.
            deleteRecursively(tempFile);
        }

        return targetFile;
    }

    /**
     * Returns the text from the last dot onward, including the dot and lower-cased with Locale.US:
     * "Font.TTF" gives ".ttf". A path with no dot, or an empty or null path, gives an empty
     * string.
     */
    public static String fileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        int dotIndex = path.lastIndexOf('.');
        return dotIndex >= 0 ? path.substring(dotIndex).toLowerCase(Locale.US) : "";
    }

    /**
     * Decodes bytes written by serializeData, or an object-stream layout, into a DataBundle. Input
     * over 10240 bytes is logged and returns null, and an empty array returns the shared
     * DataBundle.EMPTY. Entries go into the map one at a time, so when an I/O or class-loading
     * failure is logged the entries read before it are still returned.
     */
    public static DataBundle deserializeData(byte[] bytes) {
        if (bytes.length > 10240) {
            Logger3.logError("Data cannot occupy more than 10240 bytes when serialized");
            return null;
        }

        if (bytes.length == 0) {
            return DataBundle.EMPTY;
        }

        Map<String, Object> map = new LinkedHashMap<>();

        try {
            boolean serialized;

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

            byte[] header = new byte[2];
            // Peeks at two bytes. reset then rewinds to position 0, the default mark of a
            // ByteArrayInputStream, so both branches read from the start.
            byteArrayInputStream.read(header);

            // Java serialization stream magic.
            serialized = header[0] == (byte) 0xac && header[1] == (byte) 0xed;
            byteArrayInputStream.reset();

            // Object-stream layout: an int count, then for each entry a UTF key followed by a
            // serialized object.
            if (serialized) {
                ObjectInputStream stream = new ObjectInputStream(byteArrayInputStream);

                try {
                    int entries = stream.readInt();

                    for (int i = 0; i < entries; ++i) {
                        String key = stream.readUTF();
                        Object value = stream.readObject();

                        map.put(key, value);
                    }
                } catch (Throwable throwable) {
                    // On failure the stream is handed to closeAndSuppress together with the
                    // throwable before the throwable is rethrown, so the stream is not left open.
                    IconEditHelper.closeAndSuppress(stream, throwable);
                    throw throwable;
                }

                stream.close();
            } else {
                // Typed layout: a short magic, a short version, an int count, then for each entry
                // a type byte, the value and the UTF key, the order writeTypedEntry produces.
                DataInputStream stream = new DataInputStream(byteArrayInputStream);

                try {
                    short magic = stream.readShort();

                    // A magic or version mismatch is only logged; reading still goes on to the
                    // count and the entries.
                    if (magic == -21521) {
                        short version = stream.readShort();

                        if (version != 1) {
                            ErrorReporter.logError("Unsupported version number: " + version);
                        }
                    } else {
                        ErrorReporter.logError("Magic number doesn't match: " + magic);
                    }

                    int size = stream.readInt();

                    for (int i = 0; i < size; ++i) {
                        byte type = stream.readByte();
                        // In this layout the value comes before its key, so the type byte is read
                        // first and the key last. Swapping the reads would misalign every later
                        // entry.
                        Object value = readTypedValue(stream, type);
                        String key = stream.readUTF();

                        map.put(key, value);
                    }
                } catch (Throwable throwable) {
                    IconEditHelper.closeAndSuppress(stream, throwable);
                    throw throwable;
                }

                stream.close();
            }
        } catch (IOException | ClassNotFoundException exception) {
            String TAG = androidx.work.Logger.tagWithPrefix("Data");
            LogFactory.getInstance().logErrorWithThrowable(TAG, exception, "Error in Data#fromByteArray: ");
        }

        return new DataBundle(map);
    }

    /**
     * Reads one value encoded according to the type byte. Type 0 is null, 1 to 7 are a single
     * boolean, byte, int, long, float, double or modified-UTF string, and 8 to 14 are arrays of
     * those kinds in the same order, each prefixed by an int length. An unknown type is logged,
     * consumes no bytes and yields null.
     */
    public static final Serializable readTypedValue(DataInputStream stream, byte type) throws IOException {
        if (type == 0) {
            return null;
        } else if (type == 1) {
            return stream.readBoolean();
        } else if (type == 2) {
            return stream.readByte();
        } else if (type == 3) {
            return stream.readInt();
        } else if (type == 4) {
            return stream.readLong();
        } else if (type == 5) {
            return stream.readFloat();
        } else if (type == 6) {
            return stream.readDouble();
        } else if (type == 7) {
            return stream.readUTF();
        } else if (type == 8) {
            // Each array branch reads an int count and then exactly that many elements. The
            // elements are boxed into a wrapper array, which is the array class writeTypedEntry
            // recognises on the way back.
            int count = stream.readInt();
            Boolean[] booleans = new Boolean[count];

            for (int i = 0; i < count; i++) {
                booleans[i] = stream.readBoolean();
            }
            return booleans;
        } else if (type == 9) {
            int count = stream.readInt();
            Byte[] byteValues = new Byte[count];

            for (int i = 0; i < count; i++) {
                byteValues[i] = stream.readByte();
            }
            return byteValues;
        } else if (type == 10) {
            int count = stream.readInt();
            Integer[] integers = new Integer[count];

            for (int i = 0; i < count; i++) {
                integers[i] = stream.readInt();
            }
            return integers;
        } else if (type == 11) {
            int count = stream.readInt();
            Long[] longs = new Long[count];

            for (int i = 0; i < count; i++) {
                longs[i] = stream.readLong();
            }
            return longs;
        } else if (type == 12) {
            int count = stream.readInt();
            Float[] floats = new Float[count];

            for (int i = 0; i < count; i++) {
                floats[i] = stream.readFloat();
            }
            return floats;
        } else if (type == 13) {
            int count = stream.readInt();
            Double[] doubles = new Double[count];

            for (int i = 0; i < count; i++) {
                doubles[i] = stream.readDouble();
            }
            return doubles;
        } else if (type == 14) {
            int count = stream.readInt();
            String[] strings = new String[count];

            for (int i = 0; i < count; i++) {
                String input = stream.readUTF();
                // The placeholder marks a null array element.
                strings[i] = Logger5.equalsNullable(input, "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                        ? null : input;
            }
            return strings;
        } else {
            Logger3.logError("Unsupported type " + type);
            return null;
        }
    }

    /**
     * Returns a theme-aware ColorStateList using a cache keyed by Resources and Theme. Each cached
     * id stays valid only while its configuration equals the current one and its stored theme hash
     * matches, with 0 standing for a null theme; a stale entry is removed on lookup. On a miss the
     * resource is inflated from XML and cached. If the value's type is in 28..31, or inflation
     * fails, the framework's getColorStateList is used and nothing is cached.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        ResourcesKey key = new ResourcesKey(resources, theme);
        ColorStateList stateList;

        // The lock guards the WeakHashMap and its SparseArrays together, so the lookup and
        // stale-entry removal cannot interleave with the insert further down.
        synchronized (ColorStateListCache.lock) {
            SparseArray<ColorStateListEntry> sparseArray =
                    (SparseArray<ColorStateListEntry>) ColorStateListCache.cache.get(key);
            stateList = null;
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListEntry entry = sparseArray.get(id);
                if (entry != null) {
                    if (entry.configuration.equals(resources.getConfiguration())
                            && ((theme == null && entry.themeHash == 0)
                            || (theme != null && entry.themeHash == theme.hashCode()))) {
                        stateList = entry.colorStateList;
                    } else {
                        sparseArray.remove(id);
                    }
                }
            }
        }

        if (stateList != null) {
            return stateList;
        }

        // The TypedValue held in typedValueCache is reused. One is created and stored the first
        // time the cache is empty.
        TypedValue typedValue = (TypedValue) ColorStateListCache.typedValueCache.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            ColorStateListCache.typedValueCache.set(typedValue);
        }

        // resolveRefs is true, so references are followed and type describes the final value, not
        // a reference.
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;

        ColorStateList colorStateList = null;

        // Plain color values are left to the framework.
        if (type < 28 || type > 31) {
            XmlResourceParser parser = resources.getXml(id);

            try {
                colorStateList = androidx.core.content.res.ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
            } catch (Exception e2) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e2);
            }
        }

        if (colorStateList != null) {
            // Inflation ran outside the lock, so the cache is looked up again here: another caller
            // may have created the array in between. append then adds this id's entry.
            synchronized (ColorStateListCache.lock) {
                WeakHashMap cache = ColorStateListCache.cache;
                SparseArray<ColorStateListEntry> sparseArray = (SparseArray<ColorStateListEntry>) cache.get(key);

                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                    cache.put(key, sparseArray);
                }

                // The entry records the configuration and theme it was built for, so the lookup
                // above can drop it after either one changes.
                sparseArray.append(id, new ColorStateListEntry(colorStateList, key.resources.getConfiguration(), theme));
            }

            return colorStateList;
        } else {
            return resources.getColorStateList(id, theme);
        }
    }

    /**
     * On API 28 and later the context's own main executor is used; earlier versions get a
     * HandlerExecutor built on the main looper.
     */
    public static Executor getMainExecutor(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return context.getMainExecutor();
        } else {
            Handler mainHandler = new Handler(context.getMainLooper());
            return new HandlerExecutor(mainHandler.getLooper());
        }
    }

    /**
     * Applies the flag set i to the window that hosts view; 0 does nothing. Below API 30 the
     * Activity is found by unwrapping ContextWrappers, and a context that is not a wrapper, or an
     * Activity without a window, yields no controller. When a controller exists it is reset and
     * given the level; otherwise the legacy system UI visibility is set on the view directly.
     */
    public static void applyWindowInsetsFlags(View view, int i) {
        if (i == 0) return;

        InsetsController insetsController;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Context context = view.getContext();
            while (true) {
                // Unwraps base contexts one level at a time. The loop ends at an Activity with a
                // window or at a context that is not a ContextWrapper.
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }

                    Window window = ((Activity) context).getWindow();
                    if (window != null) {
                        insetsController = new InsetsController(window, view);
                        break;
                    }
                }

                insetsController = null;
                break;
            }
        } else {
            insetsController = WindowInsetsControllerApi30.create(view);
        }

        if (insetsController != null) {
            InsetsControllerImpl impl = insetsController.impl;
            impl.reset();
            impl.setLevel(i);
            return;
        }

        // Fallback encoding: bit 1 of i picks 4100 instead of 4096, and bit 2 adds 2. For i = 3
        // the view gets 4100 | 2 = 4102; for i = 2 it gets 4098.
        int systemUiVisibility = (i & 1) != 0 ? 4100 : 4096;
        view.setSystemUiVisibility((i & 2) != 0 ? systemUiVisibility | 2 : systemUiVisibility);
    }

    /** A first-run mode thumbnail's height for a card width: the screen's portrait aspect. */
    public static int toGridUnits(Context context, int width) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        // The height is width × long side / short side, with the short side at least 1 so a zero
        // metric cannot divide by zero. On a 1080×2400 screen, width 300 gives round(300 × 2400 /
        // 1080) = 667. The result is at least 1.
        return Math.max(1, Math.round(width * (float) Math.max(metrics.widthPixels, metrics.heightPixels) / shortSide));
    }

    public static boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isCloudCategoryEnabled() {
        return ((Boolean) PrefsStore.getInstance().getValue(Boolean.FALSE, "cloud_category_enabled"));
    }

    /**
     * Accepts only "assets/fonts/custom_font" followed by a lowercase .ttf or .otf. The extension
     * is lower-cased before the path is rebuilt and compared, so custom_font.TTF rebuilds as
     * custom_font.ttf and fails. Anything else after the prefix, such as custom_font2.ttf or a
     * subfolder, also fails the whole-path equality.
     */
    public static boolean isCustomFontPath(String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("assets/fonts/custom_font")) {
            String extension = fileExtension(path);
            boolean isCustomPath = ("assets/fonts/custom_font" + extension).equals(path);
            return isCustomPath && isFontExtension(extension);
        }

        return false;
    }

    public static boolean isFontExtension(String extension) {
        return ".ttf".equalsIgnoreCase(extension) || ".otf".equalsIgnoreCase(extension);
    }

    /**
     * After control characters are removed and the ends trimmed, the URL must be 1 to 2048
     * characters long and start with a fixed https prefix. The prefix test is a case-sensitive
     * string comparison.
     */
    public static boolean isWallpaperUrlAllowed(String url) {
        String value = stripControlChars(url);
        return value.length() > 0 && value.length() <= 2048
                && value.startsWith("https://wallpapers.example/");
    }

    /**
     * Moves source to target by rename, falling back to a byte copy and then deleting the source;
     * identical paths only log a warning. The copy opens target for append only when
     * WriteMode.APPEND is among the options, and the options array here is empty, so the target is
     * truncated. If the source cannot be deleted afterwards, the target is deleted too, and the
     * failure report names whichever file could not be removed.
     */
    public static void moveFile(File source, File target) {
        WriteMode[] options = new WriteMode[0];

        if (source.equals(target)) {
            ErrorReporter.logWarning(com.google.common.base.Strings.lenientFormat("Source %s and destination %s must be different", source, target));
        } else if (!source.renameTo(target)) {
            if (source.equals(target)) {
                ErrorReporter.logWarning(com.google.common.base.Strings.lenientFormat("Source %s and destination %s must be different", source, target));
            } else {
                java.util.Set modes = com.google.common.collect.ImmutableSet.copyOf(options);

                // Each opened stream is pushed onto the closer's deque with addFirst, so the
                // output stream, opened later, comes first. The closer is closed in the finally
                // block after a failure and once more after a successful copy.
                TryCloser closer = new TryCloser(TryCloser.suppressionStrategy);
                ArrayDeque resources = closer.resources;

                try {
                    FileInputStream inputStream = new FileInputStream(source);
                    resources.addFirst(inputStream);

                    FileOutputStream outputStream = new FileOutputStream(target, modes.contains(WriteMode.APPEND));
                    resources.addFirst(outputStream);

                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                } catch (Throwable throwable) {
                    try {
                        closer.primaryException = throwable;
                        com.google.common.base.Throwables.throwIfUnchecked(throwable);

                        throw new RuntimeException(throwable);
                    } finally {
                        closer.close();
                    }
                }

                closer.close();

                if (!source.delete()) {
                    if (!target.delete()) {
                        FileErrorReporter.reportFailure(target, "Unable to delete ");
                    } else {
                        FileErrorReporter.reportFailure(source, "Unable to delete ");
                    }
                }
            }
        }
    }

    /**
     * Builds a permission name scoped to the package and returns it only when
     * AppUtils3.getPermissionOpStatus returns 0. Otherwise it logs that the manifest must declare
     * the permission and returns null.
     */
    public static String dynamicReceiverPermission(Context context) {
        String str = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

        if (AppUtils3.getPermissionOpStatus(context, str) == 0) {
            return str;
        }

        ErrorReporter.logMissingPermission("Permission " + str
                + " is required by your application to receive broadcasts, please add it to your manifest");
        return null;
    }

    /**
     * Takes the repository from the shared AppContainer and uses that one instance both inside the
     * TaggedHolder2 and for the range load, so the holder works against the repository that
     * produced the data.
     */
    public static void registerListener(DockSearchLayout adapter) {
        HomeMetadataRepository dockItemDao = AppContainer.instance.get(HomeMetadataRepository.class);

        TaggedHolder2 lifecycleListener = new TaggedHolder2(adapter, dockItemDao, AppUtils5.dipToPx(56f), 15);

        dockItemDao.loadInRange(2, 205, lifecycleListener);
    }

    /**
     * Acts only for the "custom" shape. It copies the custom shape list, re-serialized through
     * ShapeModel, and then picks the selected id. The source's selected id is kept when it names a
     * shape in the list; otherwise the first shape's id is used, or "" if that entry is null. An
     * empty list throws IMPORT_INVALID.
     */
    public static void copyCustomIconShapes(JSONObject source, JSONObject target, String shape) throws JSONException, ThemeException {
        if (!"custom".equals(shape)) {
            return;
        }

        List<ShapeModel> shapes = ShapeModel.listFromJson(source.optString("custom_icon_shapes_json", ""));
        if (shapes.isEmpty()) {
            throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Missing custom icon shape.");
        }

        target.put("custom_icon_shapes_json", ShapeModel.listToJson(shapes));

        String selectedId = source.optString("selected_custom_icon_shape_id", "");
        boolean selectedExists = false;
        if (!TextUtils.isEmpty(selectedId)) {
            for (ShapeModel customIconShape : shapes) {
                if (customIconShape != null && TextUtils.equals(customIconShape.id, selectedId)) {
                    selectedExists = true;
                    break;
                }
            }
        }

        ShapeModel firstShape = shapes.get(0);
        target.put("selected_custom_icon_shape_id", selectedExists
                ? selectedId : (firstShape != null ? firstShape.id : ""));
    }

    /**
     * Reads key as a double from a Number or a numeric string. Any other type, a string that does
     * not parse, or an infinite value yields NaN, so callers need only test isNaN. "12.5" gives
     * 12.5, while "1e400" parses to infinity and becomes NaN.
     */
    public static double optFiniteDouble(JSONObject object, String key) {
        Object value = object.opt(key);

        double d;
        if (value instanceof Number) {
            d = ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                d = Double.parseDouble((String) value);
            } catch (NumberFormatException dnfe) {
                return Double.NaN;
            }
        } else {
            return Double.NaN;
        }

        return !Double.isInfinite(d) ? d : Double.NaN;
    }

    /**
     * Reads at most 262144 bytes (256 KiB) as UTF-8 text; a path that is not a regular file is
     * reported as PACKAGE_TOO_LARGE too. The length check before reading covers the file as
     * measured, and the running check during the read still holds the cap if the file grows in
     * between.
     */
    public static String readJsonFile(File file) throws IOException, ThemeException {
        if (!file.isFile() || file.length() > 262144L) {
            Assertions.report(ThemeErrorCode.PACKAGE_TOO_LARGE, "Json file too large.");
            return null;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
            byte[] data = new byte[4096];
            int read;
            while ((read = stream.read(data)) != -1) {
                if (buffer.size() + read > 262144) {
                    throw new ThemeException(ThemeErrorCode.PACKAGE_TOO_LARGE, "Json stream too large.");
                }
                buffer.write(data, 0, read);
            }
        }

        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Extracts and checks the zip that follows the package header. Each entry needs a plain name
     * from a fixed set and is written under extractDir with its own cap, its decompressed size
     * counting toward a 30 MiB total. The manifest is then checked for its magic string, its
     * versions and a consistent wallpaper source, and theme.json is normalised and must agree with
     * the manifest about the wallpaper. The result bundles the cache folder, the manifest, the
     * normalised theme and the extracted wallpaper and font files.
     */
    public static ThemeImport parseThemeZip(BufferedInputStream input, File cacheDir, File extractDir, int expectedVersion) throws IOException, JSONException, ThemeException {
        Set<String> seenEntries = new LinkedHashSet<>();
        File manifestFile = null;
        File themeJsonFile = null;
        File wallpaperFile = null;
        File customFontFile = null;
        String customFontEntry = "";
        long totalBytes = 0L;

        try (ZipInputStream zipInputStream = new ZipInputStream(input, StandardCharsets.UTF_8)) {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                String name = entry.getName();

                // Names that are empty or absolute, or that contain a backslash or "..", are
                // refused before the name is joined onto extractDir as a path.
                if (TextUtils.isEmpty(name) || name.startsWith("/") || name.contains("\\") || name.contains("..")) {
                    throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Unsafe zip entry.");
                }

                // Directory entries and any name outside the fixed set fail, so the only folders
                // extraction creates are assets/ and assets/fonts/.
                if (entry.isDirectory() || !("manifest.json".equals(name) || "theme.json".equals(name) ||
                        "assets/wallpaper.png".equals(name) || isCustomFontPath(name))) {
                    throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Unexpected entry.");
                }

                // A repeated name is refused before extraction, so a second copy cannot overwrite
                // the first file on disk.
                if (!seenEntries.add(name)) {
                    throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Duplicate entry.");
                }

                File outputFile = new File(extractDir, name);
                long maxBytes;
                // Per-entry limits: 262144 bytes for each JSON file, 8388608 (8 MiB) for the font,
                // and 31457280 (30 MiB) for the wallpaper, which equals the whole-payload cap.
                if ("manifest.json".equals(name) || "theme.json".equals(name)) {
                    maxBytes = 262144L;
                } else {
                    maxBytes = isCustomFontPath(name)
                            ? 8388608L
                            : 31457280L;
                }
                // extractZipEntry returns the decompressed byte count, so the running total
                // measures what was written to disk, not the compressed size.
                totalBytes += extractZipEntry(zipInputStream, outputFile, maxBytes);

                if (totalBytes > 31457280L) {
                    throw new ThemeException(ThemeErrorCode.PACKAGE_TOO_LARGE, "Payload too large.");
                }

                if ("manifest.json".equals(name)) {
                    manifestFile = outputFile;
                } else if ("theme.json".equals(name)) {
                    themeJsonFile = outputFile;
                } else if ("assets/wallpaper.png".equals(name)) {
                    wallpaperFile = outputFile;
                } else if (isCustomFontPath(name)) {
                    // seenEntries already blocks repeated names. This check is for the font alone:
                    // isCustomFontPath accepts both the .ttf and the .otf name, and a package
                    // carrying both is refused.
                    if (customFontFile != null) {
                        throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Duplicate font.");
                    }

                    customFontFile = outputFile;
                    customFontEntry = name;
                }

                zipInputStream.closeEntry();
            }
        }

        // Wallpaper and font entries are optional at this point; whether a wallpaper file is
        // required depends on wallpaper_source below.
        if (manifestFile == null || themeJsonFile == null) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Missing required entries.");
            return null;
        }

        JSONObject manifest = new JSONObject(readJsonFile(manifestFile));
        // The manifest must carry the same fixed magic string that writeThemePackage puts there.
        if (!"com.lanravik.launcher.dnalauncher".equals(manifest.optString("magic"))) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid manifest magic.");
            return null;
        }

        // Missing fields read as -1. A version above 1 throws UNSUPPORTED_VERSION; any other value
        // that is not exactly 1, or a manifest version that differs from the header's, is
        // IMPORT_INVALID. So file_version 2 is unsupported while 0 or -1 is invalid.
        int fileVersion = manifest.optInt("file_version", -1);
        int schemaVersion = manifest.optInt("theme_schema_version", -1);
        if (fileVersion > 1 || schemaVersion > 1) {
            throw new ThemeException(ThemeErrorCode.UNSUPPORTED_VERSION, "Unsupported manifest version.");
        }

        if (fileVersion != expectedVersion || fileVersion != 1 || schemaVersion != 1) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid manifest version.");
            return null;
        }

        // wallpaper_source and wallpaper_included must agree. "embedded" needs included to be
        // true; "url" needs it false, plus an allowed URL and a non-empty cache key; any other
        // source value is refused.
        String wallpaperSource = manifest.optString("wallpaper_source", "");
        boolean wallpaperIncluded = manifest.optBoolean("wallpaper_included", false);
        if ("embedded".equals(wallpaperSource)) {
            if (!wallpaperIncluded) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper source.");
                return null;
            }
        } else if ("url".equals(wallpaperSource)) {
            if (wallpaperIncluded) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper source.");
                return null;
            }

            String url = stripControlChars(manifest.optString("wallpaper_url", ""));
            // Before the emptiness test, the cache key has control characters turned into spaces
            // and is trimmed to at most 160 characters.
            String cacheKey = truncateControlChars(160, manifest.optString("wallpaper_cache_key", ""));
            if (!isWallpaperUrlAllowed(url) || TextUtils.isEmpty(cacheKey)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper url.");
                return null;
            }
        } else {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper source.");
            return null;
        }

        JSONObject rawThemeJson = new JSONObject(readJsonFile(themeJsonFile));
        // For a custom font type, normalizeThemeJson also checks the extracted font file against
        // the hash and size that theme.json claims.
        JSONObject themeJson = normalizeThemeJson(rawThemeJson, customFontFile, customFontEntry);
        // Second check for the url case: no wallpaper file may have been extracted, theme.json's
        // wallpaper must be the cloud type, and its URL, category and cache key must equal the
        // manifest's after the same cleaning, so the two files cannot name different images.
        if ("url".equals(manifest.optString("wallpaper_source", ""))) {
            if (wallpaperFile != null) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Unexpected wallpaper file.");
                return null;
            }

            JSONObject wallpaper = themeJson.optJSONObject("wallpaper");
            if (wallpaper == null || !"cloud".equals(wallpaper.optString("asset_type", ""))) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Missing wallpaper url.");
                return null;
            }

            String largeUrl = stripControlChars(wallpaper.optString("cloud_large_url", ""));
            String categoryId = truncateControlChars(160, wallpaper.optString("cloud_category_id", ""));
            String cacheKey = truncateControlChars(160, wallpaper.optString("cloud_cache_key", ""));
            if (!isWallpaperUrlAllowed(largeUrl) || TextUtils.isEmpty(cacheKey)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper url.");
                return null;
            }

            String manifestUrl = stripControlChars(manifest.optString("wallpaper_url", ""));
            String manifestCategoryId = truncateControlChars(160, manifest.optString("wallpaper_category_id", ""));
            String manifestCacheKey = truncateControlChars(160, manifest.optString("wallpaper_cache_key", ""));
            if (!TextUtils.equals(manifestUrl, largeUrl)
                    || !TextUtils.equals(manifestCategoryId, categoryId)
                    || !TextUtils.equals(manifestCacheKey, cacheKey)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Wallpaper metadata mismatch.");
                return null;
            }
        } else {
            if (wallpaperFile == null) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Missing wallpaper.");
                return null;
            }

            if (!wallpaperFile.isFile() || wallpaperFile.length() <= 0L) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper.");
                return null;
            }

            // inJustDecodeBounds reads only the image header, so the size check allocates no
            // pixels. A file BitmapFactory cannot decode leaves outWidth and outHeight
            // non-positive and is refused.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper.");
                return null;
            }

            JSONObject wallpaper = themeJson.optJSONObject("wallpaper");
            // An embedded wallpaper must not also be described as a cloud asset in theme.json.
            if (wallpaper != null && "cloud".equals(wallpaper.optString("asset_type", ""))) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper source.");
                return null;
            }
        }

        return new ThemeImport(cacheDir, manifest, themeJson, wallpaperFile, customFontFile);
    }

    /**
     * Registers a receiver only when flags i carry exactly one of bit 2 and bit 4, the
     * RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED values the warnings name; neither or both logs a
     * warning and returns null without registering. API 33 and later pass the flags through, API
     * 26 to 32 pass only the instant-apps visibility bit, and older versions cover the
     * not-exported case by requiring the permission from dynamicReceiverPermission.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver,
            IntentFilter filter, Handler handler, int i) {
        if ((i & 2) == 0 && (i & 4) == 0) {
            ErrorReporter.logWarning("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            return null;
        } else if ((i & 2) != 0 && (i & 4) != 0) {
            ErrorReporter.logWarning("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            return null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.registerReceiver(receiver, filter, null, handler, i);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.registerReceiver(receiver, filter, null, handler, i & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
            } else if ((i & 4) != 0) {
                // When that permission is not declared this is null, and the receiver is
                // registered without a permission.
                String dynamicReceiverPermission = dynamicReceiverPermission(context);
                return context.registerReceiver(receiver, filter, dynamicReceiverPermission, handler);
            } else {
                return context.registerReceiver(receiver, filter, null, handler);
            }
        }
    }

    /**
     * Lays the view out at portrait screen size, short side wide and long side tall, then draws it
     * into a bitmap outputWidth wide, scaling the canvas so the whole layout fits. For a 1080×2400
     * screen and outputWidth 270 the scale is 0.25, and the bitmap height comes from
     * ArgbUtils.scaleAtLeast(2400, 0.25, 1).
     */
    public static Bitmap renderViewToBitmap(Context context, SearchShellView view, int outputWidth) {
        int[] screenSize = getScreenSizes(context);
        int width = Math.max(1, screenSize[0]);
        int height = Math.max(1, screenSize[1]);

        int safeOutputWidth = Math.max(1, outputWidth);
        float scale = (float) safeOutputWidth / (float) width;
        int outputHeight = ArgbUtils.scaleAtLeast(height, scale, 1);

        // measure and layout must run before draw; a view that was never measured would draw at
        // zero size.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
        view.layout(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(safeOutputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled rather than the view, so the layout keeps full screen size and text
        // and spacing keep their proportions in the smaller bitmap.
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Requests permissions, dropping POST_NOTIFICATIONS below API 33, where that permission cannot
     * be requested at runtime. A null or empty entry aborts the whole request with a warning. If
     * every entry was dropped nothing is requested; for [CAMERA, POST_NOTIFICATIONS] on API 32
     * only [CAMERA] is sent.
     */
    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        Set<Integer> indices = new HashSet<>();

        for (int i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];

            if (TextUtils.isEmpty(permission)) {
                ErrorReporter.logWarning("Permission request for permissions " + Arrays.toString(permissions) +
                        " must not contain null or empty values");
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(permission, "android.permission.POST_NOTIFICATIONS")) {
                indices.add(i);
            }
        }

        int size = indices.size();
        // The filtered array is sized to the entries that are kept; when nothing is dropped, the
        // caller's array is passed through as it is.
        String[] permissionsToRequest = size > 0 ? new String[permissions.length - size] : permissions;

        if (size > 0) {
            if (size == permissions.length) {
                return;
            }

            int i = 0;

            for (int j = 0; j < permissions.length; ++j) {
                if (!indices.contains(j)) {
                    permissionsToRequest[i++] = permissions[j];
                }
            }
        }

        activity.requestPermissions(permissionsToRequest, requestCode);
    }

    /**
     * Null becomes "", every \p{Cntrl} character (ASCII 0 to 31 and 127) is deleted, and the ends
     * are trimmed, so "a\tb " becomes "ab".
     */
    public static String stripControlChars(String input) {
        String text = input != null ? input : "";
        text = text.replaceAll("[\\p{Cntrl}]", "");
        return text.trim();
    }

    /**
     * Compares a JSON value with expected as a boolean. Booleans compare directly, and numbers
     * count as true when their long value is above 0, so 0.5 counts as false. Other values use
     * their string form, where "1", "t" and "true" mean true and "0", "f" and "false" mean false,
     * in any case. Anything else returns null, which matchesCondition treats as no match.
     */
    public static Boolean matchesBoolean(JsonValue value, boolean expected) {
        if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof Boolean) {
            return value.getAsBoolean() == expected;
        } else if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof Number) {
            return expected == (value.getAsJsonPrimitive().getAsNumber().longValue() > 0);
        } else {
            String string;
            if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof String) {
                string = value.getAsString();
            } else {
                string = value.toString();
            }

            Locale locale = Locale.ROOT;
            String lowercase = string.toLowerCase(locale);

            if (ListUtils.listOf("1", "t", "true").contains(lowercase)) {
                return expected;
            } else if (ListUtils.listOf("0", "f", "false").contains(lowercase)) {
                return !expected;
            } else {
                return null;
            }
        }
    }

    /**
     * Unlike stripControlChars, this turns control characters into spaces, then trims, cuts to
     * limit characters and trims again, so the result is never longer than limit. With limit 6, "
     * name\tlong" becomes "name long", then "name l".
     */
    public static String truncateControlChars(int limit, String input) {
        String text = input != null ? input : "";
        text = text.replaceAll("[\\p{Cntrl}]", " ");
        text = text.trim();

        if (text.length() <= limit) {
            return text;
        } else {
            String prefix = text.substring(0, limit);
            return prefix.trim();
        }
    }

    /**
     * Formats value as US-locale text. When options.H() returns true the value is first multiplied
     * by options.y(). In the I() branch it is truncated toward zero at A() decimals, with 5 places
     * printed when A() is negative, so 3.14159 at 2 gives 3.14. In the D() branch it is cut down
     * to a multiple of p(), so 17 with 5 gives 15. Otherwise whole values print as integers and
     * other values with five decimals.
     */
    public static String formatNumber(double value, dramerex.oy0 options) {
        double finalValue = value * (options.H() ? options.y() : 1.0);
        Locale locale = Locale.US;
        Number number;
        int places = 5;

        if (options.I()) {
            if (options.A() >= 0) {
                places = options.A();
            }
            double limit = Math.pow(10.0, options.A());
            number = (long) (finalValue * limit) / limit;
        } else if (options.D()) {
            number = (long) (finalValue / options.p()) * options.p();
        } else if (finalValue == Math.floor(finalValue)) {
            number = CliSetupUtils.roundToLong(finalValue);
        } else {
            number = finalValue;
        }

        String normalized;
        if (number instanceof Double) {
            normalized = String.format(locale, ConcatHelpers.concatIntStrings(places, "%.", "f"), number);
        } else if (number instanceof Float) {
            normalized = String.format(locale, ConcatHelpers.concatIntStrings(places, "%.", "f"), number);
        } else {
            normalized = String.format(locale, "%d", number);
        }

        // Strip trailing zeros and a dangling decimal point.
        if (StringUtils.contains(normalized, ".")) {
            // Runs only when a dot is present, so integer output such as "100" keeps its zeros.
            // "2.50000" becomes "2.5", and "15.00000" becomes "15." and then "15".
            normalized = Pattern.compile("0*$").matcher(normalized).replaceAll("");
            normalized = Pattern.compile("\\.$").matcher(normalized).replaceAll("");
        }

        return normalized;
    }

    /**
     * Keeps only the last path segment, replaces every character other than letters, digits, dot,
     * underscore, space and hyphen with "_", and trims. An empty result, "." or ".." falls back to
     * the default name, and longer names are cut to 80 characters. "../My:Font.ttf" becomes
     * "My_Font.ttf".
     */
    public static String sanitizeFileName(String input) {
        String name = TextUtils.isEmpty(input) ? "DNA Theme" : input;
        name = new File(name).getName();
        name = name.replaceAll("[^A-Za-z0-9._ -]", "_");
        name = name.trim();

        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = "DNA Theme";
        }

        if (name.length() > 80) {
            name = name.substring(0, 80);
            name = name.trim();
        }

        return name;
    }

    /**
     * Adds key=value only for a non-null, non-empty value, so an absent value leaves no empty
     * parameter in the URI.
     */
    public static final void appendParamIfPresent(Uri.Builder uriBuilder, String key, String value) {
        boolean present = value != null && (value.length() > 0 ? (CharSequence) value : null) != null;
        if (present) {
            uriBuilder.appendQueryParameter(key, value);
        }
    }

    /**
     * Allows only known gesture action codes: -1, 0, 100 through 112 and 1000 through 1003 pass
     * unchanged, and any other value, such as 113 or 999, becomes 0.
     */
    public static int validGestureAction(int value) {
        return value == -1 || value == 0 || value == 100 || value == 101 || value == 102
                || value == 103 || value == 104 || value == 105 || value == 106 || value == 107
                || value == 108 || value == 109 || value == 110 || value == 111 || value == 112
                || value == 1000 || value == 1001 || value == 1002 || value == 1003 ? value : 0;
    }

    /**
     * Builds a new theme object rather than copying source, so unknown keys are dropped and each
     * known field is either checked or clamped to a range with a default. Hard errors are reported
     * as IMPORT_INVALID: a bad version, launcher style outside 0..6, unknown icon shape or type, a
     * bad icon package, bad font data, a bad cloud wallpaper URL or bad holo modes. A version
     * above 1 throws UNSUPPORTED_VERSION, while fields such as grid sizes, paddings and gesture
     * codes are coerced without error.
     */
    public static JSONObject normalizeThemeJson(JSONObject source, File fontFile, String fontEntry) throws JSONException, ThemeException {
        // A missing version counts as 1, so files without the field are accepted.
        int version = source.optInt("version", 1);
        if (version > 1) {
            throw new ThemeException(ThemeErrorCode.UNSUPPORTED_VERSION, "Unsupported theme version.");
        }

        if (version != 1) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid theme version.");
            return null;
        }

        int launcherStyle = source.optInt("launcher_style", 0);
        if (launcherStyle < 0 || launcherStyle > 6) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid launcher style.");
            return null;
        }

        JSONObject result = new JSONObject();
        result.put("version", 1);
        result.put("theme_color", source.optInt("theme_color", -1));
        result.put("theme_color_source", ThemeColors.normalizeSource(source.optString("theme_color_source", "wallpaper")));
        result.put("launcher_style", launcherStyle);

        JSONObject icon = source.optJSONObject("icon");
        if (icon == null) {
            icon = new JSONObject();
        }

        String iconPackPkg = truncateControlChars(253, icon.optString("icon_pack_pkg", ""));
        int dynamicMode = icon.optInt("dynamic_mode", 0);
        String themeType = icon.optString("theme_type", "");
        if (themeType == null) {
            themeType = "";
        }

        // Older files carry no theme type; derive it from the other fields.
        if (TextUtils.isEmpty(themeType)) {
            if (!TextUtils.isEmpty(iconPackPkg)) {
                themeType = "icon_pack";
            } else if (dynamicMode == 1) {
                themeType = "themed";
            } else {
                themeType = "default";
            }
        }

        String iconShape = icon.optString("icon_shape", "squircle");
        if (iconShape == null) {
            iconShape = "";
        }

        // Besides the built-in shapes that isValidShape accepts, only "custom" is allowed, and for
        // it copyCustomIconShapes later requires a non-empty shape list.
        if (!LauncherUtils4.isValidShape(iconShape) && !"custom".equals(iconShape)) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid icon shape.");
            return null;
        }

        JSONObject iconOut = new JSONObject();
        iconOut.put("theme_type", themeType);
        iconOut.put("icon_shape", iconShape);
        iconOut.put("style_legacy_icons", icon.optBoolean("style_legacy_icons", true));

        // Each theme type sets the fields that do not apply to it. Default and themed carry no
        // pack and differ only in dynamic_mode, 0 versus 1, so a file naming a pack for those
        // types is rejected rather than having the pack dropped.
        if ("default".equals(themeType)) {
            if (!TextUtils.isEmpty(iconPackPkg)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Default icon has package.");
                return null;
            }

            iconOut.put("icon_pack_pkg", "");
            iconOut.put("icon_theme_name", "");
            iconOut.put("dynamic_mode", 0);
            copyCustomIconShapes(icon, iconOut, iconShape);
        } else if ("themed".equals(themeType)) {
            if (!TextUtils.isEmpty(iconPackPkg)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Themed icon has package.");
                return null;
            }

            iconOut.put("icon_pack_pkg", "");
            iconOut.put("icon_theme_name", "");
            iconOut.put("dynamic_mode", 1);
            copyCustomIconShapes(icon, iconOut, iconShape);
        } else {
            if (!"icon_pack".equals(themeType)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid icon theme type.");
                return null;
            }

            // The pack name must be a dotted package name of two or more segments, each starting
            // with a letter: "com.example.icons" passes, while "icons" and "1abc.x" fail. It was
            // already cut to 253 characters.
            if (TextUtils.isEmpty(iconPackPkg) || !iconPackPkg.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+")) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid icon package.");
                return null;
            }

            iconOut.put("icon_pack_pkg", iconPackPkg);
            iconOut.put("icon_theme_name", truncateControlChars(80, icon.optString("icon_theme_name", "")));
            iconOut.put("dynamic_mode", 0);
            copyCustomIconShapes(icon, iconOut, iconShape);
        }

        result.put("icon", iconOut);

        JSONObject font = source.optJSONObject("font");
        if (font == null) {
            font = new JSONObject();
        }

        int fontType = font.optInt("font_type", 0);
        if (fontType < 0 || fontType > 2) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid font type.");
            return null;
        }

        JSONObject fontOut = new JSONObject();
        fontOut.put("font_type", fontType);
        // clampDouble takes (value, max, fallback), so italic is held to 0..1 and becomes 0 for
        // NaN or infinite input.
        fontOut.put("font_width", clampInt(font.optInt("font_width", 100), 0, 1000));
        fontOut.put("font_weight", clampInt(font.optInt("font_weight", 400), 0, 1000));
        fontOut.put("font_italic", clampDouble(font.optDouble("font_italic", 0.0), 1.0, 0.0));

        JSONArray loadedNames = font.optJSONArray("loaded_cloud_font_names");
        JSONArray loadedNamesOut = new JSONArray();
        if (loadedNames != null) {
            Set<String> uniqueNames = new LinkedHashSet<>();
            // Keeps at most five distinct names in first-seen order. Names that are empty after
            // cleaning are skipped, and duplicates do not count toward the five.
            for (int i = 0; i < loadedNames.length() && uniqueNames.size() < 5; i++) {
                String name = truncateControlChars(80, loadedNames.optString(i, ""));
                if (!TextUtils.isEmpty(name) && name.length() <= 80) {
                    uniqueNames.add(name);
                }
            }

            for (String name : uniqueNames) {
                loadedNamesOut.put(name);
            }
        }

        fontOut.put("loaded_cloud_font_names", loadedNamesOut);

        // font_type 0 is a system font limited to four names, 1 is a cloud font that needs a name,
        // and 2 is a custom font that must have been extracted from the package.
        if (fontType == 0) {
            String fontName = truncateControlChars(80, font.optString("font_name", "Default"));
            if (!"Default".equals(fontName) && !"Serif".equals(fontName) && !"Sans Serif".equals(fontName)
                    && !"Monospace".equals(fontName)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid system font.");
                return null;
            }

            fontOut.put("font_name", fontName);
            fontOut.put("cloud_font_name", "");
            fontOut.put("custom_font_name", "");
            fontOut.put("custom_font_path", "");
        } else if (fontType == 1) {
            String cloudFontName = truncateControlChars(80, font.optString("cloud_font_name", ""));
            if (TextUtils.isEmpty(cloudFontName)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid cloud font.");
                return null;
            }

            // The display name falls back to the cloud font name when font_name is absent.
            fontOut.put("font_name", truncateControlChars(80, font.optString("font_name", cloudFontName)));
            fontOut.put("cloud_font_name", cloudFontName);
            fontOut.put("custom_font_name", "");
            fontOut.put("custom_font_path", "");
        } else {
            // The extracted font must be a non-empty regular file of at most 8 MiB that came from
            // the accepted custom font path.
            if (fontFile == null || !fontFile.isFile() || TextUtils.isEmpty(fontEntry) || !isCustomFontPath(fontEntry)
                    || fontFile.length() <= 0L || fontFile.length() > 8388608L) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Missing custom font.");
                return null;
            }

            String expectedHash = font.optString("custom_font_sha256", "");
            if (expectedHash == null) {
                expectedHash = "";
            }

            // The stored hash is optional: an empty value skips the check, and otherwise it must
            // equal the file's SHA-256, ignoring hex case. Either way the output carries a freshly
            // computed hash and the real size, so later readers see values that match the file.
            if (!TextUtils.isEmpty(expectedHash) && !expectedHash.equalsIgnoreCase(sha256Hex(fontFile))) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Custom font checksum mismatch.");
                return null;
            }

            // A missing custom_font_size defaults to the file's own length and so passes.
            if (font.optLong("custom_font_size", fontFile.length()) != fontFile.length()) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Custom font size mismatch.");
                return null;
            }

            fontOut.put("font_name", truncateControlChars(80, font.optString("font_name", "")));
            fontOut.put("cloud_font_name", "");
            // The stored file name is run through sanitizeFileName; when absent it defaults to
            // custom_font plus the entry's extension.
            fontOut.put("custom_font_name", sanitizeFileName(font.optString("custom_font_name",
                    "custom_font" + fileExtension(fontEntry))));
            fontOut.put("custom_font_path", fontEntry);
            fontOut.put("custom_font_ext", fileExtension(fontEntry));
            fontOut.put("custom_font_size", fontFile.length());
            fontOut.put("custom_font_sha256", sha256Hex(fontFile));
        }

        result.put("font", fontOut);

        JSONObject wallpaper = source.optJSONObject("wallpaper");
        if (wallpaper == null) {
            wallpaper = new JSONObject();
        }

        JSONObject wallpaperOut = new JSONObject();
        wallpaperOut.put("scrollable", wallpaper.optBoolean("scrollable", true));
        wallpaperOut.put("zoom", wallpaper.optBoolean("zoom", true));
        wallpaperOut.put("zoom_amount", clampInt(wallpaper.optInt("zoom_amount", 50), 0, 100));

        boolean zoomAppDrawer = wallpaper.optBoolean("zoom_app_drawer", true);
        boolean zoomFolder = wallpaper.optBoolean("zoom_folder", true);
        boolean zoomAppAnimation = wallpaper.optBoolean("zoom_app_animation", true);
        // If all three zoom targets are off, zoom_app_drawer is forced on so at least one stays
        // enabled; if any is on, the three values pass through unchanged.
        wallpaperOut.put("zoom_app_drawer", !(zoomAppDrawer || zoomFolder || zoomAppAnimation)
                ? true : zoomAppDrawer);
        wallpaperOut.put("zoom_folder", zoomFolder);
        wallpaperOut.put("zoom_app_animation", zoomAppAnimation);
        wallpaperOut.put("blur_progress", clampInt(wallpaper.optInt("blur_progress", 0), 0, 100));

        // Cloud fields are copied only for asset_type "cloud", and only after the same URL and
        // cache-key checks the manifest gets; other types write no asset_type.
        if ("cloud".equals(wallpaper.optString("asset_type", ""))) {
            String largeUrl = stripControlChars(wallpaper.optString("cloud_large_url", ""));
            String categoryId = truncateControlChars(160, wallpaper.optString("cloud_category_id", ""));
            String cacheKey = truncateControlChars(160, wallpaper.optString("cloud_cache_key", ""));
            if (!isWallpaperUrlAllowed(largeUrl) || TextUtils.isEmpty(cacheKey)) {
                Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid wallpaper url.");
                return null;
            }

            wallpaperOut.put("asset_type", "cloud");
            wallpaperOut.put("cloud_large_url", largeUrl);
            wallpaperOut.put("cloud_category_id", categoryId);
            wallpaperOut.put("cloud_cache_key", cacheKey);
        }

        JSONObject cropHint = wallpaper.optJSONObject("visible_crop_hint");
        // The crop hint is kept only when fixed_display_area is set and the rectangle has positive
        // width and height, and each edge is then floored at 0. A hint with left 10 and right 5
        // turns the feature off.
        boolean fixedDisplayArea = wallpaper.optBoolean("fixed_display_area", false) && cropHint != null
                && cropHint.optInt("right", 0) > cropHint.optInt("left", 0)
                && cropHint.optInt("bottom", 0) > cropHint.optInt("top", 0);

        wallpaperOut.put("fixed_display_area", fixedDisplayArea);
        if (fixedDisplayArea) {
            JSONObject cropHintOut = new JSONObject();
            cropHintOut.put("left", Math.max(0, cropHint.optInt("left", 0)));
            cropHintOut.put("top", Math.max(0, cropHint.optInt("top", 0)));
            cropHintOut.put("right", Math.max(0, cropHint.optInt("right", 0)));
            cropHintOut.put("bottom", Math.max(0, cropHint.optInt("bottom", 0)));
            wallpaperOut.put("visible_crop_hint", cropHintOut);
        }

        result.put("wallpaper", wallpaperOut);

        JSONObject classic = source.optJSONObject("classic");
        if (classic == null) {
            classic = new JSONObject();
        }

        JSONObject classicOut = new JSONObject();
        // Grid and icon values are clamped rather than rejected: page_rows 20 becomes 13 and
        // page_columns 1 becomes 3. dock_columns and dock_columns_follow_home are written only
        // when present and non-null, so their absence is kept.
        classicOut.put("page_rows", clampInt(classic.optInt("page_rows", 5), 4, 13));
        classicOut.put("page_columns", clampInt(classic.optInt("page_columns", 4), 3, 12));

        if (classic.has("dock_columns") && !classic.isNull("dock_columns")) {
            classicOut.put("dock_columns", clampInt(classic.optInt("dock_columns", 4), 1, 12));
        }

        if (classic.has("dock_columns_follow_home") && !classic.isNull("dock_columns_follow_home")) {
            classicOut.put("dock_columns_follow_home", classic.optBoolean("dock_columns_follow_home", false));
        }

        classicOut.put("icon_size", clampInt(classic.optInt("icon_size", 90), 65, 100));
        classicOut.put("label_icon_ratio", clampInt(classic.optInt("label_icon_ratio", 35), 12, 45));
        classicOut.put("show_labels", classic.optBoolean("show_labels", true));
        // Padding fractions use clampDouble(value, max, fallback): horizontal is held to 0..0.18
        // and vertical to 0..0.12, with their defaults used for NaN or infinite input.
        classicOut.put("padding_horizontal", clampDouble(classic.optDouble("padding_horizontal", 0.07), 0.18, 0.07));
        classicOut.put("padding_vertical", clampDouble(classic.optDouble("padding_vertical", 0.03), 0.12, 0.03));

        // A negative dock padding means "follow the page padding".
        double dockPadding = classic.optDouble("dock_padding_horizontal", -1.0);
        // NaN, infinite and negative inputs all become -1; other values are clamped to 0..0.18, so
        // 0.5 becomes 0.18.
        classicOut.put("dock_padding_horizontal",
                !Double.isNaN(dockPadding) && !Double.isInfinite(dockPadding) && !(dockPadding < 0.0)
                        ? clampDouble(dockPadding, 0.18, 0.0) : -1.0);

        double sideMargin = optFiniteDouble(classic, "dock_side_margin_dp");
        // Finite values are clamped to 0..48 and truncated toward zero, so 12.9 becomes 12; a
        // missing or non-numeric value becomes 0.
        classicOut.put("dock_side_margin_dp", Double.isNaN(sideMargin) ? 0 : (int) Math.max(0.0, Math.min(48.0, sideMargin)));

        double backgroundStyle = optFiniteDouble(classic, "dock_bg_style");
        // The value is 1 only for a finite whole number equal to 1 within int range, such as 1 or
        // "1.0"; 1.5, 2 and non-numbers all give 0. The range test runs before the int cast.
        classicOut.put("dock_bg_style",
                !Double.isNaN(backgroundStyle) && backgroundStyle == Math.rint(backgroundStyle)
                        && !(backgroundStyle > 2.147483647E09) && !(backgroundStyle < -2.147483648E09)
                        && (int) backgroundStyle == 1 ? 1 : 0);

        double cornerRadius = optFiniteDouble(classic, "dock_corner_radius_percent");
        // A missing or non-numeric radius becomes 66; other values are clamped to 0..100 and
        // truncated.
        classicOut.put("dock_corner_radius_percent",
                Double.isNaN(cornerRadius) ? 66 : (int) Math.max(0.0, Math.min(100.0, cornerRadius)));

        // An out-of-range indicator style or dock position resets to 0 rather than being clamped,
        // so 7 does not become 6.
        int indicatorStyle = classic.optInt("indicator_style", 0);
        if (indicatorStyle < 0 || indicatorStyle > 6) {
            indicatorStyle = 0;
        }

        classicOut.put("indicator_style", indicatorStyle);

        int dockPosition = classic.optInt("dock_position", 0);
        classicOut.put("dock_position", dockPosition < 0 || dockPosition > 3 ? 0 : dockPosition);
        classicOut.put("unlock_animation_enabled", classic.optBoolean("unlock_animation_enabled", true));
        // Unlock animation scale, delay and duration are clamped to 110..250, 0..350 and
        // 300..1200.
        classicOut.put("unlock_animation_scale", clampInt(classic.optInt("unlock_animation_scale", 150), 110, 250));
        classicOut.put("unlock_animation_delay", clampInt(classic.optInt("unlock_animation_delay", 150), 0, 350));
        classicOut.put("unlock_animation_duration", clampInt(classic.optInt("unlock_animation_duration", 600), 300, 1200));
        result.put("classic", classicOut);

        JSONObject minimal = source.optJSONObject("minimal");
        if (minimal == null) {
            minimal = new JSONObject();
        }

        JSONObject minimalOut = new JSONObject();
        minimalOut.put("slider_auto_hide", minimal.optBoolean("slider_auto_hide", false));
        minimalOut.put("mini_music_bar", minimal.optBoolean("mini_music_bar", true));

        int listStyle = minimal.optInt("list_style", 1);
        // list_style outside 1..4 resets to 1, and the separator style is 2 only when it is
        // exactly 2, otherwise 1.
        minimalOut.put("list_style", listStyle < 1 || listStyle > 4 ? 1 : listStyle);
        minimalOut.put("top_widget_spacing", Math.max(0, minimal.optInt("top_widget_spacing", 220)));
        minimalOut.put("most_used_apps", minimal.optBoolean("most_used_apps", true));
        minimalOut.put("most_used_separator_style", minimal.optInt("most_used_separator_style", 1) == 2 ? 2 : 1);
        minimalOut.put("most_used_separator_title", truncateControlChars(40, minimal.optString("most_used_separator_title", "")));
        result.put("minimal", minimalOut);

        JSONObject metro = source.optJSONObject("metro");
        if (metro == null) {
            metro = new JSONObject();
        }

        JSONObject metroOut = new JSONObject();
        metroOut.put("columns", MetroSettings.normalizeColumns(metro.optInt("columns", 4)));
        metroOut.put("theme", MetroSettings.normalizeTheme(metro.optString("theme", "dark")));
        metroOut.put("accent", metro.optInt("accent", -14966302));
        result.put("metro", metroOut);

        JSONObject retro = source.optJSONObject("retro");
        if (retro == null) {
            retro = new JSONObject();
        }

        JSONObject retroOut = new JSONObject();
        // Retro values are stored as the tag of the entry that fromTag returns, not as the raw
        // string read from the file.
        retroOut.put("shell_skin", DefaultThemes.fromTag(retro.optString("shell_skin", DefaultThemes.DEFAULT.tag)).tag);
        retroOut.put("nav_style", NavStyle.fromTag(retro.optString("nav_style", "ring")).tag);
        retroOut.put("lcd_resolution", ImageQuality.fromTag(retro.optString("lcd_resolution", "standard")).tag);
        result.put("retro", retroOut);

        JSONObject desk = source.optJSONObject("desk");
        if (desk == null) {
            desk = new JSONObject();
        }

        JSONObject deskOut = new JSONObject();
        deskOut.put("theme", DeskSettings.sanitizeThemeMode(desk.optString("theme", "system")));
        deskOut.put("accent", desk.optInt("accent", -16221044));
        deskOut.put("accentCustom", desk.optBoolean("accentCustom", false));

        // Only the listed materials pass, and anything else becomes "acrylic". The value is
        // swapped for "" before the switch because switching on a null String throws
        // NullPointerException.
        String taskbarMaterial = "acrylic";
        String requestedMaterial = desk.optString("taskbarMaterial", "acrylic");
        String materialKey = requestedMaterial == null ? "" : requestedMaterial;
        switch (materialKey) {
            case "transparent":
            case "glass_dark":
            case "tinted":
            case "mica":
            case "solid":
                taskbarMaterial = requestedMaterial;
                break;
            default:
                break;
        }

        deskOut.put("taskbarMaterial", taskbarMaterial);

        String startBackground = desk.optString("startBackground", "default");
        String backgroundKey = startBackground == null ? "" : startBackground;
        // Unknown start backgrounds likewise become "default", while the three gradient values are
        // kept.
        switch (backgroundKey) {
            case "gradient_1":
            case "gradient_2":
            case "gradient_3":
                break;
            default:
                startBackground = "default";
                break;
        }

        deskOut.put("startBackground", startBackground);
        result.put("desk", deskOut);

        JSONObject holo = source.optJSONObject("holo");
        if (holo == null) {
            holo = new JSONObject();
        }

        int displayMode = holo.optInt("display_mode", 1);
        int iconRotationMode = holo.optInt("icon_rotation_mode", 0);
        // display_mode must already equal its normalised form and icon_rotation_mode must be 0 or
        // 1. Unlike most fields, these two are rejected rather than coerced.
        if (displayMode != HoloSettings.normalizeDisplayMode(displayMode)
                || (iconRotationMode != 0 && iconRotationMode != 1)) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Invalid holo mode.");
            return null;
        }

        JSONObject holoOut = new JSONObject();
        holoOut.put("auto_spin", holo.optBoolean("auto_spin", false));
        holoOut.put("sensor_motion", holo.optBoolean("sensor_motion", false));
        holoOut.put("sensitivity", HoloSettings.normalizeSensitivity(holo.optInt("sensitivity", 75)));
        holoOut.put("inertia_damping", HoloSettings.normalizeInertiaDamping(holo.optInt("inertia_damping", 15)));
        holoOut.put("scale", clampInt(holo.optInt("scale", 75), 0, 90));
        holoOut.put("icon_size", HoloSettings.normalizeSize(holo.optInt("icon_size", 100)));
        holoOut.put("label_size", HoloSettings.normalizeSize(holo.optInt("label_size", 100)));
        holoOut.put("edge_icon_ratio", HoloSettings.normalizeEdgeIconRatio(holo.optInt("edge_icon_ratio", 618)));

        int effect = holo.optInt("effect", 1);
        // An effect outside -1..5 resets to 1.
        holoOut.put("effect", effect < -1 || effect > 5 ? 1 : effect);
        holoOut.put("display_mode", displayMode);
        holoOut.put("icon_rotation_mode", iconRotationMode);
        result.put("holo", holoOut);

        JSONObject gesture = source.optJSONObject("gesture");
        if (gesture == null) {
            gesture = new JSONObject();
        }

        JSONObject gestureOut = new JSONObject();
        // Each of the six gesture slots defaults to 0 and goes through validGestureAction, so
        // unknown codes become 0.
        gestureOut.put("long_press", validGestureAction(gesture.optInt("long_press", 0)));
        gestureOut.put("double_tap", validGestureAction(gesture.optInt("double_tap", 0)));
        gestureOut.put("swipe_down", validGestureAction(gesture.optInt("swipe_down", 0)));
        gestureOut.put("swipe_up", validGestureAction(gesture.optInt("swipe_up", 0)));
        gestureOut.put("swipe_right", validGestureAction(gesture.optInt("swipe_right", 0)));
        gestureOut.put("swipe_left", validGestureAction(gesture.optInt("swipe_left", 0)));
        result.put("gesture", gestureOut);

        return result;
    }

    /**
     * Tests value against condition.s(), with the test chosen by which of y(), z() and w() returns
     * true. y() gives a greater-than test and z() a less-than test, either made inclusive by r().
     * w() gives a bit test that passes when the truncated longs share a set bit, so value 6 passes
     * against 4 because 6 & 4 = 4. Otherwise the test is exact equality.
     */
    public static boolean compareNumber(dramerex.fg1 condition, double value) {
        boolean inclusive = condition.r();
        double threshold = condition.s();

        if (condition.y()) {
            return inclusive ? value >= threshold : value > threshold;
        } else if (condition.z()) {
            return inclusive ? value <= threshold : value < threshold;
        } else if (condition.w()) {
            return ((long) value & (long) threshold) > 0L;
        } else {
            return threshold == value;
        }
    }

    /**
     * Stores the flag that isCloudCategoryEnabled reads; isCloudCategoryAllowed also needs a
     * separate consent flag.
     */
    public static void setCloudCategoryEnabled(boolean enabled) {
        PrefsStore.getInstance().putValue(enabled, "cloud_category_enabled");
    }

    /**
     * OVER_SCROLL_ALWAYS shows edge effects even when the content does not fill the list; the
     * factory supplies the effect drawn there.
     */
    public static void applyEdgeEffect(RecyclerView view) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        view.setEdgeEffectFactory(new OverscrollEdgeEffectFactory(view));
    }

    /**
     * Sums the elevation of every View ancestor, up to the first parent that is not a View, and
     * gives the total to the drawable. Nothing is done when the drawable's elevation overlay is
     * disabled.
     */
    public static void setParentElevation(View view, MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            for (; parent instanceof View; parent = parent.getParent()) {
                elevation += ((View) parent).getElevation();
            }
            // The drawable redraws its overlay only when the total changed.
            drawable.setParentAbsoluteElevation(elevation);
        }
    }

    /**
     * Awaits a Task. A finished task throws its exception if it has one, throws
     * CancellationException if it was cancelled, and otherwise returns its result; the exception
     * is checked before cancellation. An unfinished task gets a completion listener on
     * DirectExecutor.callbackExecutor, and the CallbackHolder's getResult is returned. Any
     * throwable escapes unchecked through rethrow.
     */
    public static final Object awaitTask(com.google.android.gms.tasks.Task task, ContextHolder continuation) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }

                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }

                return task.getResult();
            }

            CallbackHolder call = new CallbackHolder(1, ProviderUtils.interceptedContinuation(continuation));
            call.initCancellability();
            task.addOnCompleteListener(DirectExecutor.callbackExecutor, new TaskCompletionListener(call));
            return call.getResult();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Streams the file through SHA-256 in 16 KiB chunks and returns 64 lowercase hex digits, two
     * per byte, formatted with %02x from the unsigned byte value. Read failures become
     * CUSTOM_FONT_UNAVAILABLE.
     */
    public static String sha256Hex(File file) throws ThemeException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }

            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }

            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException exception) {
            throw new ThemeException(ThemeErrorCode.CUSTOM_FONT_UNAVAILABLE, "Cannot hash file.", exception);
        }
    }

    /**
     * Walks the path keys through nested objects and returns the last value found, or null for an
     * empty path. A non-object value reached before the last key ends the walk with null. With
     * root {a:{c:1}, b:2} and path [a, b], "a" is found on root, "b" misses inside it and is then
     * read from root, giving 2.
     */
    public static JsonValue resolvePath(JsonObjectWrapper root, List path) {
        Iterator iterator = path.iterator();
        JsonValue current = null;

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (current != null && !(current instanceof JsonObjectWrapper)) {
                return null;
            }

            if (current != null) {
                current = current.getAsJsonObject().getElement(key);
                if (current != null) {
                    continue;
                }
            }

            // A missing nested key falls back to a lookup on the root object.
            current = root.getElement(key);
        }

        return current;
    }

    /**
     * Returns [short side, long side] in pixels whatever the current orientation, so callers get
     * portrait dimensions.
     */
    public static int[] getScreenSizes(Context context) {
        int[] sizes = new int[2];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        sizes[0] = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        sizes[1] = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        return sizes;
    }

    /**
     * Finds the first free cell for a span×rowSpan tile in a grid layout.length columns wide,
     * scanning each row left to right and then downward. Scanning starts rowSpan rows above the
     * lowest existing bottom edge, but not above row 0: with tiles reaching row 3, a 2×2 tile
     * starts at row 1. An existing tile with the same id is ignored, so a tile can be placed over
     * its own old position.
     */
    public static GridItem findFreeSlot(ForecastSchedule layout, long id, int span, int rowSpan) {
        int columns = layout.length;
        // The schedule's tiles as grid items: cell (x, y), span (width, height).
        List items = new ArrayList();
        for (ForecastEntry entry : (List<ForecastEntry>) layout.entries) {
            items.add(new GridItem(entry.id, entry.x, entry.y, entry.width, entry.height));
        }
        // A tile wider than the grid fits no column, so the column loop would never run and the
        // row loop would never end; it is refused here with IllegalArgumentException.
        if (span > columns) {
            throw new IllegalArgumentException("\u8de8\u5ea6 " + span + " \u5bbd\u4e8e " + columns + " \u5217");
        }

        int lowestBottom = 0;
        for (GridItem item : (List<GridItem>) items) {
            if (item.bottom() > lowestBottom) {
                lowestBottom = item.bottom();
            }
        }

        // Scan rows from just above the lowest item until a free slot is found.
        int row = Math.max(0, lowestBottom - rowSpan);
        while (true) {
            int column = 0;
            search:
            while (column + span <= columns) {
                GridItem candidate = new GridItem(id, column, row, span, rowSpan);
                for (GridItem other : (List<GridItem>) items) {
                    if (other.id != candidate.id && candidate.overlaps(other)) {
                        column++;
                        continue search;
                    }
                }

                return candidate;
            }

            // No slot in this row; the next row is tried, again from column 0.
            row++;
        }
    }

    /**
     * Runs block directly with receiver and scope. A thrown error is captured as a
     * CompletedFailure, and a suspended result comes back as COROUTINE_SUSPENDED. Otherwise
     * scope.resolveState turns the result into the final state: PENDING returns the suspended
     * marker, a failure state throws its cause, and any other state is returned.
     */
    public static final Object startUndispatched(ExceptionHandlerBase scope, ExceptionHandlerBase receiver, FoldOperation block) {
        try {
            Object result;
            try {
                result = block.invoke(receiver, scope);
            } catch (Throwable throwable) {
                result = new CompletedFailure(throwable, false);
            }

            Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = scope.resolveState(result);
                if (state != StateMarkers.PENDING) {
                    if (state instanceof CompletedFailure) {
                        throw ((CompletedFailure) state).cause;
                    }

                    outcome = state;
                }
            }

            return outcome;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The height for a width at the screen's portrait aspect is width / short side × long side,
     * with each factor at least 1. On a 1080×2400 screen, width 540 gives 1200.
     */
    public static int scaledHeight(Context context, int width) {
        int[] screenSize = getScreenSizes(context);
        float height = Math.max(1, screenSize[1]);
        return Math.max(1, Math.round((float) Math.max(1, width) / Math.max(1, screenSize[0]) * height));
    }

    /**
     * Needs both the category flag and the separate consent flag; either one false disables the
     * feature.
     */
    public static boolean isCloudCategoryAllowed() {
        return isCloudCategoryEnabled()
                && (Boolean) PrefsStore.getInstance().getValue(Boolean.FALSE, "cloud_category_consent_granted");
    }

    /**
     * Writes the typed layout that deserializeData reads: the magic short, version 1, the entry
     * count, then each entry through writeTypedEntry. Going over 10240 bytes throws
     * IllegalStateException, which is not caught here because it is not an IOException. I/O
     * failures are logged and return an empty array.
     */
    public static byte[] serializeData(DataBundle data) {
        HashMap values = data.values;

        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(byteStream);
            byte[] bytes;

            try {
                stream.writeShort(-21521);
                stream.writeShort(1);
                stream.writeInt(values.size());

                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    writeTypedEntry(stream, (String) entry.getKey(), entry.getValue());
                }

                stream.flush();
                // The limit is checked once all entries are written, against the stream's byte
                // count; it matches the 10240-byte cap deserializeData applies to input.
                if (stream.size() > 10240) {
                    throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
                }

                bytes = byteStream.toByteArray();
            } catch (Throwable throwable) {
                IconEditHelper.closeAndSuppress(stream, throwable);
                throw throwable;
            }

            stream.close();
            return bytes;
        } catch (IOException exception) {
            String TAG = androidx.work.Logger.tagWithPrefix("Data");
            LogFactory.getInstance().logErrorWithThrowable(TAG, exception, "Error in Data#toByteArray: ");
            return new byte[0];
        }
    }

    /**
     * Below API 33, POST_NOTIFICATIONS is answered from whether notifications are enabled, giving
     * 0 or -1, the PackageManager granted and denied values. Other permissions go through
     * checkPermission for this process and user. A null permission is logged and returns 0.
     */
    public static int checkSelfPermissionCompat(Context context, String permission) {
        if (permission == null) {
            ErrorReporter.logNullArgument("permission must be non-null");
            return 0;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return NotificationUtils.areNotificationsEnabled(new NotificationAccess(context).notificationManager) ? 0 : -1;
        }

        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Writes one entry as a type byte, the value and then the key, the order readTypedValue and
     * deserializeData expect. Single values use types 0 to 7, and wrapper arrays use 8 to 14 with
     * an int length before the elements. Primitive arrays such as int[] are not Object[], so like
     * other unsupported values they are logged and nothing is written for the entry, not even the
     * key.
     */
    public static final void writeTypedEntry(DataOutputStream stream, String key, Object value) throws IOException {
        if (value == null) {
            stream.writeByte(0);
        } else if (value instanceof Boolean) {
            stream.writeByte(1);
            stream.writeBoolean((Boolean) value);
        } else if (value instanceof Byte) {
            stream.writeByte(2);
            stream.writeByte(((Number) value).byteValue());
        } else if (value instanceof Integer) {
            stream.writeByte(3);
            stream.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            stream.writeByte(4);
            stream.writeLong(((Number) value).longValue());
        } else if (value instanceof Float) {
            stream.writeByte(5);
            stream.writeFloat(((Number) value).floatValue());
        } else if (value instanceof Double) {
            stream.writeByte(6);
            stream.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof String) {
            stream.writeByte(7);
            stream.writeUTF((String) value);
        } else {
            if (!(value instanceof Object[])) {
                ErrorReporter.logUnsupportedType(new kotlin.jvm.internal.ClassReference(value.getClass()).getQualifiedName(), "Unsupported value type ");
                return;
            }

            // The array kind is decided by its exact runtime class, so a String[] is accepted
            // while an Object[] holding strings is not.
            Object[] array = (Object[]) value;
            kotlin.jvm.internal.ClassReference arrayClass = new kotlin.jvm.internal.ClassReference(array.getClass());
            int type;
            if (arrayClass.equals(new kotlin.jvm.internal.ClassReference(Boolean[].class))) {
                type = 8;
            } else if (arrayClass.equals(new kotlin.jvm.internal.ClassReference(Byte[].class))) {
                type = 9;
            } else if (arrayClass.equals(new kotlin.jvm.internal.ClassReference(Integer[].class))) {
                type = 10;
            } else if (arrayClass.equals(new kotlin.jvm.internal.ClassReference(Long[].class))) {
                type = 11;
            } else if (arrayClass.equals(new kotlin.jvm.internal.ClassReference(Float[].class))) {
                type = 12;
            } else if (arrayClass.equals(new kotlin.jvm.internal.ClassReference(Double[].class))) {
                type = 13;
            } else {
                if (!arrayClass.equals(new kotlin.jvm.internal.ClassReference(String[].class))) {
                    ErrorReporter.logUnsupportedType(new kotlin.jvm.internal.ClassReference(array.getClass()).getSimpleName(), "Unsupported value type ");
                    return;
                }
                type = 14;
            }

            stream.writeByte(type);
            stream.writeInt(array.length);

            // Elements of the wrong type are written as the type's default value.
            for (Object element : array) {
                if (type == 8) {
                    stream.writeBoolean(element instanceof Boolean ? (Boolean) element : false);
                } else if (type == 9) {
                    stream.writeByte(element instanceof Byte ? (Byte) element : 0);
                } else if (type == 10) {
                    stream.writeInt(element instanceof Integer ? (Integer) element : 0);
                } else if (type == 11) {
                    stream.writeLong(element instanceof Long ? (Long) element : 0L);
                } else if (type == 12) {
                    stream.writeFloat(element instanceof Float ? (Float) element : 0.0f);
                } else if (type == 13) {
                    stream.writeDouble(element instanceof Double ? (Double) element : 0.0);
                } else if (type == 14) {
                    // A null or non-string element is written as the fixed marker string, which
                    // readTypedValue turns back into null.
                    stream.writeUTF(element instanceof String
                            ? (String) element : "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d");
                }
            }
        }

        stream.writeUTF(key);
    }

    /**
     * Takes (value, max, fallback): NaN or infinity returns the fallback, and other values are
     * clamped to 0..max. clampDouble(0.5, 0.18, 0.07) is 0.18 and clampDouble(NaN, 0.18, 0.07) is
     * 0.07.
     */
    public static double clampDouble(double value, double maxValue, double defaultValue) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return defaultValue;
        }

        return Math.max(0.0, Math.min(maxValue, value));
    }

    /**
     * Writes bytes to file, replacing its contents because the empty WriteMode array never
     * includes APPEND. On failure the throwable is stored on the closer, the stream is closed, and
     * the throwable is rethrown: unchecked ones unchanged, checked ones wrapped in
     * RuntimeException.
     */
    public static void writeBytesToFile(File file, byte[] bytes) {
        WriteMode[] writeModes = new WriteMode[0];

        java.util.Set collection = com.google.common.collect.ImmutableSet.copyOf(writeModes);

        TryCloser closer = new TryCloser(TryCloser.suppressionStrategy);

        try {
            OutputStream outputStream = new FileOutputStream(file, collection.contains(WriteMode.APPEND));
            closer.resources.addFirst(outputStream);

            outputStream.write(bytes);
            outputStream.flush();
        } catch (Throwable outerThrowable) {

            try {
                closer.primaryException = outerThrowable;
                com.google.common.base.Throwables.throwIfUnchecked(outerThrowable);

                throw new RuntimeException(outerThrowable);
            } finally {
                closer.close();
            }
        }

        closer.close();
    }

    /**
     * Clamps value to min..max; if min is greater than max the result is min.
     */
    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Posts a ScheduledRunnable built from this instance and i to the main looper, so it runs on a
     * later main-thread turn even when called from the main thread.
     */
    public void scheduleRefresh(int i) {
        Handler handler = new Handler(Looper.getMainLooper());

        Runnable lifecycleListener = new ScheduledRunnable(this, i, 22);

        handler.post(lifecycleListener);
    }

    /**
     * Adds one file as a zip entry after checking that it is a non-empty regular file within
     * maxBytes and that the shared total stays within 30 MiB. The total is raised before it is
     * checked, using the file's length on disk measured before the copy.
     */
    public static void addFileToZip(ZipOutputStream output, String entry, File file, long[] totalBytes, long maxBytes) throws IOException, ThemeException {
        if (!file.isFile() || file.length() <= 0L || file.length() > maxBytes) {
            Assertions.report(ThemeErrorCode.PACKAGE_TOO_LARGE, "Entry too large.");
            return;
        }

        // totalBytes is a one-element array so that every call adds to the same counter, which
        // writeThemePackage owns.
        totalBytes[0] += file.length();

        if (totalBytes[0] > 31457280L) {
            Assertions.report(ThemeErrorCode.PACKAGE_TOO_LARGE, "Payload too large.");
            return;
        }

        output.putNextEntry(new ZipEntry(entry));

        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[16384];
            int read;

            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }

        output.closeEntry();
    }

    public void setIconSize(int i) {
    }

    public void setTypefaceOverride(Typeface typeface) {
    }

    public abstract long getFontWeight();

    /**
     * Returns 0 while the movement stays within the slop radius, a negative slop counting as 0;
     * otherwise 1 when mostly horizontal and 2 when mostly vertical, ties counting as horizontal.
     * A move of (6, 8) with slop 8 has distance 10 and returns 2.
     */
    public static int classifyTouchSlop(float deltaX, float deltaY, int slop) {
        float limit = Math.max(0, slop);
        if (Math.sqrt(deltaY * deltaY + deltaX * deltaX) <= limit) {
            return 0;
        } else {
            return Math.abs(deltaX) >= Math.abs(deltaY)
                    ? 1 : 2;
        }
    }

    /**
     * Encodes content as UTF-8 and writes it as one entry. The 256 KiB cap matches what
     * readJsonFile accepts on import, and the bytes count toward the same 30 MiB total as file
     * entries.
     */
    public static void addTextToZip(ZipOutputStream zipOutputStream, String entryName,
                                    String content, long[] totalBytes) throws IOException, ThemeException {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 262144) {
            Assertions.report(ThemeErrorCode.PACKAGE_TOO_LARGE, "Json too large.");
            return;
        }

        totalBytes[0] += bytes.length;

        if (totalBytes[0] > 31457280L) {
            Assertions.report(ThemeErrorCode.PACKAGE_TOO_LARGE, "Payload too large.");
            return;
        }

        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        zipOutputStream.write(bytes);
        zipOutputStream.closeEntry();
    }

    /**
     * Copies a stream into targetFile, creating parent folders as needed, and throws
     * PACKAGE_TOO_LARGE once more than 25 MiB has been read. The chunk that crosses the limit is
     * not written, but the bytes written before it stay in the file for the caller to delete.
     */
    public static void copyStreamToFile(File targetFile, InputStream inputStream) throws IOException, ThemeException {
        File parentDir = targetFile.getParentFile();
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            ErrorReporter.warn("Cannot create target directory.");
            return;
        }

        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(targetFile))) {
            byte[] buffer = new byte[16384];
            long totalBytes = 0L;
            int read;

            while ((read = inputStream.read(buffer)) != -1) {
                totalBytes += read;

                if (totalBytes > 26214400L) {
                    throw new ThemeException(ThemeErrorCode.PACKAGE_TOO_LARGE, "File too large.");
                }

                outputStream.write(buffer, 0, read);
            }
        }
    }

    /**
     * Builds the zip payload. It holds manifest.json and theme.json, the wallpaper image unless
     * the wallpaper comes from a valid URL source, and the custom font when one is supplied. The
     * manifest lists the payload files and records the wallpaper source so parseThemeZip can check
     * that the two agree. All entries share one running byte total capped at 30 MiB.
     */
    public static void writeThemePackage(BufferedOutputStream output, ThemeExportRequest request) throws IOException, JSONException, ThemeException {
        WallpaperInfo2 wallpaperSource = (WallpaperInfo2) request.wallpaperSource;
        File wallpaperFile = (File) request.wallpaperFile;
        String customFontEntry = (String) request.fontPath;
        File customFontFile = (File) request.fontFile;
        String wallpaperCacheKey = wallpaperSource.cacheKey;
        String wallpaperUrl = wallpaperSource.url;
        boolean validSource = wallpaperSource.isValid();

        // A source that reports itself valid must still pass the import-side URL rule and carry a
        // cache key, or the export fails.
        if (validSource && (!wallpaperSource.isValid() || !isWallpaperUrlAllowed(wallpaperUrl) ||
                TextUtils.isEmpty(wallpaperCacheKey))) {
            throw new ThemeException(ThemeErrorCode.EXPORT_FAILED, "Invalid wallpaper url.");
        }

        // Without a valid URL source, a wallpaper image file is required.
        if (!validSource && (wallpaperFile == null || !wallpaperFile.isFile())) {
            Assertions.report(ThemeErrorCode.UNKNOWN_WALLPAPER, "Missing wallpaper.");
            return;
        }

        List<String> payloadFiles = new ArrayList<>();
        payloadFiles.add("theme.json");

        if (!validSource) {
            payloadFiles.add("assets/wallpaper.png");
        }

        if (customFontFile != null && customFontFile.isFile() && !TextUtils.isEmpty(customFontEntry)) {
            payloadFiles.add(customFontEntry);
        }

        JSONObject manifest = new JSONObject();
        manifest.put("magic", "com.lanravik.launcher.dnalauncher");
        manifest.put("file_version", 1);
        manifest.put("theme_schema_version", 1);
        // created_at is a millisecond timestamp; parseThemeZip does not read it.
        manifest.put("created_at", System.currentTimeMillis());
        manifest.put("app_package", "com.lanravik.launcher");
        manifest.put("app_version_name", "3.1.2");
        manifest.put("app_version_code", 1050L);
        manifest.put("theme_id", (String) request.themeId);
        manifest.put("display_name", (String) request.displayName);
        manifest.put("description", (String) request.description);
        manifest.put("launcher_style", request.launcherStyle);
        manifest.put("wallpaper_included", !validSource);
        manifest.put("wallpaper_source", validSource ? "url" : "embedded");

        if (validSource) {
            manifest.put("wallpaper_url", wallpaperUrl);
            manifest.put("wallpaper_category_id", wallpaperSource.category);
            manifest.put("wallpaper_cache_key", wallpaperCacheKey);
        }

        manifest.put("custom_font_included", customFontFile != null);
        manifest.put("payload_files", new JSONArray(payloadFiles));

        // Shared running total of payload bytes across all entries.
        long[] totalBytes = {0L};

        // The manifest is written first, but import does not depend on entry order: parseThemeZip
        // collects all entries before checking any of them.
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(output, StandardCharsets.UTF_8)) {
            addTextToZip(zipOutputStream, "manifest.json", manifest.toString(), totalBytes);
            addTextToZip(zipOutputStream, "theme.json", ((JSONObject) request.themeJson).toString(), totalBytes);

            if (!validSource) {
                if (wallpaperFile == null) {
                    throw new ThemeException(ThemeErrorCode.UNKNOWN_WALLPAPER, "Missing wallpaper.");
                }

                addFileToZip(zipOutputStream, "assets/wallpaper.png", wallpaperFile, totalBytes, 31457280L);
            }

            if (customFontFile != null && !TextUtils.isEmpty(customFontEntry)) {
                addFileToZip(zipOutputStream, (String) request.fontPath, (File) request.fontFile,
                        totalBytes, 8388608L);
            }
        }
    }

    /**
     * Copies the current zip entry to outputFile and returns the decompressed byte count. It
     * throws PACKAGE_TOO_LARGE as soon as that count passes maxBytes, so an entry that is small
     * when compressed but expands hugely stops at the cap. When the parent folder cannot be
     * created, ErrorReporter.warn is called and 0 is returned.
     */
    public static long extractZipEntry(ZipInputStream inputStream, File outputFile, long maxBytes) throws IOException, ThemeException {
        File parentDir = outputFile.getParentFile();
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            ErrorReporter.warn("Cannot create entry directory.");
            return 0L;
        }

        long totalBytes = 0L;
        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile))) {
            byte[] buffer = new byte[16384];
            int read;

            while ((read = inputStream.read(buffer)) != -1) {
                totalBytes += read;

                if (totalBytes > maxBytes) {
                    throw new ThemeException(ThemeErrorCode.PACKAGE_TOO_LARGE, "Entry too large.");
                }

                outputStream.write(buffer, 0, read);
            }
        }

        return totalBytes;
    }

    /**
     * Maps 0..5 to 1..6 by scanning the candidates for one where i2 - 1 == i; any other input,
     * such as -1 or 6, returns 1.
     */
    public static int toOneBasedIndex(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i2 == 0) {
                throw null;
            }
            if ((i2 - 1) == i) {
                return i2;
            }
        }
        return 1;
    }

    /**
     * Family 1 gives a CutCornerStyle; 0 and every other value give a CornerArcTreatment.
     */
    public static CornerStyle createCornerStyle(int family) {
        return family != 0 ? family != 1 ? new CornerArcTreatment() : new CutCornerStyle()
                : new CornerArcTreatment();
    }

    /**
     * The canonical path is resolved first, so symbolic links and ".." segments are followed
     * before the parent is taken. mkdirs's return value is ignored and isDirectory decides
     * success, so a parent that already existed also passes.
     */
    public static void ensureParentDirectories(File file) throws IOException {
        File canonicalFile = file.getCanonicalFile();
        File parent = canonicalFile.getParentFile();

        if (parent != null) {
            parent.mkdirs();
            if (!parent.isDirectory()) {
                FileErrorReporter.reportFailure(file, "Unable to create parent directories of ");
            }
        }
    }

    /**
     * Turns a JSON value into flat text. Objects become key + v() + value pairs joined by u(),
     * arrays become their elements joined by o(), strings stay as they are, booleans become "1" or
     * "0", and other values use toString. Nested values are flattened recursively, and a piece
     * longer than r() is dropped when r() > 0. When G() returns true only x() pieces are joined,
     * followed by "...". In both branches, trailing copies of o()'s first character are then
     * trimmed.
     */
    public static String flattenToString(JsonValue valueNode, dramerex.oy0 options) {
        String string;

        if (valueNode instanceof JsonObjectWrapper) {
            JsonObjectWrapper node = valueNode.getAsJsonObject();
            int i = options.G() ? options.x() : -1;
            Set keySet = node.members.keySet();

            List results = new ArrayList();
            Iterator iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                JsonValue value = node.getElement(key);

                String flattened = flattenToString(value, options);
                String formatted;

                // The length filter looks at the flattened value alone, before the key and v() are
                // added.
                if (options.r() > 0 && flattened.length() > options.r()) {
                    formatted = null;
                } else {
                    formatted = ConcatHelpers.concatThree(key, options.v(), flattened);
                }

                if (formatted != null) {
                    results.add(formatted);
                }
            }

            String separator = options.u();

            String rawString = kotlin.collections.CollectionsKt.joinToString(results, separator, "", "", i, "...", null);
            int index = rawString.length() - 1;
            CharSequence trimmedString = "";

            // Drop trailing separator characters.
            if (index >= 0) {
                // Walks back from the last character. If every character equals the trim
                // character, trimmedString stays empty and the result is "".
                while (true) {
                    int i2 = index - 1;

                    if (rawString.charAt(index) != options.o().charAt(0)) {
                        trimmedString = rawString.subSequence(0, index + 1);
                        break;
                    } else if (i2 < 0) {
                        break;
                    }
                    index = i2;
                }
            }

            string = trimmedString.toString();
        } else if (valueNode instanceof HeaderList2) {
            HeaderList2 node = valueNode.getAsJsonArray();
            int i = options.G() ? options.x() : -1;

            List results = new ArrayList();
            for (JsonValue elem : node.elements) {
                String flattenedString = flattenToString(elem, options);
                if (options.r() > 0 && flattenedString.length() > options.r()) {
                    flattenedString = null;
                }

                if (flattenedString != null) {
                    results.add(flattenedString);
                }
            }

            String separator = options.o();

            String rawString = kotlin.collections.CollectionsKt.joinToString(results, separator, "", "", i, "...", null);
            int index = rawString.length() - 1;
            CharSequence trimmedString = "";

            // Drop trailing separator characters.
            if (index >= 0) {
                while (true) {
                    int i2 = index - 1;

                    if (rawString.charAt(index) != options.o().charAt(0)) {
                        trimmedString = rawString.subSequence(0, index + 1);
                        break;
                    } else if (i2 < 0) {
                        break;
                    }
                    index = i2;
                }
            }

            string = trimmedString.toString();
        } else if (valueNode instanceof JsonPrimitive && valueNode.getAsJsonPrimitive().value instanceof String) {
            string = valueNode.getAsString();
        } else if (valueNode instanceof JsonPrimitive && valueNode.getAsJsonPrimitive().value instanceof Boolean) {
            string = valueNode.getAsJsonPrimitive().getAsBoolean() ? "1" : "0";
        } else {
            string = valueNode.toString();
        }
        return string;
    }

    /**
     * Checks the package header and hands the rest of the stream to parseThemeZip. The file must
     * be a regular file of at most 25 MiB, its first nine bytes must equal themeMagicBytes, and
     * the next four form a little-endian version that must be 1. mkdirs must newly create
     * cacheDir/payload, so an existing payload folder fails; the fresh folder from
     * importThemeFromUri meets this. IOException, JSONException and runtime errors become
     * IMPORT_INVALID, while a ThemeException keeps its own code.
     */
    public static ThemeImport importThemePackage(File file, File cacheDir) throws ThemeException {
        if (!file.isFile() || file.length() > 26214400L) {
            throw new ThemeException(ThemeErrorCode.PACKAGE_TOO_LARGE, "Package too large.");
        }

        File extractDir = new File(cacheDir, "payload");
        if (!extractDir.mkdirs()) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Cannot create payload cache.");
            return null;
        }

        try {
            try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(file))) {
                byte[] magic = themeMagicBytes;
                byte[] header = new byte[9];
                int read;
                // read may return fewer bytes than asked for, so the loop continues until all nine
                // have arrived. Reaching the end of the stream first throws IOException, which
                // becomes IMPORT_INVALID.
                for (int offset = 0; offset < 9; offset += read) {
                    read = input.read(header, offset, 9 - offset);
                    if (read == -1) {
                        throw new IOException("Unexpected EOF.");
                    }
                }

                for (int i = 0; i < 9; i++) {
                    if (magic[i] != header[i]) {
                        throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Bad magic.");
                    }
                }

                byte[] versionBytes = new byte[4];
                int versionRead;
                for (int offset = 0; offset < 4; offset += versionRead) {
                    versionRead = input.read(versionBytes, offset, 4 - offset);
                    if (versionRead == -1) {
                        throw new IOException("Unexpected EOF.");
                    }
                }

                // Little-endian unsigned 32-bit version.
                long fileVersion = (versionBytes[0] & 0xFFL)
                        | ((versionBytes[1] & 0xFFL) << 8)
                        | ((versionBytes[2] & 0xFFL) << 16)
                        | ((versionBytes[3] & 0xFFL) << 24);

                // Bytes 01 00 00 00 give version 1. 02 00 00 00 gives 2, which is
                // UNSUPPORTED_VERSION, while 0 is IMPORT_INVALID. Masking each byte with 0xFFL
                // keeps it unsigned, so a high top byte cannot make the value negative.
                if (fileVersion > 1L) {
                    throw new ThemeException(ThemeErrorCode.UNSUPPORTED_VERSION, "Unsupported file version.");
                }

                if (fileVersion != 1L) {
                    throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Invalid file version.");
                }

                // The same buffered stream is passed on, so the zip reader starts right after the
                // 13 header bytes.
                return parseThemeZip(input, cacheDir, extractDir, (int) fileVersion);
            }
        } catch (ThemeException exception) {
            throw exception;
        } catch (IOException | JSONException | RuntimeException exception) {
            throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Cannot decode package.", exception);
        }
    }

    /**
     * Copies the content at uri into a new folder, cache/theme-import/ plus a random UUID, with
     * copyStreamToFile's 25 MiB cap, and imports the copy. The folder is deleted whenever copying
     * or importing throws. On success it stays, because the returned ThemeImport holds it as its
     * cache folder and the extracted files live inside it.
     */
    public static ThemeImport importThemeFromUri(Context context, Uri uri) throws ThemeException {
        File importDir = new File(context.getCacheDir(), "theme-import/" + UUID.randomUUID());
        File inputFile = new File(importDir, "source.dnalauncher");

        if (!importDir.mkdirs()) {
            Assertions.report(ThemeErrorCode.IMPORT_INVALID, "Cannot create import cache.");
            return null;
        }

        try {
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                // openInputStream can return null; that is treated as a failure to open the
                // package rather than as an empty one.
                if (inputStream == null) {
                    throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Cannot open package.");
                }

                copyStreamToFile(inputFile, inputStream);
            }
        } catch (ThemeException exception) {
            deleteRecursively(importDir);
            throw exception;
        } catch (IOException | RuntimeException exception) {
            deleteRecursively(importDir);
            throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Cannot read package.", exception);
        }

        try {
            return importThemePackage(inputFile, importDir);
        } catch (ThemeException exception) {
            deleteRecursively(importDir);
            throw exception;
        }
    }

    /**
     * Deletes children before their folder, since File.delete fails on a non-empty folder. Null or
     * missing files are ignored, and a failed delete is not reported.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    deleteRecursively(childFile);
                }
            }
        }

        file.delete();
    }

    /**
     * Acts only below API 28 and returns false from 28 on. Per-view state is kept under a view
     * tag: the last event seen, held weakly, and a map from key code to a weakly held receiver
     * view. On ACTION_UP the receiver for that key is removed from the map. When a receiver is
     * found the result is true, unless that receiver is attached and has a non-empty listener
     * list; then ErrorReporter.failUnsupported is called and false returned.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        } else {
            ArrayList unhandledKeyHandlers = UnhandledKeyHolder.listenerRegistry;
            UnhandledKeyHolder holder = (UnhandledKeyHolder) view.getTag(R.id.tag_unhandled_key_event_manager);
            Reference receiverRef = null;

            if (holder == null) {
                holder = new UnhandledKeyHolder();
                holder.view = null;
                holder.receivers = null;
                holder.lastEvent = null;

                view.setTag(R.id.tag_unhandled_key_event_manager, holder);
            }

            Reference lastEventRef = holder.lastEvent;
            // The event is compared by identity with a weakly held reference, so the same event
            // object delivered again returns false without the holder keeping events alive.
            if (lastEventRef == null || lastEventRef.get() != event) {
                holder.lastEvent = new WeakReference<>(event);

                if (holder.receivers == null) {
                    holder.receivers = new SparseArray<>();
                }

                SparseArray receivers = holder.receivers;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    int keyIndex = receivers.indexOfKey(event.getKeyCode());

                    if (keyIndex >= 0) {
                        receiverRef = (WeakReference) receivers.valueAt(keyIndex);
                        receivers.removeAt(keyIndex);
                    }
                }

                if (receiverRef == null) {
                    receiverRef = (WeakReference) receivers.get(event.getKeyCode());
                }

                if (receiverRef != null) {
                    View receiver = (View) receiverRef.get();
                    if (receiver != null && receiver.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) receiver.getTag(R.id.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                ErrorReporter.failUnsupported();
                                return false;
                            }
                        }
                    }

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Dispatches a key event the way the platform does for the given window callback, returning
     * false for a null adapter. On API 28 and later it goes straight to
     * adapter.superDispatchKeyEvent. An Activity first reports user interaction, lets the action
     * bar handle MENU through a reflected onMenuKeyEvent, and then tries the window, listeners
     * registered before the hierarchy, and KeyEvent.dispatch. A Dialog lets its private
     * OnKeyListener, read by reflection, go first, then takes the same window path. Any other
     * callback tries view's pre-hierarchy listeners, then the adapter.
     */
    public static boolean dispatchKeyEventCompat(SuperKeyEventDispatcher adapter, View view, Window.Callback window, KeyEvent keyEvent) {
        if (adapter == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return adapter.superDispatchKeyEvent(keyEvent);
        } else if (window instanceof Activity) {
            Activity activity = (Activity) window;
            activity.onUserInteraction();
            Window window2 = activity.getWindow();

            if (window2.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();

                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The lookup runs once, from the first action bar class seen, and is cached in
                    // static fields; a missing method is remembered as null, so later MENU presses
                    // skip reflection.
                    if (!methodResolved) {
                        try {
                            menuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }

                        methodResolved = true;
                    }

                    boolean result = false;

                    if (menuKeyEventMethod != null) {
                        try {
                            Object invocationResult = menuKeyEventMethod.invoke(actionBar, keyEvent);

                            // A null return from the reflected call counts as not handled.
                            if (invocationResult != null) {
                                result = (Boolean) invocationResult;
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }

                    if (result) {
                        return true;
                    }
                }
            }

            if (window2.superDispatchKeyEvent(keyEvent)) {
                return true;
            } else {
                View decorView = window2.getDecorView();

                // dispatchBeforeHierarchy gives listeners registered on the decor view first
                // claim. KeyEvent.dispatch then delivers the event to the activity's own key
                // callbacks with the decor view's dispatcher state, which tracks long presses.
                return androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) || keyEvent.dispatch(activity,
                        decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            }
        } else if (window instanceof Dialog) {
            Dialog dialog = (Dialog) window;
            if (!dialogListenerResolved) {
                try {
                    // If the reflective field lookup fails, the field stays null and the dialog's
                    // listener is never consulted.
                    dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }

                dialogListenerResolved = true;
            }

            DialogInterface.OnKeyListener dialogInterfaceOnKeyListener = null;

            if (dialogKeyListenerField != null) {
                try {
                    dialogInterfaceOnKeyListener = (DialogInterface.OnKeyListener) dialogKeyListenerField.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }

            // A listener that returns true consumes the event, and the window dispatch is skipped.
            if (dialogInterfaceOnKeyListener == null || !dialogInterfaceOnKeyListener.onKey(dialog,
                    keyEvent.getKeyCode(), keyEvent)) {

                Window window2 = dialog.getWindow();

                if (window2.superDispatchKeyEvent(keyEvent)) {
                    return true;
                } else {
                    View decorView = window2.getDecorView();

                    if (androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
                        return true;
                    } else {
                        KeyEvent.DispatcherState state = decorView != null ? decorView.getKeyDispatcherState() : null;

                        return keyEvent.dispatch(dialog, state, dialog);
                    }
                }
            } else {
                return true;
            }
        } else {
            return (view != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(view, keyEvent))
                    || adapter.superDispatchKeyEvent(keyEvent);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables escape without being wrapped.
        // The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Splits str on dots with a limit of 6 and acts only when exactly three parts result. For each
     * part it calls b() on the builder, ORs the next bit (1, then 2, then 4) into the value read
     * by o and stored by p, and passes the part parsed as a long, or 0 if it does not parse, to q,
     * s and r in turn. "2.10.x" passes 2, 10 and 0; "1.2" or null sets nothing, and the builder's
     * a() result is returned either way.
     */
    public static final dramerex.bo parseVersionToProto(String str) {
        dramerex.bo.Builder newBuilder = dramerex.bo.o();

        List split = str != null
                ? kotlin.text.StringsKt.split(str, new String[]{"."}, false, 6)
                : java.util.Collections.EMPTY_LIST;

        if (split.size() == 3) {
            Long majorPart = NumberParser.parseLongOrNull((String) split.get(0));
            long longValue = majorPart != null ? majorPart.longValue() : 0L;

            newBuilder.b();
            dramerex.bo versionInfo = (dramerex.bo) newBuilder.b;

            dramerex.bo.p(versionInfo, dramerex.bo.o(versionInfo) | 1);
            dramerex.bo.q(versionInfo, longValue);

            Long minorPart = NumberParser.parseLongOrNull((String) split.get(1));
            long longValue2 = minorPart != null ? minorPart.longValue() : 0L;

            newBuilder.b();
            dramerex.bo versionInfo2 = (dramerex.bo) newBuilder.b;

            dramerex.bo.p(versionInfo2, dramerex.bo.o(versionInfo2) | 2);
            dramerex.bo.s(versionInfo2, longValue2);

            Long buildPart = NumberParser.parseLongOrNull((String) split.get(2));
            long longValue3 = buildPart != null ? buildPart.longValue() : 0L;

            newBuilder.b();
            dramerex.bo versionInfo3 = (dramerex.bo) newBuilder.b;

            dramerex.bo.p(versionInfo3, dramerex.bo.o(versionInfo3) | 4);
            dramerex.bo.r(versionInfo3, longValue3);
        }

        Object build = newBuilder.a();
        return (dramerex.bo) build;
    }

    /**
     * Evaluates condition against a JSON value; the first of these flags that returns true decides
     * the test. B() matches the value's string form, booleans as "1" or "0", against the whole
     * pattern u(). x() compares it as a boolean with p(). A() compares numbers, booleans as 1 or
     * 0, and numeric strings through compareNumber. v() needs an array with at least one element
     * matching the child condition o(). With none set, the result is true.
     */
    public static boolean matchesCondition(JsonValue value, dramerex.fg1 condition) {
        if (condition.B()) {
            String pattern = condition.u();

            String string;
            if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof String) {
                string = value.getAsString();
            } else if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof Boolean) {
                string = value.getAsBoolean() ? "1" : "0";
            } else {
                string = value.toString();
            }

            // The pattern is compiled on every call, and matches() requires the whole string to
            // match, not just a part of it.
            Pattern compiled = Pattern.compile(pattern);

            return compiled.matcher(string).matches();
        }

        if (condition.x()) {
            Boolean booleanResult = matchesBoolean(value, condition.p());
            if (booleanResult != null) {
                return booleanResult;
            }
        } else if (!condition.A()) {
            if (!condition.v()) {
                return true;
            }

            dramerex.fg1 child = condition.o();

            if (!(value instanceof HeaderList2)) {
                return false;
            }

            HeaderList2 arrayNode = value.getAsJsonArray();

            if ((Object) arrayNode instanceof Collection && ((Collection) (Object) arrayNode).isEmpty()) {
                return false;
            }

            for (JsonValue elem : arrayNode.elements) {
                // When the child condition has no path, each element is tested directly. With a
                // path, only object elements are considered, the child is tested on the value
                // resolvePath finds there, and a missing value counts as no match.
                if (child.t().isEmpty()) {
                    if (matchesCondition(elem, child)) {
                        return true;
                    }
                } else if (elem instanceof JsonObjectWrapper) {
                    JsonObjectWrapper adRequestMap = elem.getAsJsonObject();
                    boolean inner = false;

                    if (!child.t().isEmpty()) {
                        List path = child.t();

                        JsonValue childValue = resolvePath(adRequestMap, path);
                        if (childValue != null) {
                            inner = matchesCondition(childValue, child);
                        }
                    }

                    if (inner) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            boolean isPrimitive = value instanceof JsonPrimitive;
            if (isPrimitive && value.getAsJsonPrimitive().value instanceof Number) {
                return compareNumber(condition, value.getAsNumber().doubleValue());
            }

            if (isPrimitive && value.getAsJsonPrimitive().value instanceof Boolean) {
                return compareNumber(condition, value.getAsBoolean() ? 1.0 : 0.0);
            }

            String string;
            if (isPrimitive && value.getAsJsonPrimitive().value instanceof String) {
                string = value.getAsString();
            } else {
                string = value.toString();
            }

            Locale locale = Locale.ROOT;
            String lowercase = string.toLowerCase(locale);

            // A string that parses as a double, such as "42.5", is compared as that number;
            // otherwise the result is false.
            Double doubleValue = kotlin.text.StringsKt.toDoubleOrNull(lowercase);
            if (doubleValue != null) {
                return compareNumber(condition, doubleValue);
            }
        }

        return false;
    }
}
