/*
 * Static helpers for launcher colors, bitmap blurring, JSON access, app-list building,
 * overflow-checked long math, socket stream wrapping and level-gated logging. Color helpers share
 * one lookup order: a color chosen on the settings screen, then the stored theme color, then the
 * theme's colorPrimary. blurBitmap shrinks a bitmap and runs blurHorizontal and blurVertical over
 * its pixel array in turn. buildSortedAppList and countAppsByUser filter items through AppFilter
 * and key them by getAppKey.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ImageUtils {

    public static final DepthComparator cacheHolder;
    public static final com.google.crypto.tink.internal.PrimitiveConstructor registry;
    public static final com.google.crypto.tink.internal.KeyCreator<com.google.crypto.tink.aead.XAesGcmParameters> dataCache;
    public static final ObjectPool typeRegistry;
    /**
     * Minimum android.util.Log priority the log helpers emit; at the initial 7, info (4), warnings
     * (5) and errors (6) are all suppressed until it is lowered.
     */
    public static int logLevel;
    public static Context appContext;
    public static Boolean instantAppCache;

    static {
        ImageUtils.logLevel = 7;
        cacheHolder = new DepthComparator(13);
        // A second copy of LauncherUtils2's X-AES-GCM key creator and primitive constructor (one copy is built).
        dataCache = LauncherUtils2.cache;
        registry = LauncherUtils2.typeRegistry;
        typeRegistry = new ObjectPool(11);
    }

    public static void preloadConstants() {
    }

    public abstract void drawAt(final com.google.android.material.shape.ShapePath surface, final float n, final float n2);

    /**
     * Colors outside the popular palette match when their BackupUtils2.toOpaqueColor forms are
     * equal; otherwise both must map to the same palette index, so a palette color never matches
     * one outside it.
     */
    public static boolean isSameColor(final int n, final int n2) {
        final int popularColorIndex = BackupUtils2.findPopularColorIndex(n);
        final int popularColorIndex2 = BackupUtils2.findPopularColorIndex(n2);
        if (popularColorIndex < 0 && popularColorIndex2 < 0) {
            if (BackupUtils2.toOpaqueColor(n) != BackupUtils2.toOpaqueColor(n2)) {
                return false;
            }
        } else if (popularColorIndex != popularColorIndex2) {
            return false;
        }
        return true;
    }

    /**
     * Synchronized so the cached answer and its context are read and replaced together; it is
     * recomputed when either cache field is null or the application context has changed.
     */
    public static synchronized boolean isInstantApp2(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (ImageUtils.appContext == null || ImageUtils.instantAppCache == null || ImageUtils.appContext != applicationContext) {
            ImageUtils.instantAppCache = null;
            // From API 26 the PackageManager answers directly; earlier releases count as instant
            // only if the instant-apps runtime class loads through this context's class loader.
            if (LauncherCompatUtils.isApi26OrLater()) {
                ImageUtils.instantAppCache = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    ImageUtils.instantAppCache = true;
                }
                catch (ClassNotFoundException ex) {
                    ImageUtils.instantAppCache = false;
                }
            }
            ImageUtils.appContext = applicationContext;
        }
        return ImageUtils.instantAppCache;
    }

    /**
     * Returns 2 when either flag is set or value lies in 1..128; otherwise 3, e.g. value 0 or 200
     * with both flags clear.
     */
    public static int pickMode(final ConsentState consentState) {
        int n = 2;
        if (!consentState.firstFlag && !consentState.secondFlag) {
            final int c = consentState.value;
            if (c > 0 && c <= 128) {
                return n;
            }
            n = 3;
        }
        return n;
    }

    /**
     * True only for an error that has a cause and whose message contains "getsockname failed"; a
     * matching message without a cause returns false.
     */
    public static final boolean isGetsocknameFailure(final AssertionError assertionError) {
        final Logger logger = OkioLogHolder.logger;
        if (assertionError.getCause() != null) {
            final String message = assertionError.getMessage();
            if (message != null ? message.contains("getsockname failed") : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for null or empty input, for JSON that is not an object such as "[1]", and for
     * any runtime exception the parser throws.
     */
    public static JsonObject parseObject(final String s) {
        if (s == null || s.length() == 0) {
            return null;
        }
        try {
            final JsonElement r = JsonParser.parseString(s);
            if (r instanceof JsonObject) {
                return r.getAsJsonObject();
            }
            return null;
        }
        catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Codes outside the six cases return the supplied fallback, e.g. 7 with SRC_IN yields SRC_IN.
     */
    public static PorterDuff.Mode toPorterDuffMode(final int n, final PorterDuff.Mode mode) {
        switch (n) {
            case 3: {
                return PorterDuff.Mode.SRC_OVER;
            }
            default: {
                return mode;
            }
            case 5: {
                return PorterDuff.Mode.SRC_IN;
            }
            case 9: {
                return PorterDuff.Mode.SRC_ATOP;
            }
            case 14: {
                return PorterDuff.Mode.MULTIPLY;
            }
            case 15: {
                return PorterDuff.Mode.SCREEN;
            }
            case 16: {
                return PorterDuff.Mode.ADD;
            }
        }
    }

    /**
     * A color found in the popular palette is swapped for the current theme palette's entry at the
     * same index; other colors, or indexes past the loaded array, go through
     * adjustForDarkBackground.
     */
    public static int resolveColor(final int n) {
        final int popularColorIndex = BackupUtils2.findPopularColorIndex(n);
        if (popularColorIndex >= 0) {
            final DnaLauncherApp instance = DnaLauncherApp.instance;
            final int[] array = (instance == null) ? new int[0] : BackupUtils2.loadPopularThemeColors(instance, false);
            Integer value = null;
            if (popularColorIndex >= 0 && popularColorIndex < array.length) {
                value = array[popularColorIndex];
            }
            if (value != null) {
                return value;
            }
        }
        return BackupUtils2.adjustForDarkBackground(n);
    }

    /**
     * floorMod wraps any index, negative included, into the palette: with 5 colors, 7 picks entry
     * 2 and -1 picks entry 4. An empty palette returns -1.
     */
    public static int pickColorAt(final Context context, final int n) {
        final int[] popularThemeColors = BackupUtils2.getPopularThemeColors(context);
        if (popularThemeColors.length == 0) {
            return -1;
        }
        return popularThemeColors[Math.floorMod(n, popularThemeColors.length)];
    }

    /**
     * Priority is a visible settings-screen color, then the stored theme color if set and visible,
     * then the theme's primary color; every path ends in resolveThemeColor.
     */
    public static int getThemeColor(final Context context) {
        final Integer launcherSettingsColor = findLauncherSettingsColor(context);
        if (launcherSettingsColor != null && BackupUtils2.isVisibleColor(launcherSettingsColor)) {
            return BackupUtils2.resolveThemeColor(context, launcherSettingsColor);
        }
        final int defaultPrimaryColor = getDefaultPrimaryColor(context);
        int n = defaultPrimaryColor;
        try {
            if (((ServiceRegistry) AppComponents.components.serviceContainer).get(LauncherPreferences.class).hasThemeColor()) {
                final int themeColor = LauncherPreferences.getThemeColor();
                n = defaultPrimaryColor;
                if (BackupUtils2.isVisibleColor(themeColor)) {
                    n = themeColor;
                }
            }
        }
        catch (RuntimeException ex) {
            n = defaultPrimaryColor;
        }
        return BackupUtils2.resolveThemeColor(context, n);
    }

    public static int getDefaultPrimaryColor(final Context context) {
        // Reads the theme's colorPrimary attribute, using rgb(28, 20, 120) when the theme does not
        // define it, then passes it through BackupUtils2.toOpaqueColor.
        return BackupUtils2.toOpaqueColor(com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorPrimary, Color.rgb(28, 20, 120)));
    }

    /**
     * Same priority as getThemeColor, but candidates go through toOpaqueColor instead of
     * resolveThemeColor, and any runtime exception falls through to the default primary color.
     */
    public static int getThemeColorRgb(final Context context) {
        final Integer launcherSettingsColor = findLauncherSettingsColor(context);
        if (launcherSettingsColor != null && BackupUtils2.isVisibleColor(launcherSettingsColor)) {
            return BackupUtils2.toOpaqueColor(launcherSettingsColor);
        }
        try {
            final LauncherPreferences launcherPreferences = ((ServiceRegistry) AppComponents.components.serviceContainer).get(LauncherPreferences.class);
            if (launcherPreferences.hasThemeColor()) {
                final int themeColor = LauncherPreferences.getThemeColor();
                if (BackupUtils2.isVisibleColor(themeColor)) {
                    return BackupUtils2.toOpaqueColor(themeColor);
                }
            }
        }
        catch (RuntimeException ex) {}
        return getDefaultPrimaryColor(context);
    }

    // Walks the context wrappers up to a LauncherSettings screen, if any.
    public static Integer findLauncherSettingsColor(Context context) {
        Context baseContext;
        // The walk ends at a null context, at the first LauncherSettings whether or not it yields
        // a color, at a non-wrapper, or at a wrapper whose base context is itself.
        for (; context != null; context = baseContext) {
            if (context instanceof LauncherSettings) {
                final SettingsController2 controller = ((LauncherSettings) context).controller;
                if (controller != null) {
                    final Integer pendingPageId = controller.pendingPageId;
                    // A pending page id wins over the current one; only a studio page yields a
                    // color, and that color is the controller's currentPageId value.
                    if (SettingsController2.isStudioPage(pendingPageId == null ? controller.currentPageIdOrNull() : pendingPageId)) {
                        return controller.currentPageId;
                    }
                }
                break;
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                break;
            }
        }
        return null;
    }

    public static int clampPercent(final int n) {
        return Math.max(0, Math.min(100, n));
    }

    /**
     * b picks palette-aware resolveColor over resolveThemeColor; the color is made fully opaque,
     * then blended with factor 0.88 against setting_group_bg in dark mode, or 0.86 against -1
     * (opaque white) otherwise.
     */
    public static int blendWithBackground(final Context context, final int n, final boolean b) {
        int resolveColor;
        if (b) {
            resolveColor = resolveColor(n);
        }
        else {
            resolveColor = BackupUtils2.resolveThemeColor(context, n);
        }
        final boolean darkMode = BackupUtils2.isDarkMode(context);
        final int n2 = darkMode ? context.getColor(R.color.setting_group_bg) : -1;
        return ColorMath.blend(ColorMath.withAlpha(resolveColor, 255), darkMode ? 0.88f : 0.86f, n2);
    }

    /**
     * One SocketWrapper is passed to both TimeoutSink layers; requireNonNull turns a null output
     * stream into an exception.
     */
    public static final TimeoutSink createOutputStreamPair(final Socket socket) throws IOException {
        final Logger logger = OkioLogHolder.logger;
        final SocketWrapper socketWrapper = new SocketWrapper(socket);
        return new TimeoutSink(socketWrapper, new TimeoutSink(Objects.requireNonNull(socket.getOutputStream()), socketWrapper));
    }

    /**
     * Sorts in place by three ListFactory keys; INSTALL_TIME first orders by a descending long key
     * and USAGE by a descending int key, while any other order, such as NAME, uses the three keys
     * alone.
     */
    public static void sortApps(final ArrayList list, final SortOrder obj) {
        Comparator comparator = Comparator.comparing(new ListFactory(3)).thenComparing(new ListFactory(4)).thenComparing(new ListFactory(5));
        if (obj == SortOrder.INSTALL_TIME) {
            comparator = Comparator.comparingLong(new LongKeyExtractor(1)).reversed().thenComparing(comparator);
        }
        else if (obj == SortOrder.USAGE) {
            comparator = Comparator.comparingInt(new IntKeyExtractor(0)).reversed().thenComparing(comparator);
        }
        list.sort(comparator);
    }

    /** The socket's input as a source whose reads time out with the socket (okio's own). */
    public static final okio.Source createInputStreamPair(final Socket socket) throws IOException {
        return okio.Okio.source(socket);
    }

    /**
     * Emits only when logLevel is at most 5 (Log.WARN); the exception variant below shares the
     * gate.
     */
    public static void logWarning(final String s, final String s2) {
        if (ImageUtils.logLevel <= 5) {
            Log.w(s, s2);
        }
    }

    public static void logWarningWithException(final String s, final String s2, final Exception ex) {
        if (ImageUtils.logLevel <= 5) {
            Log.w(s, s2, ex);
        }
    }

    /**
     * Packages the level, exception, message and arguments into a TaskRunner2 and hands it, with
     * the caller's current trace span, to the executor.
     */
    public static final void logAsync(final Level level, final Executor executor, final Exception ex, final String s, final Object... array) {
        final TaskRunner2 dispatchTask2 = new TaskRunner2(level, ex, s, array, 19, false);
        final int seed = RequestFactory.seed;
        final TraceSpan span = TraceManager.current();
        final TaskGuard valueHolder4 = new TaskGuard(0);
        executor.execute(new DispatchTask2(valueHolder4, span, dispatchTask2, 1));
    }

    /**
     * The property name is the field's number as a decimal string, e.g. field 3 becomes "3", and
     * the value is value.a formatted by TimeDefaults.format.
     */
    public static final void putEncodedValue(final JsonObjectWrapper json, final dramerex.pr0 field, final dramerex.nw2 value) {
        json.addProperty(String.valueOf(field.getNumber()), TimeDefaults.format(value.a));
    }

    /**
     * SHA-1 over a fixed four-byte prefix followed by both inputs; the result is five bytes, a
     * zero byte followed by the first four digest bytes.
     */
    public static final byte[] computeSha1Key(final byte[] input, final byte[] input2) throws NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("SHA-1");
        instance.update(new byte[] { 0, 0, 0, 16 });
        instance.update(input);
        instance.update(input2);
        final byte[] digest = instance.digest();
        if (digest.length < 4) {
            return null;
        }
        return new byte[] { 0, digest[0], digest[1], digest[2], digest[3] };
    }

    /**
     * Returns "scope:name" when name is set, otherwise the app's key, or "" when that is null;
     * callers skip empty keys.
     */
    public static String getAppKey(final LauncherAppItem appLabel) {
        if (!TextUtils.isEmpty(appLabel.name)) {
            return appLabel.scope + ":" + appLabel.name;
        }
        String s;
        if ((s = appLabel.appKey) == null) {
            s = "";
        }
        return s;
    }

    // Box blur along each row.
    public static void blurHorizontal(final int n, final int n2, final int n3, final int[] array, final int[] array2) {
        // n is the row width, n2 the row count and n3 the radius, so each output averages 2*n3+1
        // pixels, with edge pixels repeated through clampIndex. Output alpha is always 0xFF, and
        // array2 must hold at least n entries.
        final int n4 = n3 * 2 + 1;
        for (int i = 0; i < n2; ++i) {
            int n5 = i * n;
            int j = -n3;
            int n6 = 0;
            int n7 = 0;
            int n8 = 0;
            while (j <= n3) {
                final int n9 = array[clampIndex(j, n) + n5];
                n6 += (n9 >> 16 & 0xFF);
                n7 += (n9 >> 8 & 0xFF);
                n8 += (n9 & 0xFF);
                ++j;
            }
            // After writing pixel k, the window adds the pixel at k+n3+1 and drops the one at
            // k-n3. Radius 1 on channel values 30, 60, 90 sums 120, 180, 240, giving 40, 60, 80.
            for (int k = 0; k < n; ++k) {
                array2[k] = (0xFF000000 | n6 / n4 << 16 | n7 / n4 << 8 | n8 / n4);
                final int n10 = array[clampIndex(k + n3 + 1, n) + n5];
                final int n11 = array[clampIndex(k - n3, n) + n5];
                n6 += (n10 >> 16 & 0xFF) - (n11 >> 16 & 0xFF);
                n7 += (n10 >> 8 & 0xFF) - (n11 >> 8 & 0xFF);
                n8 += (n10 & 0xFF) - (n11 & 0xFF);
            }
            // The row is copied back at once because array2 is reused for the next row;
            // blurVertical then reads the horizontally blurred pixels.
            System.arraycopy(array2, 0, array, n5, n);
        }
    }

    // Box blur along each column.
    public static void blurVertical(final int n, final int n2, final int n3, final int[] array, final int[] array2) {
        // Column counterpart of blurHorizontal with the same window and edge rules; pixel (x, y)
        // sits at y*n+x, and array2 must hold at least n2 entries.
        final int n4 = n3 * 2 + 1;
        for (int i = 0; i < n; ++i) {
            int j = -n3;
            int n5 = 0;
            int n6 = 0;
            int n7 = 0;
            while (j <= n3) {
                final int n8 = array[clampIndex(j, n2) * n + i];
                n5 += (n8 >> 16 & 0xFF);
                n6 += (n8 >> 8 & 0xFF);
                n7 += (n8 & 0xFF);
                ++j;
            }
            for (int k = 0; k < n2; ++k) {
                array2[k] = (0xFF000000 | n5 / n4 << 16 | n6 / n4 << 8 | n7 / n4);
                final int n9 = array[clampIndex(k + n3 + 1, n2) * n + i];
                final int n10 = array[clampIndex(k - n3, n2) * n + i];
                n5 += (n9 >> 16 & 0xFF) - (n10 >> 16 & 0xFF);
                n6 += (n9 >> 8 & 0xFF) - (n10 >> 8 & 0xFF);
                n7 += (n9 & 0xFF) - (n10 & 0xFF);
            }
            for (int l = 0; l < n2; ++l) {
                array[l * n + i] = array2[l];
            }
        }
    }

    /**
     * Clamps into 0..n2-1, e.g. -3 gives 0 and 12 with n2 10 gives 9.
     */
    public static int clampIndex(final int n, final int n2) {
        if (n < 0) {
            return 0;
        }
        if (n >= n2) {
            return n2 - 1;
        }
        return n;
    }

    /**
     * n is the downscale factor and bitmap2 the blur radius, both raised to at least 1; a
     * 1080x1920 bitmap with n 8 becomes 135x240. The result stays at that reduced size, and the
     * input is never recycled here.
     */
    public static Bitmap blurBitmap(final Bitmap bitmap, final int n, final int bitmap2) {
        try {
            final int width = bitmap.getWidth();
            final int max = Math.max(n, 1);
            final int max2 = Math.max(1, bitmap.getHeight() / max);
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / max), max2, true);
            final Bitmap copy = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The scaled intermediate is freed only when it is neither the copy nor the caller's
            // bitmap, which createScaledBitmap may return as is.
            if (scaledBitmap != copy && scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
            Object o = null;
            if (copy != null) {
                final int width2 = copy.getWidth();
                final int height2 = copy.getHeight();
                final int[] pixels = new int[width2 * height2];
                copy.getPixels(pixels, 0, width2, 0, 0, width2, height2);
                final int i = Math.max(1, bitmap2);
                final int[] array = new int[Math.max(width2, height2)];
                for (int j = 0; j < 2; ++j) {
                    blurHorizontal(width2, height2, i, pixels, array);
                    blurVertical(width2, height2, i, pixels, array);
                }
                copy.setPixels(pixels, 0, width2, 0, 0, width2, height2);
                o = copy;
            }
            return (Bitmap)o;
        }
        catch (RuntimeException ex) {
            return null;
        }
        catch (OutOfMemoryError outOfMemoryError) {
            return null;
        }
    }

    /**
     * Maps each category id to its title; a later category with the same id replaces the earlier
     * title, and null or empty input gives an empty map.
     */
    public static HashMap toMapById(final List list) {
        final HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
        if (list == null || list.isEmpty()) {
            return hashMap;
        }
        for (final AppCategory appCategory : (List<AppCategory>) list) {
            hashMap.put(appCategory.categoryId, AppCategory.titleOf(CoreApplication.instance, appCategory));
        }
        return hashMap;
    }

    /**
     * Keeps accepted items with a non-empty key, one per key, labels each from the category title
     * map and sorts the result with SortOrder.NAME.
     */
    public static ArrayList buildSortedAppList(final List list, final HashMap map) {
        final LinkedHashMap<String, LauncherAppItem> obj = new LinkedHashMap<String, LauncherAppItem>();
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        for (final LauncherAppItem appLabel : (List<LauncherAppItem>) list) {
            if (!AppFilter.instance.accepts(appLabel)) {
                continue;
            }
            final String appKey = getAppKey(appLabel);
            if (TextUtils.isEmpty(appKey)) {
                continue;
            }
            final LauncherAppItem appLabel2 = obj.get(appKey);
            // Among items sharing a key, the first is kept unless a later one is preferred and the
            // kept one is not; a replacement keeps the key's original position.
            if (appLabel2 != null && (!appLabel.preferred || appLabel2.preferred)) {
                continue;
            }
            obj.put(appKey, appLabel);
        }
        final ArrayList<AdDisplayInfo> list2 = new ArrayList<AdDisplayInfo>();
        for (final LauncherAppItem appLabel3 : obj.values()) {
            String o;
            if ((o = (String)map.get(appLabel3.category)) == null) {
                o = "";
            }
            // The label is the category title, the item name alone when there is no title, or both
            // joined, e.g. "Games · Work"; an unnamed item gets just the title, possibly empty.
            String str = o;
            if (!TextUtils.isEmpty(appLabel3.name)) {
                if (TextUtils.isEmpty(str)) {
                    str = appLabel3.name;
                }
                else {
                    str = ConcatHelpers.builderOf(str, " \u00b7 ").append(appLabel3.name).toString();
                }
            }
            list2.add(new AdDisplayInfo(appLabel3, str));
        }
        sortApps(list2, SortOrder.NAME);
        return list2;
    }

    /**
     * Different signs cannot overflow; otherwise the sum must keep n's sign. Long.MAX_VALUE + 1
     * wraps to Long.MIN_VALUE and makes the condition false.
     */
    public static long safeAdd(final long n, final long n2) {
        final long n3 = n + n2;
        FontRequestCallback.checkNoOverflow((n ^ n2) < 0L | (n ^ n3) >= 0L, "checkedAdd", n, n2);
        return n3;
    }

    /**
     * Leading-zero counts of both values and their complements estimate the bits each operand
     * needs; a total above 65 means the product fits, so it is returned without checks.
     */
    public static long safeMultiply(final long n, final long n2) {
        final int leadingZeros = Long.numberOfLeadingZeros(n);
        final int n3 = Long.numberOfLeadingZeros(~n) + leadingZeros;
        final int n4 = Long.numberOfLeadingZeros(n2) + n3;
        final int n5 = Long.numberOfLeadingZeros(~n2);
        if (n4 + n5 > 65) {
            return n * n2;
        }
        // A total below 64 always means overflow; at 64 or 65 the product may still overflow, so
        // the negative-times-Long.MIN_VALUE case and a division round trip are checked.
        FontRequestCallback.checkNoOverflow(n4 + n5 >= 64, "checkedMultiply", n, n2);
        FontRequestCallback.checkNoOverflow(n >= 0L | n2 != Long.MIN_VALUE, "checkedMultiply", n, n2);
        final long n6 = n * n2;
        FontRequestCallback.checkNoOverflow(n == 0L || n6 / n == n2, "checkedMultiply", n, n2);
        return n6;
    }

    /**
     * Same-sign operands cannot overflow; otherwise the difference must keep n's sign. 0 -
     * Long.MIN_VALUE wraps to Long.MIN_VALUE and fails.
     */
    public static long safeSubtract(final long n, final long n2) {
        final long n3 = n - n2;
        FontRequestCallback.checkNoOverflow(((n ^ n2) >= 0L) | ((n ^ n3) >= 0L), "checkedSubtract", n, n2);
        return n3;
    }

    /**
     * Counts distinct non-empty keys per category among accepted items with an empty alias; a key
     * seen twice in one category counts once.
     */
    public static HashMap countAppsByUser(final List list) {
        final HashMap<Integer, HashSet<String>> hashMap = new HashMap<Integer, HashSet<String>>();
        if (list == null || list.isEmpty()) {
            return new HashMap();
        }
        for (final LauncherAppItem appLabel : (List<LauncherAppItem>) list) {
            if (AppFilter.instance.accepts(appLabel)) {
                if (TextUtils.isEmpty(appLabel.alias)) {
                    final String appKey = getAppKey(appLabel);
                    if (TextUtils.isEmpty(appKey)) {
                        continue;
                    }
                    HashSet<String> set = hashMap.get(appLabel.category);
                    if (set == null) {
                        set = new HashSet<String>();
                        hashMap.put(appLabel.category, set);
                    }
                    set.add(appKey);
                }
            }
        }
        final HashMap<Integer, Integer> obj = new HashMap<Integer, Integer>();
        for (final Map.Entry<Integer, HashSet<String>> entry : hashMap.entrySet()) {
            obj.put(entry.getKey(), entry.getValue().size());
        }
        return obj;
    }

    public static float dpToPx(final Context context, final int n) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n, context.getResources().getDisplayMetrics());
    }

    /**
     * Gated at logLevel 6 (Log.ERROR) or below; the throwable variant below shares the gate.
     */
    public static void logError(final String s, final String s2) {
        if (ImageUtils.logLevel <= 6) {
            Log.e(s, s2);
        }
    }

    public static void logErrorWithThrowable(final String s, final Throwable t, final String s2) {
        if (ImageUtils.logLevel <= 6) {
            Log.e(s, s2, t);
        }
    }

    public static AppCategory findById(final int n, final List list) {
        if (list != null) {
            if (!list.isEmpty()) {
                for (final AppCategory appCategory : (List<AppCategory>) list) {
                    if (appCategory.categoryId == n) {
                        return appCategory;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Prefers the android.R.id.content container under the root; otherwise the root itself if it
     * is a ViewGroup other than the view, else null.
     */
    public static ViewGroup findContentRoot(final View view) {
        final View rootView = view.getRootView();
        final ViewGroup viewGroup = (ViewGroup)rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView != view && rootView instanceof ViewGroup) {
            return (ViewGroup)rootView;
        }
        return null;
    }

    /**
     * Returns opaque black (-16777216, 0xFF000000) for luminance above 0.5 and opaque white (-1)
     * otherwise, so exactly 0.5 gets white.
     */
    public static int contrastColor(final int n) {
        if (ColorMath.luminance(n) > 0.5) {
            return -16777216;
        }
        return -1;
    }

    /**
     * The getClass calls throw NullPointerException for a null store or key; a stored null yields
     * the supplied default.
     */
    public static final Object getOrDefault(final PreferenceStore store, final StringKey key, final Serializable serializable) {
        store.getClass();
        key.getClass();
        final Object value = store.getValue(key);
        if (value == null) {
            return serializable;
        }
        return value;
    }

    /**
     * For a positive step, returns the largest value not above n that is congruent to i modulo the
     * step, e.g. i 3, n 10, step 4 gives 7; i at or past n returns n.
     */
    public static final int alignToStep(final int i, final int n, final int n2) {
        if (n2 > 0) {
            if (i >= n) {
                return n;
            }
            int n3;
            if ((n3 = n % n2) < 0) {
                n3 += n2;
            }
            int j;
            if ((j = i % n2) < 0) {
                j += n2;
            }
            int n4;
            if ((n4 = (n3 - j) % n2) < 0) {
                n4 += n2;
            }
            return n - n4;
        } else {
            if (n2 >= 0) {
                ErrorReporter.report("Step is zero.");
                return 0;
            }
            // A negative step gives the smallest value not below n congruent to i, e.g. i 10, n 3,
            // step -4 gives 6.
            if (i <= n) {
                return n;
            }
            int n5 = -n2;
            int k;
            if ((k = i % n5) < 0) {
                k += n5;
            }
            int l;
            if ((l = n % n5) < 0) {
                l += n5;
            }
            int n6;
            if ((n6 = (k - l) % n5) < 0) {
                n6 += n5;
            }
            return n + n6;
        }
    }

    /**
     * Gated at logLevel 4 (Log.INFO) or below, so suppressed at the initial level 7.
     */
    public static void logInfo(final String s, final String s2) {
        if (ImageUtils.logLevel <= 4) {
            Log.i(s, s2);
        }
    }

    /**
     * Returns 0 for a missing key, a non-primitive element or a value unreadable as an int, e.g.
     * "abc"; a stored 0 looks the same.
     */
    public static int getIntValue(final JsonObject json, final String s) {
        final JsonElement element = json.get(s);
        if (element != null && element instanceof JsonPrimitive) {
            try {
                return element.getAsInt();
            }
            catch (NumberFormatException ex2) {}
            catch (ClassCastException ex3) {}
            catch (IllegalStateException ex4) {}
            catch (UnsupportedOperationException ex) {}
        }
        return 0;
    }
}
