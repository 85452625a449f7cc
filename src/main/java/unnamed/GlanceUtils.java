/*
 * Static helpers for a launcher's tile, widget and background code, grouped by the data they share
 * rather than by one call path. Stored "metro" JSON goes through parseJsonOrEmpty and then through
 * the image-path localizers, the focus and path readers, and the pair buildMetroJson and
 * buildWidgetModel, which map between a MetroTile and its stored object. Drop capacity runs from
 * evaluateCapacityDrop through checkCapacity to computeCapacityBudget, and all three weigh items
 * with getSpanUnits against a budget based on device RAM. The byte helpers pair readers with
 * writers, and computeDiffEdits runs a Myers diff whose runs are sorted by the shared objectPool
 * comparator. Among these methods only the synchronized isInstantApp2 writes static state.
 */
package unnamed;

import okhttp3.Protocol;
import android.adservices.topics.TopicsManager;
import android.app.ActivityManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CancellationException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class directly and never need an instance.
 */
public abstract class GlanceUtils
{
    /** Whether the component's app is in the hidden-apps store (keyed by package, as DeskView reads it). */
    public static boolean isHidden(android.content.ComponentName component) {
        // A null component returns false without touching the locator. The object registered under
        // AppLabelRepository is cast to AbstractHiddenAppStore, so if any other type is registered
        // there the call throws ClassCastException.
        return component != null && ((AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true)).isHidden(component.getPackageName());
    }

    public static boolean initialized;
    public static Context appContext;
    /**
     * Memo for isInstantApp2, valid only while appContext holds the same application Context
     * instance. Both fields are read and written under the class lock of that synchronized method.
     */
    public static Boolean cachedInstantApp;
    public static final BoundedCache cache;
    /**
     * Comparator built once with argument 12. computeDiffEdits uses it to sort its match runs
     * before building the DiffMatcher.
     */
    public static final IntComparator objectPool;
    public static Method reflectMethod;
    public static final Object lock;

    /**
     * Runs once at class load, so the final fields exist before any static method can read them.
     */
    static
    {
        objectPool = new IntComparator(12);
        lock = new Object();
        cache = new BoundedCache(23);
    }

    // --- Local image localization for metro JSON ---

    public static boolean localizeImagePath(JSONObject obj, CallbackAdapter dir, boolean failIfMissing) {
        // Rewrites obj's "path" to a local copy of the image and returns true when obj was
        // changed, either with a new path or with a "missing" flag. A null obj or an empty or
        // absent path returns false and leaves obj untouched.
        if (obj == null) return false;
        String path = obj.optString("path", "");
        if (path.isEmpty()) return false;

        String localPath = null;

        // dir.kind decides how dir.target is cast. Kind 19 treats it as an ExportBuilder and
        // stages the image into the archive's asset folder. Any other kind treats it as a
        // TaggedHolder and restores from that folder or checks a file on disk.
        switch (dir.kind) {
            case 19:
                localPath = ((ExportBuilder)dir.target).stageImage(path, "metro_images", "assets/metro_images/", "metro_image", 0x100_0000L);
                break;
            default:
                TaggedHolder ctx = (TaggedHolder) dir.target;
                if (!TextUtils.isEmpty(path)) {
                    // Archive entries are restored under a relative name. For example,
                    // "assets/metro_images/a.png" restores as "metro_images/a.png". If
                    // restoreAsset returns false, localPath stays null.
                    if (path.startsWith("assets/metro_images/")) {
                        int slash = path.lastIndexOf('/');
                        String fileName = slash >= 0 ? path.substring(slash + 1) : path;
                        String restoreAs = "metro_images/" + fileName;
                        if (ctx.restoreAsset(path, restoreAs, "metro_image", null)) {
                            localPath = restoreAs;
                        }
                    } else {
                        try {
                            // Any other path must resolve to a regular file inside the
                            // metro_images directory that decodes as an image. A RuntimeException
                            // while resolving counts the same as a rejected file.
                            File file = ctx.resolveFile(path);
                            if (ctx.isWithinDirectory(file, "metro_images") && file.isFile()
                                    && BackupRestoreUtils.isDecodableImage(file)) {
                                localPath = ctx.toAssetPath(file);
                            }
                        } catch (RuntimeException ignored) {
                            localPath = null;
                        }
                    }
                }
                break;
        }

        try {
            // On success the stale "missing" marker from an earlier pass is removed. On failure
            // with failIfMissing, the original path is kept, "missing": true is added, and true is
            // returned so the caller still reserializes. A JSONException from put falls through to
            // false.
            if (localPath != null) {
                obj.put("path", localPath);
                obj.remove("missing");
                return true;
            }
            if (failIfMissing) {
                obj.put("missing", true);
                return true;
            }
        } catch (JSONException ignored) {}
        return false;
    }

    /**
     * Only metro.bg and each object in metro.cfg.photos are localized. If nothing changed, the
     * input string comes back as it was, or "" for null, so its formatting is kept. Malformed JSON
     * parses to an empty object with no "metro" key and also comes back unchanged.
     */
    public static String localizeMetroJson(String json, CallbackAdapter dir, boolean failIfMissing) {
        JSONObject obj = parseJsonOrEmpty(json);
        JSONObject metro = obj.optJSONObject("metro");
        if (metro == null) return json != null ? json : "";

        boolean changed = false;
        // The non-short-circuit |= evaluates its right side every time, so each photo is still
        // visited after an earlier one has changed.
        changed |= localizeImagePath(metro.optJSONObject("bg"), dir, failIfMissing);

        JSONObject cfg = metro.optJSONObject("cfg");
        JSONArray photos = cfg != null ? cfg.optJSONArray("photos") : null;
        if (photos != null) {
            for (int i = 0; i < photos.length(); i++) {
                // Array entries that are not objects give null from optJSONObject, and
                // localizeImagePath counts that as no change.
                changed |= localizeImagePath(photos.optJSONObject(i), dir, failIfMissing);
            }
        }

        return changed ? obj.toString() : (json != null ? json : "");
    }

    /**
     * Null, empty and all-whitespace input all give "". Otherwise the text is trimmed and
     * lowercased with Locale.ROOT, so "  Mail " gives "mail" whatever the device language, and
     * locale-specific case rules do not apply.
     */
    public static String normalizeText(String str) {
        if (str == null) return "";
        String trimmed = str.trim();
        if (trimmed.isEmpty()) return "";
        return trimmed.toLowerCase(Locale.ROOT);
    }

    /**
     * Chooses a TopicsClient by platform extension level and returns null when no tier matches, so
     * callers must handle null. The first three checks read SdkVersionProvider only on API 33 and
     * later and treat older platforms as level 0. For example, level 7 fails the first check,
     * passes the ">= 5" check, and builds TopicsClientImpl with argument 4.
     */
    public static TopicsClient createTopicsProvider(Context context) {
        TopicsClient provider = null;
        Objects.requireNonNull(context);
        int extVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? SdkVersionProvider.INSTANCE.getSdkVersion() : 0;
        if (extVersion >= 11) {
            provider = new TopicsClientImpl(context.getSystemService(TopicsManager.class), 2);
        } else {
            int extVersionSecond = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? SdkVersionProvider.INSTANCE.getSdkVersion() : 0;
            if (extVersionSecond >= 5) {
                provider = new TopicsClientImpl(context.getSystemService(TopicsManager.class), 4);
            } else {
                int extVersionThird = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? SdkVersionProvider.INSTANCE.getSdkVersion() : 0;
                // Only level exactly 4 reaches this tier. Levels 5 and above were already taken,
                // and levels below 4 fall through to the ExtSdkVersionProvider checks.
                if (extVersionThird == 4) {
                    provider = new TopicsClientImpl(context.getSystemService(TopicsManager.class), 3);
                } else {
                    ExtSdkVersionProvider extProvider = ExtSdkVersionProvider.INSTANCE;
                    // ExtSdkVersionProvider is consulted only on API 31 and 32. Everywhere else
                    // the level reads as 0, so the method ends with null.
                    int extServicesVersion = (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) ? extProvider.getSdkVersion() : 0x0;
                    if (extServicesVersion >= 11) {
                        TopicsClientFactory factory = new TopicsClientFactory(context, 0x1);
                        try {
                            // If a class needed by the factory is absent at runtime,
                            // NoClassDefFoundError is caught and provider stays null instead of
                            // the error propagating.
                            provider = (TopicsClient) factory.invoke(context);
                        } catch (NoClassDefFoundError error) {
                            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
                                ExtSdkVersionProvider.INSTANCE.getSdkVersion();
                            }
                        }
                    } else {
                        int extServicesVersionSecond = (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) ? extProvider.getSdkVersion() : 0x0;
                        if (extServicesVersionSecond >= 9) {
                            TopicsClientFactory factory = new TopicsClientFactory(context, 0x2);
                            try {
                                provider = (TopicsClient) factory.invoke(context);
                            } catch (NoClassDefFoundError error) {
                                if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
                                    ExtSdkVersionProvider.INSTANCE.getSdkVersion();
                                }
                            }
                        } else {
                            provider = null;
                        }
                    }
                }
            }
        }

        return provider;
    }

    /**
     * Never returns null. Null, empty and malformed input each get a fresh empty object, so
     * callers can chain optJSONObject without checks, and edits to the result never reach a shared
     * instance.
     */
    public static JSONObject parseJsonOrEmpty(String json) {
        if (TextUtils.isEmpty(json))
            return new JSONObject();
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Ranks where key occurs in path. The result is 0 for a match at the start, 1 for a match
     * later, and -1 when key is absent or path is null or empty. The empty-key test comes first,
     * so ("", "") and (null, "") both give 0. A null key throws. For example, ("com.mail.app",
     * "mail") gives 1.
     */
    public static int comparePathPosition(String path, String key) {
        if (key.isEmpty()) return 0;
        if (path == null || path.isEmpty()) return -1;
        int index = path.indexOf(key);
        if (index < 0) return -1;
        return index == 0 ? 0 : 1;
    }

    /**
     * Loops because InputStream.read may return fewer bytes than requested. For example, with size
     * 4, a read of 3 and then a read of 1 fills the buffer. A size of 0 returns an empty array
     * without reading.
     */
    public static byte[] readFully(InputStream inputStream, int size) throws IOException {
        byte[] buffer = new byte[size];
        int i = 0;
        while (i < size) {
            int read = inputStream.read(buffer, i, size - i);
            // A negative count means the stream ended early. The partial buffer is dropped, the
            // shortfall is reported, and null is returned.
            if (read < 0) {
                Logger3.reportError(ConcatHelpers.concatIntString(size, "Not enough bytes to read: "));
                return null;
            }
            i += read;
        }
        return buffer;
    }

    /**
     * Inflates zlib-format data (the default Inflater mode) into an array of exactly
     * uncompressedSize bytes. Each failure path throws IllegalStateException, including malformed
     * data, early end of stream, a short read and an unfinished inflater, and the finally block
     * frees the Inflater's native memory on every path.
     */
    public static byte[] inflateStream(FileInputStream stream, int compressedSize, int uncompressedSize)
        throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[uncompressedSize];
            byte[] inputBuffer = new byte[2048];
            int decompressedCount = 0;
            int totalInputLength = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalInputLength < compressedSize) {
                int read = stream.read(inputBuffer);
                if (read >= 0) {
                    inflater.setInput(inputBuffer, 0, read);
                    try {
                        // Writes at the current fill offset with only the remaining capacity, so
                        // output cannot grow past uncompressedSize. The input count advances only
                        // after a successful inflate.
                        decompressedCount += inflater.inflate(output, decompressedCount, uncompressedSize - decompressedCount);
                        totalInputLength += read;
                    } catch (DataFormatException e) {
                        String message = e.getMessage();
                        throw new IllegalStateException(message);
                    }
                } else {
                    throw new IllegalStateException(
                        "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedSize + " bytes");
                }
            }
            // Success needs both conditions. For example, with compressedSize 5000 the loop must
            // have counted exactly 5000 input bytes, and the inflater must report the end of the
            // stream.
            if (totalInputLength == compressedSize) {
                if (inflater.finished()) {
                    return output;
                }
                throw new IllegalStateException("Inflater did not finish");
            }
            throw new IllegalStateException(
                "Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalInputLength);
        } finally {
            inflater.end();
        }
    }

    /**
     * Byte i adds (byte & 0xFF) << 8*i. The mask stops sign extension, so 0xFF stays 255. For
     * example, the bytes {0x34, 0x12} with size 2 give 0x1234, which is 4660. This reverses
     * writeLittleEndian.
     */
    public static long readLittleEndianLong(InputStream inputStream, int size) throws IOException {
        byte[] bytes = readFully(inputStream, size);
        long value = 0;
        for (int index = 0; index < size; index++) {
            value += ((long) (bytes[index] & 0xFF)) << (index * 8);
        }
        return value;
    }

    /**
     * Binary search for byteOffset + 1 over the first segments.length entries of directory. It
     * returns the index of an exact match or else the insertion point. For example, with directory
     * {3, 7, 10}, byteOffset 2 matches 3 at index 0, and byteOffset 3 finds no match and returns
     * insertion point 1.
     */
    public static final int findSegmentIndex(SegmentedByteString segmentedByteString, int byteOffset) {
        int[] directory = segmentedByteString.directory;
        int offset = byteOffset + 1;
        int length = segmentedByteString.segments.length - 1;
        Objects.requireNonNull(directory);
        int low = 0;
        int high = length;
        while (true) {
            if (low > high) {
                // A miss is encoded as -low - 1 and decoded just below with ~. Because ~(-x - 1)
                // equals x, the insertion point comes back intact.
                low = -low - 1;
                break;
            }
            // Addition binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
            // keeps the midpoint right even if the sum overflows int.
            int mid = low + high >>> 1;
            int value = directory[mid];
            if (value < offset) {
                low = mid + 1;
            } else {
                if (value <= offset) {
                    low = mid;
                    break;
                }
                high = mid - 1;
            }
        }
        if (low < 0) {
            return ~low;
        }
        return low;
    }

    public static void addCapacityWarning(ComponentContext homeActivity) {
        // Show the "Glance capacity reached" dialog.
        // Dedup: skip if one is already visible.
        Objects.requireNonNull(homeActivity);
        // The title is resolved to localized text once. A dialog counts as a duplicate only if it
        // is a visible CommonDialog whose title view shows exactly this text, and isShown also
        // requires every ancestor to be visible.
        String title = ((BaseActivity) homeActivity)
                .getString(R.string.glance_capacity_reached_title);

        BaseLauncherActivity launcher = (BaseLauncherActivity) homeActivity;
        ViewGroup overlay = launcher.launcherHost.overlayLayout;
        if (overlay != null) {
            for (int i = 0; i < overlay.getChildCount(); i++) {
                View child = overlay.getChildAt(i);
                if (!(child instanceof CommonDialog)) continue;
                CommonDialog dialog = (CommonDialog) child;
                if (dialog.getVisibility() != View.VISIBLE || !dialog.isShown()) continue;
                TextView tv = dialog.findViewById(R.id.title);
                String tvTitle = (tv != null && tv.getText() != null)
                        ? tv.getText().toString()
                        : "";
                if (TextUtils.equals(title, tvTitle)) return;
            }
        }

        CommonDialog dialog = new CommonDialog((BaseActivity) homeActivity);
        // The three strings are passed as resource ids in ValueParser.position: the title in
        // pending, the message in active and the confirm label in queued. dirty is set before
        // setContent receives the state.
        StateHolder3 state = new StateHolder3();
        ValueParser ts = new ValueParser();
        ts.position = R.string.glance_capacity_reached_title;
        state.pending = ts;
        ValueParser message = new ValueParser();
        message.position = R.string.glance_capacity_reached_message;
        state.active = message;
        ValueParser button = new ValueParser();
        button.position = R.string.glance_capacity_reached_confirm;
        state.queued = button;
        state.dirty = true;

        dialog.setContent(state);
        launcher.attachToLauncher(dialog);
    }

    /**
     * Maps a JVM binary name, or a primitive keyword, to its Kotlin simple name. Each primitive
     * companion class and the Enum companion class map to "Companion". Nested types use the '$'
     * form, as in "java.util.Map$Entry". Any other name gives null, and a null argument throws in
     * the string switch.
     */
    public static String toKotlinShortName(String str) {
        switch (str) {
            case "java.lang.Enum":
                return "Enum";
            case "java.lang.Throwable":
                return "Throwable";
            case "java.lang.Comparable":
                return "Comparable";
            case "java.lang.annotation.Annotation":
                return "Annotation";
            case "java.lang.Cloneable":
                return "Cloneable";
            case "java.lang.Object":
                return "Any";
            case "java.lang.CharSequence":
                return "CharSequence";
            case "java.lang.String":
                return "String";
            case "kotlin.jvm.internal.LongCompanionObject":
            case "kotlin.jvm.internal.IntCompanionObject":
            case "kotlin.jvm.internal.ShortCompanionObject":
            case "kotlin.jvm.internal.ByteCompanionObject":
                return "Companion";
            case "java.lang.Long":
                return "Long";
            case "java.lang.Integer":
                return "Int";
            case "java.lang.Character":
                return "Char";
            case "java.lang.Short":
                return "Short";
            case "java.lang.Byte":
                return "Byte";
            case "java.lang.Boolean":
                return "Boolean";
            case "kotlin.jvm.internal.FloatCompanionObject":
            case "kotlin.jvm.internal.DoubleCompanionObject":
                return "Companion";
            case "java.lang.Double":
                return "Double";
            case "java.lang.Float":
                return "Float";
            case "kotlin.jvm.internal.EnumCompanionObject":
                return "Companion";
            case "kotlin.jvm.functions.Function0":
                return "Function0";
            case "kotlin.jvm.functions.Function1":
                return "Function1";
            case "kotlin.jvm.functions.Function2":
                return "Function2";
            case "kotlin.jvm.functions.Function3":
                return "Function3";
            case "kotlin.jvm.functions.Function4":
                return "Function4";
            case "kotlin.jvm.functions.Function5":
                return "Function5";
            case "kotlin.jvm.functions.Function6":
                return "Function6";
            case "kotlin.jvm.functions.Function7":
                return "Function7";
            case "kotlin.jvm.functions.Function8":
                return "Function8";
            case "kotlin.jvm.functions.Function9":
                return "Function9";
            case "kotlin.jvm.functions.Function10":
                return "Function10";
            case "kotlin.jvm.functions.Function11":
                return "Function11";
            case "kotlin.jvm.functions.Function12":
                return "Function12";
            case "kotlin.jvm.functions.Function13":
                return "Function13";
            case "kotlin.jvm.functions.Function14":
                return "Function14";
            case "kotlin.jvm.functions.Function15":
                return "Function15";
            case "kotlin.jvm.functions.Function16":
                return "Function16";
            case "kotlin.jvm.functions.Function17":
                return "Function17";
            case "kotlin.jvm.functions.Function18":
                return "Function18";
            case "kotlin.jvm.functions.Function19":
                return "Function19";
            case "kotlin.jvm.functions.Function20":
                return "Function20";
            case "kotlin.jvm.functions.Function21":
                return "Function21";
            case "kotlin.jvm.functions.Function22":
                return "Function22";
            case "kotlin.jvm.internal.StringCompanionObject":
            case "kotlin.jvm.internal.CharCompanionObject":
            case "kotlin.jvm.internal.BooleanCompanionObject":
                return "Companion";
            case "java.util.Iterator":
                return "Iterator";
            case "java.util.Collection":
                return "Collection";
            case "java.util.List":
                return "List";
            case "java.util.Set":
                return "Set";
            case "java.util.ListIterator":
                return "ListIterator";
            case "java.util.Map":
                return "Map";
            case "java.util.Map$Entry":
                return "Entry";
            case "java.lang.Iterable":
                return "Iterable";
            case "java.lang.Number":
                return "Number";
            case "byte":
                return "Byte";
            case "short":
                return "Short";
            case "int":
                return "Int";
            case "long":
                return "Long";
            case "float":
                return "Float";
            case "double":
                return "Double";
            case "boolean":
                return "Boolean";
            case "char":
                return "Char";
        }
        return null;
    }

    /**
     * The budget depends on total RAM: up to 4 GiB gives 16, up to 6 GiB keeps 24, up to 8 GiB
     * gives 32, and more gives 40. Without an ActivityManager it stays 24. checkCapacity reads the
     * budget from position and the used units from length. For example, a 6 GiB device whose page
     * holds a 2x2 and a 4x2 item gives 24 and 2 + 4 = 6.
     */
    public static GuidePosition computeCapacityBudget(Context context, WorkspaceManager workspaceModel) {
        int max = 24;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long j = memoryInfo.totalMem;
            if (j <= 4294967296L) {
                max = 16;
            } else if (j > 6442450944L) {
                if (j <= 8589934592L) {
                    max = 32;
                } else {
                    max = 40;
                }
            }
        }

        // A null workspaceModel, or no default target page, leaves the used count at 0.
        AbstractLongSetter previewPage = workspaceModel == null ? null : ItemFactory.pickDefaultTarget(workspaceModel.deskIndex);
        int i = 0;
        if (previewPage != null) {
            List<LauncherItemEntity> pageIcons = workspaceModel == null ? null : workspaceModel.deskIndex.childrenOf(previewPage.value);
            if (pageIcons != null) {
                for (LauncherItemEntity homeMetadata : pageIcons) {
                    int spans = 0;
                    if (homeMetadata != null) {
                        // Spans are rounded and floored at 1, so a stored span of 0.4 counts as
                        // one cell. Only item types 20000, 20001 and 2001, and types accepted by
                        // isUserCode, add units. evaluateCapacityDrop uses the same filter.
                        int round = Math.round(homeMetadata.spanH);
                        int round2 = Math.round(homeMetadata.spanV);
                        int itemType = homeMetadata.itemType;
                        if (itemType == 20000 || itemType == 20001 || itemType == 2001 || AppUiHelper.isUserCode(itemType)) {
                            spans = getSpanUnits(Math.max(1, round), Math.max(1, round2));
                        }
                    }
                    i += spans;
                }
            }
        }
        Math.max(0, max - i);
        return new GuidePosition(max, i, 9);
    }

    /**
     * Returns -1 for no swipe, 1 for vertical and 0 for horizontal. For example, with threshold 10
     * and factor 2, dx 8 and dy 10 give a length of about 12.8. That beats 10, but neither axis
     * leads by 1.3x and the length is below 20, so the result is -1. Doubling both to 16 and 20
     * gives about 25.6, which is above 20, so the larger axis wins and the result is 1.
     */
    public static int getSwipeDirection(float dx, float dy, float threshold, float diagonalFactor) {
        double length = Math.hypot(dx, dy);
        if (length <= threshold) {
            return -1;
        }
        if (Math.abs(dy) >= Math.abs(dx) * 1.3f) {
            return 1;
        }
        if (Math.abs(dx) >= Math.abs(dy) * 1.3f) {
            return 0;
        }
        if (length < threshold * diagonalFactor) {
            return -1;
        }
        // Ties between the axes go to vertical.
        if (Math.abs(dy) >= Math.abs(dx)) {
            return 1;
        }
        return 0;
    }


    /**
     * Weighs a footprint in capacity units. 1x1, 1x2 and 2x1 cost 1. 2x2, 1x3 and 1x4 cost 2. 2x3,
     * 2x4 and 4x2 cost 4. Anything with area over 8 or a side over 4, such as 3x3 or 1x5, costs 6.
     */
    public static int getSpanUnits(int spanX, int spanY) {
        int maxSpan = Math.max(spanX, spanY);
        int area = spanX * spanY;
        if (area <= 2 && maxSpan <= 2) {
            return 1;
        } else if (area <= 4 && maxSpan <= 4) {
            return 2;
        } else if (area <= 8 && maxSpan <= 4) {
            return 4;
        } else {
            return 6;
        }
    }

    /**
     * Writes the lowest byte first and drops bytes beyond size. For example, 0x1234 with size 2
     * writes {0x34, 0x12}. readLittleEndianLong reads the result back.
     */
    public static void writeLittleEndian(
        ByteArrayOutputStream stream, long value, int size) throws IOException {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) ((value >> (i * 8)) & 255);
        }
        stream.write(bytes);
    }

    public static void writeShort(ByteArrayOutputStream stream, int number) throws IOException {
        // Only the low 16 bits survive. For example, 70000 is 0x11170, so the bytes encode 0x1170,
        // which is 4464.
        writeLittleEndian(stream, number, 2);
    }

    public static final CoroutineScopeImpl createCoroutineScope(ContextChain context) {
        // Adds ActionDispatcher.createEmpty() only when the context has no element under
        // PreferencesSerializer.KIND_EIGHT. cancelScope and isScopeActive look up that same key
        // and cast it to JobHandle.
        return new CoroutineScopeImpl(
            context.get(PreferencesSerializer.KIND_EIGHT) == null ? context.plus(ActionDispatcher.createEmpty()) : context);
    }

    public static dramerex.ng0 waitForResult(dramerex.su su, NumberListBuilder builder, dramerex.su su2, dramerex.wu wu) {
        // su is only null-checked here. su2 is added to builder before wu.b() is called, and its
        // result is returned.
        Objects.requireNonNull(su);
        builder.addNumber(su2);
        return wu.b();
    }

    public static String getErrorMessage(dramerex.jq0 error) {
        Objects.requireNonNull(error);
        // The INTERNAL_ERROR check runs before any subtype test, so it wins even for a subtype
        // that has its own branch. A subtype that matches no branch is reported and yields null,
        // so callers must handle null.
        if (error.a() == dramerex.i71.INTERNAL_ERROR) {
            return dramerex.pi0.INTERNAL_ERROR.a();
        }
        if (error instanceof dramerex.rq0) {
            dramerex.rq0 httpError = (dramerex.rq0) error;
            return "WebView HTTP error " + httpError.d() + ": " + httpError.c() + " on url: " + httpError.e();
        } else if (error instanceof dramerex.sq0) {
            return dramerex.pi0.WEB_VIEW_DESTROYED_ERROR.a();
        } else if (error instanceof dramerex.nq0) {
            return ((dramerex.nq0) error).c();
        } else {
            if (error instanceof dramerex.kq0) {
                String d = ((dramerex.kq0) error).d();
                // kq0 prefers d() and falls back to c().toString() only when d() is null.
                return d == null ? ((dramerex.kq0) error).c().toString() : d;
            } else if (error instanceof dramerex.mq0) {
                return ((dramerex.mq0) error).c().toString();
            } else if (error instanceof dramerex.lq0) {
                return error.toString();
            } else if (error instanceof dramerex.oq0) {
                return ((dramerex.oq0) error).c();
            } else if (error instanceof dramerex.qq0) {
                return ((dramerex.qq0) error).c();
            } else {
                ErrorReporter5.reportUnhandled();
                return null;
            }
        }
    }

    /**
     * Reads metro.bg.focus and needs at least three entries, otherwise the whole default {0.5,
     * 0.5, 1} is used. Each entry falls back on its own. For example, [0.2, "x", 1.5] gives {0.2,
     * 0.5, 1.5}. Entries after the third are ignored.
     */
    public static float[] parseFocusPoint(String metroJson) {
        JSONObject obj = parseJsonOrEmpty(metroJson);
        JSONObject metro = obj.optJSONObject("metro");
        JSONObject bg = metro == null ? null : metro.optJSONObject("bg");
        JSONArray focus = bg != null ? bg.optJSONArray("focus") : null;
        return focus != null && focus.length() >= 3
                ? new float[] {
                    (float) focus.optDouble(0, 0.5),
                    (float) focus.optDouble(1, 0.5),
                    (float) focus.optDouble(2, 1.0)
                }
                : new float[] { 0.5f, 0.5f, 1f };
    }

    /**
     * Returns null, not "", when metro.bg.path is absent or empty, or when the input does not
     * parse.
     */
    public static String parseMetroPath(String metroJson) {
        JSONObject obj = parseJsonOrEmpty(metroJson);
        JSONObject metro = obj.optJSONObject("metro");
        JSONObject bg = metro == null ? null : metro.optJSONObject("bg");
        if (bg != null) {
            String p = bg.optString("path", "");
            if (!p.isEmpty()) return p;
        }
        return null;
    }

    // Myers diff: splits ranges at their middle snake and collects the matching diagonals.
    public static DiffMatcher computeDiffEdits(LauncherUtils5 oldModel, boolean isNewModel) {
        // getCount gives the old length and getSize the new length. isSupported(x, y) serves as
        // the match test between old index x and new index y.
        int o = oldModel.getCount();
        int n = oldModel.getSize();
        ArrayList<MatchRun> diagonals = new ArrayList<>();
        ArrayList<DiffRange> ranges = new ArrayList<>();
        DiffRange range = new DiffRange();
        range.oldStart = 0;
        range.oldEnd = o;
        range.newStart = 0;
        range.newEnd = n;
        ranges.add(range);
        // The arrays hold forward and backward x values indexed by center + diagonal. For example,
        // o = 3 and n = 4 give size 9 and center 4, so every diagonal from -4 to 4 reached while
        // searching the full range has a slot.
        int size = (((o + n) + 1) / 2) * 2 + 1;
        int[] forward = new int[size];
        int center = size / 2;
        int[] backward = new int[size];
        // Ranges that yield no snake are kept here and reused as the left half of later splits,
        // which saves allocations.
        ArrayList<DiffRange> pool = new ArrayList<DiffRange>();
        while (!ranges.isEmpty()) {
            DiffRange r = ranges.remove(ranges.size() - 1);
            DiffSnake t = null;
            // A range with an empty side has no matches to find, so it is not searched and goes
            // straight to the pool.
            if (r.oldSize() >= 1 && r.newSize() >= 1) {
                int max = (((r.newSize() + r.oldSize()) + 1) / 2);
                // These seeds make diagonal 0 start at oldStart going forward and at oldEnd going
                // backward on the first round, d = 0.
                forward[center + 1] = r.oldStart;
                backward[center + 1] = r.oldEnd;
                for (int d = 0; d < max; ++d) {
                    // As in Myers' middle-snake search, the paths can meet only in the forward
                    // pass when the size difference is odd, and only in the backward pass when it
                    // is even.
                    boolean isOddSum = Math.abs(r.oldSize() - r.newSize()) % 2 == 1;
                    int delta = r.oldSize() - r.newSize();
                    for (int f = -d; f <= d; f += 2) {
                        int startX;
                        int x;
                        // Diagonal f is reached either from diagonal f - 1 with x + 1, a step in
                        // the old sequence, or from diagonal f + 1 with x unchanged, a step in the
                        // new sequence. The path that has reached further along x is kept.
                        if (f != -d && (f == d || forward[center + f + 1] <= forward[center + f - 1])) {
                            startX = forward[center + f - 1];
                            x = startX + 1;
                        } else {
                            startX = forward[center + f + 1];
                            x = startX;
                        }
                        // The diagonal is (x - oldStart) - (y - newStart), so y follows from x and
                        // f.
                        int startY = x - r.oldStart + r.newStart - f;
                        int y = startY;
                        // After a step in the new sequence, startY is moved back one, so the
                        // snake's start records the point before that step.
                        if (d != 0 && x == startX) {
                            startY--;
                        }
                        // Slides along the diagonal while elements match. This run of matches is
                        // the snake.
                        while (x < r.oldEnd && y < r.newEnd && oldModel.isSupported(x, y)) {
                            ++x;
                            ++y;
                        }
                        forward[center + f] = x;
                        if (isOddSum) {
                            // Converts forward diagonal f into the backward pass's numbering. If
                            // the backward path on that diagonal has already reached x or less,
                            // the two searches overlap, and this snake is the middle of an optimal
                            // path.
                            int invk = delta - f;
                            if (invk >= -d + 1 && invk <= d - 1) {
                                if (backward[center + invk] <= x) {
                                    DiffSnake snake = new DiffSnake();
                                    snake.startX = startX;
                                    snake.startY = startY;
                                    snake.endX = x;
                                    snake.endY = y;
                                    snake.reverse = false;
                                    t = snake;
                                    break;
                                }
                            }
                        }
                    }
                    if (t != null) {
                        break;
                    }
                    boolean isEvenSum = (r.oldSize() - r.newSize()) % 2 == 0;
                    int backwardDelta = r.oldSize() - r.newSize();
                    for (int f = -d; f <= d; f += 2) {
                        int startX;
                        int x;
                        if (f != -d && (f == d || backward[center + f + 1] >= backward[center + f - 1])) {
                            startX = backward[center + f - 1];
                            x = startX - 1;
                        } else {
                            startX = backward[center + f + 1];
                            x = startX;
                        }
                        // Backward diagonals are counted from the range's end corner, so y is
                        // derived from oldEnd and newEnd.
                        int y = r.newEnd - (r.oldEnd - x - f);
                        int startY = d != 0 && x == startX ? y + 1 : y;
                        while (x > r.oldStart && y > r.newStart && oldModel.isSupported(x - 1, y - 1)) {
                            --x;
                            --y;
                        }
                        backward[center + f] = x;
                        if (isEvenSum) {
                            int invk = backwardDelta - f;
                            if (invk >= -d && invk <= d) {
                                if (forward[center + invk] >= x) {
                                    DiffSnake snake = new DiffSnake();
                                    snake.startX = x;
                                    snake.startY = y;
                                    snake.endX = startX;
                                    snake.endY = startY;
                                    snake.reverse = true;
                                    t = snake;
                                    break;
                                }
                            }
                        }
                    }
                    if (t != null) {
                        break;
                    }
                }
            }
            if (t != null) {
                if (t.diagonalSize() > 0) {
                    // A purely diagonal snake is kept whole. A reverse snake's matches start at
                    // its recorded start. A forward snake begins with one non-matching step, so
                    // its matches start one further in y after a vertical step, or one further in
                    // x after a horizontal one.
                    MatchRun e = t.endY - t.startY == t.endX - t.startX ?
                        new MatchRun(t.startX, t.startY, t.endX - t.startX) :
                        t.reverse ?
                            new MatchRun(t.startX, t.startY, t.diagonalSize()) :
                            (t.endY - t.startY > t.endX - t.startX ?
                                new MatchRun(t.startX, t.startY + 1, t.diagonalSize()) :
                                new MatchRun(t.startX + 1, t.startY, t.diagonalSize()));
                    diagonals.add(e);
                }
                // The range is split around the snake. The left part runs from the range start to
                // the snake start and the right part from the snake end to the range end. Both are
                // pushed, and r itself is reused as the right part.
                DiffRange left;
                if (pool.isEmpty()) {
                    left = new DiffRange();
                } else {
                    left = pool.remove(pool.size() - 1);
                }
                left.oldStart = r.oldStart;
                left.newStart = r.newStart;
                left.oldEnd = t.startX;
                left.newEnd = t.startY;
                ranges.add(left);
                r.oldEnd = r.oldEnd;
                r.newEnd = r.newEnd;
                r.oldStart = t.endX;
                r.newStart = t.endY;
                ranges.add(r);
            } else {
                pool.add(r);
            }

        }
        // Ranges are popped last-in first-out, so runs are not collected in position order.
        // Sorting puts them in the order the comparator defines before they are handed on.
        Collections.sort(diagonals, objectPool);
        return new DiffMatcher(oldModel, diagonals, forward, backward, isNewModel);
    }

    public static final void cancelScope(BuilderProvider scope, CancellationException cancellationException) {
        // Takes the element stored under the same key that createCoroutineScope fills. Without
        // one, the scope is passed to ErrorReporter3.reportError instead of being cancelled.
        JobHandle job = (JobHandle) scope.getBuilder().get(PreferencesSerializer.KIND_EIGHT);
        if (job != null) {
            job.cancel(cancellationException);
        } else {
            ErrorReporter3.reportError(scope, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    /**
     * Rounds the width-to-height ratio up and returns at least 1. For example, 1000 and 300 give
     * 3.33, which becomes 4. A height of 0 or less returns 1, and a negative width also ends at 1.
     */
    public static int computeSampleSize(float outWidth, float outHeight) {
        if (outHeight <= 0) {
            return 0x1;
        }
        return Math.max(0x1, (int) Math.ceil(outWidth / outHeight));
    }

    /**
     * Accepts the same names as toKotlinShortName, and the last dot-separated part of each result
     * equals that method's answer. For example, "java.util.Map$Entry" gives
     * "kotlin.collections.Map.Entry". Unknown names give null.
     */
    public static String toKotlinFqName(String str) {
        switch (str) {
            case "java.lang.Object":
                return "kotlin.Any";
            case "java.lang.CharSequence":
                return "kotlin.CharSequence";
            case "java.lang.Iterable":
                return "kotlin.collections.Iterable";
            case "java.util.Collection":
                return "kotlin.collections.Collection";
            case "java.util.List":
                return "kotlin.collections.List";
            case "java.util.ListIterator":
                return "kotlin.collections.ListIterator";
            case "java.util.Iterator":
                return "kotlin.collections.Iterator";
            case "java.util.Set":
                return "kotlin.collections.Set";
            case "java.util.Map":
                return "kotlin.collections.Map";
            case "java.util.Map$Entry":
                return "kotlin.collections.Map.Entry";
            case "java.lang.Cloneable":
                return "kotlin.Cloneable";
            case "java.lang.Comparable":
                return "kotlin.Comparable";
            case "java.lang.Enum":
                return "kotlin.Enum";
            case "java.lang.annotation.Annotation":
                return "kotlin.Annotation";
            case "java.lang.String":
                return "kotlin.String";
            case "java.lang.Number":
                return "kotlin.Number";
            case "java.lang.Throwable":
                return "kotlin.Throwable";
            case "java.lang.Byte":
                return "kotlin.Byte";
            case "java.lang.Short":
                return "kotlin.Short";
            case "java.lang.Integer":
                return "kotlin.Int";
            case "java.lang.Long":
                return "kotlin.Long";
            case "java.lang.Character":
                return "kotlin.Char";
            case "java.lang.Float":
                return "kotlin.Float";
            case "java.lang.Double":
                return "kotlin.Double";
            case "java.lang.Boolean":
                return "kotlin.Boolean";
            case "kotlin.jvm.functions.Function0":
                return "kotlin.Function0";
            case "kotlin.jvm.functions.Function1":
                return "kotlin.Function1";
            case "kotlin.jvm.functions.Function2":
                return "kotlin.Function2";
            case "kotlin.jvm.functions.Function3":
                return "kotlin.Function3";
            case "kotlin.jvm.functions.Function4":
                return "kotlin.Function4";
            case "kotlin.jvm.functions.Function5":
                return "kotlin.Function5";
            case "kotlin.jvm.functions.Function6":
                return "kotlin.Function6";
            case "kotlin.jvm.functions.Function7":
                return "kotlin.Function7";
            case "kotlin.jvm.functions.Function8":
                return "kotlin.Function8";
            case "kotlin.jvm.functions.Function9":
                return "kotlin.Function9";
            case "kotlin.jvm.functions.Function10":
                return "kotlin.Function10";
            case "kotlin.jvm.functions.Function11":
                return "kotlin.Function11";
            case "kotlin.jvm.functions.Function12":
                return "kotlin.Function12";
            case "kotlin.jvm.functions.Function13":
                return "kotlin.Function13";
            case "kotlin.jvm.functions.Function14":
                return "kotlin.Function14";
            case "kotlin.jvm.functions.Function15":
                return "kotlin.Function15";
            case "kotlin.jvm.functions.Function16":
                return "kotlin.Function16";
            case "kotlin.jvm.functions.Function17":
                return "kotlin.Function17";
            case "kotlin.jvm.functions.Function18":
                return "kotlin.Function18";
            case "kotlin.jvm.functions.Function19":
                return "kotlin.Function19";
            case "kotlin.jvm.functions.Function20":
                return "kotlin.Function20";
            case "kotlin.jvm.functions.Function21":
                return "kotlin.Function21";
            case "kotlin.jvm.functions.Function22":
                return "kotlin.Function22";
            case "kotlin.jvm.internal.StringCompanionObject":
                return "kotlin.String.Companion";
            case "kotlin.jvm.internal.EnumCompanionObject":
                return "kotlin.Enum.Companion";
            case "kotlin.jvm.internal.LongCompanionObject":
                return "kotlin.Long.Companion";
            case "kotlin.jvm.internal.IntCompanionObject":
                return "kotlin.Int.Companion";
            case "kotlin.jvm.internal.ShortCompanionObject":
                return "kotlin.Short.Companion";
            case "kotlin.jvm.internal.ByteCompanionObject":
                return "kotlin.Byte.Companion";
            case "kotlin.jvm.internal.CharCompanionObject":
                return "kotlin.Char.Companion";
            case "kotlin.jvm.internal.FloatCompanionObject":
                return "kotlin.Float.Companion";
            case "kotlin.jvm.internal.DoubleCompanionObject":
                return "kotlin.Double.Companion";
            case "kotlin.jvm.internal.BooleanCompanionObject":
                return "kotlin.Boolean.Companion";
            case "byte":
                return "kotlin.Byte";
            case "short":
                return "kotlin.Short";
            case "int":
                return "kotlin.Int";
            case "long":
                return "kotlin.Long";
            case "float":
                return "kotlin.Float";
            case "double":
                return "kotlin.Double";
            case "boolean":
                return "kotlin.Boolean";
            case "char":
                return "kotlin.Char";
        }
        return null;
    }

    public static int compareByPosition(String label, String token, String query, String path, String selectedToken, Collator collator) {
        // Ranks both token and path by where selectedToken appears in them. If the ranks differ,
        // an absent match (-1) sorts after a present one, and otherwise 0 comes before 1. For
        // example, token "mail", path "com.x.mail" and selectedToken "mail" give ranks 0 and 1, so
        // the result is -1. Equal ranks fall back to the collator comparing label with query.
        int rank1 = comparePathPosition(token, selectedToken);
        int rank2 = comparePathPosition(path, selectedToken);
        if (rank1 != rank2) {
            if (rank1 == -1) return 1;
            if (rank2 == -1) return -1;
            return Integer.compare(rank1, rank2);
        }
        return collator.compare(label, query);
    }

    public static byte[] deflate(byte[] data) throws IOException {
        // Level 1 favours speed over size. try-with-resources closes the stream, which finishes
        // the compressed output, before finally ends the Deflater. DeflaterOutputStream does not
        // end a Deflater that was passed in, so the explicit end frees its native memory.
        Deflater deflater = new Deflater(0x1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOut = new DeflaterOutputStream(out, deflater)) {
            deflaterOut.write(data);
        } finally {
            deflater.end();
        }
        return out.toByteArray();
    }

    /**
     * i2 is the lower bound and 1073741823 (2^30 - 1) the fixed upper bound. For example, (5, 10)
     * gives 10 and (2000000000, 10) gives 1073741823. A lower bound above the maximum is reported
     * and yields 0.
     */
    public static int clampToMaxCapacity(int i, int i2) {
        if (i2 > 1073741823) {
            Logger3.reportError(String.format("min (%s) must be less than or equal to max (%s)", i2, 1073741823));
            return 0;
        }
        return Math.min(Math.max(i, i2), 1073741823);
    }

    public static final Object runBlockingWithContext(FoldOperation foldOperation, ContextHolder contextHolder) {
        // One ExceptionHandlerBase, built from the holder and its context, is passed as both of
        // the first two arguments to startUndispatched.
        ExceptionHandlerBase exceptionHandlerBase = new ExceptionHandlerBase(contextHolder, contextHolder.getContext());
        return ThemePackageUtils.startUndispatched(exceptionHandlerBase, exceptionHandlerBase, foldOperation);
    }

    public static String buildMetroJson(String existingMetro, MetroTile tile) {
        // The rest of the root object is kept, but the "metro" object is rebuilt from the tile,
        // and only "bg" is copied from the old one. buildWidgetModel reads these keys back: locked
        // becomes "dynamic", hidden becomes "hide_icon_name", iconTint becomes "color", badgeCount
        // becomes "custom_color" and activityName becomes "cfg". A null color is left out instead
        // of being written as null.
        JSONObject obj = parseJsonOrEmpty(existingMetro);
        JSONObject metro = new JSONObject();
        try {
            TileKind kind = tile.target;
            String type = tile.activityName;
            metro.put("kind", kind.name().toLowerCase(Locale.ROOT));
            metro.put("size", tile.shape.name());
            metro.put("dynamic", tile.locked);
            metro.put("hide_icon_name", tile.hidden);
            Integer icon = tile.iconTint;
            if (icon != null) metro.put("color", icon.intValue());
            Integer bg = tile.badgeCount;
            if (bg != null) metro.put("custom_color", bg.intValue());
            if (!TextUtils.isEmpty(type)) {
                // activityName must hold JSON object text. If it does not, the JSONException skips
                // the put below, so the returned string still carries the old "metro" object.
                metro.put("cfg", new JSONObject(type));
            }
            // Preserve bg from the original metro
            JSONObject original = parseJsonOrEmpty(existingMetro).optJSONObject("metro");
            if (original != null && original.has("bg")) {
                metro.put("bg", original.get("bg"));
            }
            obj.put("metro", metro);
        } catch (JSONException ignored) {}
        return obj.toString();
    }

    public static DropResult checkCapacity(Context context, WorkspaceManager workspaceModel, int i) {
        GuidePosition limits = computeCapacityBudget(context, workspaceModel);
        boolean allowed = true;
        // Adding zero or fewer units is always allowed, though the budget is still computed.
        // Otherwise the drop fits when used + i <= budget. For example, with a budget of 24 and 20
        // used, adding 4 fits and adding 5 gives "capacity_budget_exceeded".
        if (i > 0) {
            int additionalSpanUnits = limits.length;
            int budget = limits.position;
            allowed = additionalSpanUnits + i <= budget;
            return new DropResult(
                    allowed ? null : "capacity_budget_exceeded", 6);
        }

        return new DropResult(null, 6);
    }

    public static DropResult evaluateCapacityDrop(BaseActivity homeActivity, AlignGridContainer targetPage, Stack<DrawerItem> stack) {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(homeActivity, "GlanceCapacityPolicy.evaluateDrop", true);
        // Only a page for which isPreviewPage holds is limited. A drop anywhere else is allowed.
        if (!isPreviewPage(targetPage)) {
            computeCapacityBudget(homeActivity, model);
            return new DropResult(null, 6);
        }
        int span = 0;
        for (DrawerItem selectable : stack) {
            if (selectable != null) {
                if (selectable instanceof PreviewWidgetView) {
                    AppWidgetProviderInfo providerInfo =
                            ((PreviewWidgetView) selectable).getAppWidgetProviderInfo();
                    if (providerInfo != null) {
                        // Widget previews are sized from the provider's minimum width and height,
                        // passed through AppUtils5.dpToPx and WidgetUtils.computeSpan and floored
                        // at one cell.
                        int int1 = Math.max(1, WidgetUtils.computeSpan(AppUtils5.dpToPx(providerInfo.minWidth)));
                        int int2 = Math.max(1, WidgetUtils.computeSpan(AppUtils5.dpToPx(providerInfo.minHeight)));
                        if (targetPage.getGridInfo() != null) {
                            // When the page has grid info, the span is capped to the grid, and
                            // clampRect's position and length are read as columns and rows. This
                            // keeps an oversized widget from costing more than the page can hold.
                            GuidePosition clamp = LauncherUtils5.clampRect(targetPage.getGridInfo().getGridCol(), targetPage.getGridInfo().getGridRow(), int1, int2);
                            int a = clamp.position;
                            int changedDirection = clamp.length;
                            span += getSpanUnits(a, changedDirection);
                        } else {
                            span += getSpanUnits(int1, int2);
                        }
                    }
                } else if (selectable instanceof Deletable) {
                    // Items already on the target page don't count.
                    Deletable deletable = (Deletable) selectable;
                    // A Deletable that is not a DrawerItem has no parent page to compare, so it is
                    // always counted. Only the same item types as computeCapacityBudget add units,
                    // so both counts agree.
                    if (!(deletable instanceof DrawerItem) || !(((DrawerItem) deletable).getParentPage() == targetPage)) {
                        LauncherItemEntity mc = deletable.getMetaData();
                        if (mc != null) {
                            int spanX = Math.max(1, Math.round(mc.spanH));
                            int spanY = Math.max(1, Math.round(mc.spanV));
                            if (mc.itemType == 20000 || mc.itemType == 20001
                                    || mc.itemType == 2001 || AppUiHelper.isUserCode(mc.itemType)) {
                                span += getSpanUnits(spanX, spanY);
                            }
                        }
                    }
                }
            }
        }
        return checkCapacity(homeActivity, model, span);
    }

    public static EffectAvailability checkWallpaperRequirement(int durationMs, HomeLayoutState state) {
        boolean blurEnabled = state.createTaskbar;
        // The input is first passed through ProviderUtils.sanitizeMode. Mode 2 requires
        // createTaskbar. Mode 1 requires seedHome or createTaskbar. Every other mode is available
        // with reason "none".
        int requestedMode = ProviderUtils.sanitizeMode(durationMs);
        if (requestedMode == 2 && !blurEnabled) {
            return new EffectAvailability(false, "needs_wallpaper_data");
        }
        if (requestedMode == 1 && !state.seedHome && !blurEnabled) {
            return new EffectAvailability(false, "needs_blur_or_data");
        }
        return new EffectAvailability(true, "none");
    }

    public static MetroTile buildWidgetModel(LauncherItemEntity gridItem) {
        // Reverses buildMetroJson. Missing or malformed stored JSON gives a null metro, and every
        // field then keeps the defaults below.
        JSONObject metro = parseJsonOrEmpty(gridItem.core).optJSONObject("metro");

        int gridWidth = Math.round(gridItem.spanH);
        int gridHeight = Math.round(gridItem.spanV);

        // The default shape is the DisplayMode whose columns and rows equal the rounded spans, and
        // S when none does.
        DisplayMode defaultShape = DisplayMode.S;
        for (DisplayMode preset : DisplayMode.values()) {
            if (preset.columns == gridWidth && preset.rows == gridHeight) {
                defaultShape = preset;
                break;
            }
        }

        TileKind kind;
        // Item type 209 is always FOLDER, and types 20000 and 20001 are always WIDGET, whatever
        // the stored "kind" says. Any other type reads "kind" case-insensitively and falls back to
        // APP when it is absent or unknown.
        if (gridItem.itemType == 209) {
            kind = TileKind.FOLDER;
        } else if (gridItem.itemType == 20000 || gridItem.itemType == 20001) {
            kind = TileKind.WIDGET;
        } else {
            String kindStr = metro == null ? null : metro.optString("kind", null);
            kind = TileKind.APP;
            if (kindStr != null) {
                for (TileKind tk : TileKind.values()) {
                    if (tk.name().equalsIgnoreCase(kindStr)) {
                        kind = tk;
                        break;
                    }
                }
            }
        }

        boolean locked = true;
        DisplayMode shape = defaultShape;
        boolean hidden = false;
        Integer iconTint = null;
        Integer badgeCount = null;
        String activityName = null;

        if (metro != null) {
            String sizeStr = metro.optString("size", null);
            if (sizeStr != null) {
                for (DisplayMode sm : DisplayMode.values()) {
                    if (sm.name().equalsIgnoreCase(sizeStr)) {
                        shape = sm;
                        break;
                    }
                }
            }
            // "dynamic" defaults to true. isNull is also true for an absent key, so a missing
            // color leaves iconTint null. A non-numeric value reads as 0 through optInt.
            locked = metro.optBoolean("dynamic", true);
            hidden = metro.optBoolean("hide_icon_name", false);
            if (!metro.isNull("color")) iconTint = metro.optInt("color");
            if (!metro.isNull("custom_color")) badgeCount = metro.optInt("custom_color");
            JSONObject cfg = metro.optJSONObject("cfg");
            if (cfg != null) activityName = cfg.toString();
        }

        // Widgets keep their real rounded span, floored at 1, while every other kind takes its
        // size from the chosen shape.
        return new MetroTile(
                gridItem.id, gridItem.itemType, gridItem.containerId,
                kind, shape,
                Math.round(gridItem.cellH), Math.round(gridItem.cellV),
                locked, iconTint, badgeCount,
                // The tile's component (MetroTile.label, which a tap and the app key read) is the
                // stored component column.
                gridItem.componentName, gridItem.getUserId(), gridItem.packageLabel,
                activityName,
                kind == TileKind.WIDGET ? Math.max(1, Math.round(gridItem.spanH)) : shape.columns,
                kind == TileKind.WIDGET ? Math.max(1, Math.round(gridItem.spanV)) : shape.rows,
                hidden
        );
    }

    public static Protocol parseProtocol(String str) {
        // Matching is exact and case-sensitive, so "HTTP/1.1" is not accepted. An unknown
        // identifier is reported and yields null, and a null argument throws.
        if (str.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        } else if (str.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        } else if (str.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        } else if (str.equals("h2")) {
            return Protocol.HTTP_2;
        } else if (str.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        } else if (str.equals("quic")) {
            return Protocol.QUIC;
        } else {
            Logger6.reportProtocolError("Unexpected protocol: ".concat(str));
            return null;
        }
    }

    public static Locale getCurrentLocale() {
        // Returns the first entry of the current configuration's locale list.
        // CoreApplication.instance must be set before this is called.
        return CoreApplication.instance.getResources().getConfiguration().getLocales().get(0);
    }

    public static final boolean isScopeActive(BuilderProvider scope) {
        JobHandle job = (JobHandle) scope.getBuilder().get(PreferencesSerializer.KIND_EIGHT);
        // A scope with no element under the key counts as active.
        return job != null ? job.isActive() : true;
    }

    public static boolean isExtendedFlag(int meta) {
        // Tests bit 15. For example, 32783 (0x800F) has it set and 15 does not.
        return (meta & 0x8000) != 0;
    }

    public static boolean isPreviewPage(ItemModel pageForItem) {
        // A null page, or a page without metadata, is never a match. Only page metadata with item
        // type 202 counts.
        LauncherItemEntity label = pageForItem != null ? pageForItem.getPageMeta() : null;
        return label != null && label.itemType == 202;
    }

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cached = appContext;
        Boolean bool;
        // The cache is used only when the stored Context is the same instance as this call's
        // application context. A different application context recomputes the answer.
        if ((cached != null) && (bool = cachedInstantApp) != null && cached == applicationContext) {
            return bool.booleanValue();
        }
        cachedInstantApp = null;
        // From API 26 the PackageManager answers. Before that, the answer is true only if the
        // named runtime class loads through the caller's class loader.
        if (LauncherCompatUtils.isApi26OrLater()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException ignored) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return cachedInstantApp;
    }

    public static boolean isSupportedWidgetType(int i) {
        // The values 0, 15, 255 and 33023 are always accepted. 32768 is accepted only on API 30
        // and later, and 32783 is rejected only on API 28 and 29. Every other value is refused.
        if (i == 15 || i == 255) {
            return true;
        }
        if (i == 32768) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if (i == 32783) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
        }
        return i == 33023 || i == 0;
    }

    public static final TaskDispatcher startBackgroundTask(PageManager pageManager, String str, SerialExecutor serialExecutor, LazyValue mutexStatesHandler) {
        UnitSingleton unitSingleton = UnitSingleton.INSTANCE;
        // pageManager and serialExecutor are null-checked, but str and mutexStatesHandler are
        // passed on unchecked.
        Objects.requireNonNull(pageManager);
        Objects.requireNonNull(serialExecutor);
        androidx.lifecycle.b lifecycleToken = new androidx.lifecycle.b(0);
        FutureCompleter completer = new FutureCompleter();
        ResultCollector cancellationFuture = new ResultCollector();
        // The completer is linked both ways. It holds the ResultCollector as its dependency and
        // the WeakFuture as its completer, and the WeakFuture is built around it.
        completer.dependency = cancellationFuture;
        WeakFuture future = new WeakFuture(completer);
        completer.completer = future;
        completer.tag = MathUtils.class;
        try {
            serialExecutor.execute(
                new DispatchTask(pageManager, str, mutexStatesHandler, lifecycleToken, completer, 9));
            // The tag switches from MathUtils.class to the unit singleton only after execute
            // accepts the task. If execute throws, for example on rejection, the exception is set
            // on the future instead.
            completer.tag = unitSingleton;
        } catch (Exception exception) {
            future.setException(exception);
        }
        return new TaskDispatcher(9);
    }

}
