/*
 * Gathers static helpers: extractPaletteColors merges a seed color list with bitmap palette
 * swatches through addDistinctColor into three to five colors, getParentActivityName and its
 * callers build parent-activity Intents from manifest data, and the geometry helpers write
 * rectangles into caller-supplied float[4] arrays. It also holds Guava-style precondition checks
 * whose index messages come from buildIndexError, helpers for a compact hash table whose bucket
 * heads live in a byte, short or int array with one-based links, and hex and UTF-8 codecs. The
 * UTF-8 pair is the only instance code and switches on the variant fixed at construction, while
 * the plugin accessors go through getProductInfo, which fills the shared volatile productCache on
 * first use.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.common.base.Strings;
import com.lanravik.launcher.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WallpaperColorUtils {

    // 0 selects the array-based UTF-8 codec, any other value the charset/raw-write one.
    public final int variant;

    public WallpaperColorUtils(int variant) {
        this.variant = variant;
    }

    /**
     * Reached through getProductInfo by each plugin accessor below; null until the first
     * getProductInfo call fills it.
     */
    public static volatile ModuleList productCache;

    /**
     * Digit tables indexed by a nibble 0 to 15; bytesToUpperHex uses the upper-case one and
     * bytesToLowerHex the lower-case one.
     */
    public static final char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static int cachedMode = -1;
    public static final BoundedCache recentColorCache = new BoundedCache(5);

    public static final SwitchSupplier paletteCache = new SwitchSupplier(12);

    public static int defaultModeCount = 2;

    public static boolean initialized = false;
    public static long lastUpdateTime = 0L;

    /**
     * Wires an Arguments, ResultCollector and RequestResult together so each can reach the others,
     * runs the request and returns the RequestResult whether or not it failed. The tag starts as
     * the request's class and is replaced by evaluate's return value only when that is non-null;
     * an Exception from evaluate is recorded through setException instead of propagating, while
     * Errors still escape.
     */
    public static RequestResult executeRequest(Evaluator request) {
        Arguments args = new Arguments();
        ResultCollector collector = new ResultCollector();
        args.collector = collector;
        RequestResult result = new RequestResult(args);
        args.result = result;
        args.tag = request.getClass();
        try {
            Object res = request.evaluate(args);
            if (res != null) {
                args.tag = res;
            }
        } catch (Exception e) {
            result.setException(e);
        }
        return result;
    }

    /**
     * Prefers the activity's own getParentActivityIntent; otherwise reads the parent class from
     * the manifest. If that parent has no declared parent of its own, the result is a
     * main-activity Intent for it, else a plain explicit component Intent. A missing manifest
     * entry for the current activity becomes IllegalArgumentException, while a missing entry for
     * the parent is logged and yields null.
     */
    static public Intent resolveParentIntent(AppCompatActivity activity) {
        Intent parent = activity.getParentActivityIntent();
        if (parent != null) {
            return parent;
        }
        String parentName;
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
            if (parentName == null) {
                return null;
            }
            final ComponentName target = new ComponentName(activity, parentName);
            try {
                // This second lookup only chooses the Intent form; if it throws, parentName still
                // holds the first lookup's class name, which the log message then reports.
                parentName = getParentActivityName(activity, target);
                parent = parentName == null ? Intent.makeMainActivity(target)
                        : new Intent().setComponent(target);
                return parent;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '"
                        + parentName + "' in manifest");
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Same resolution as resolveParentIntent for any component: the parent class is placed in
     * sourceActivity's package rather than the caller's, and NameNotFoundException from either
     * lookup reaches the caller.
     */
    static public Intent resolveParentIntentFor(AppCompatActivity activity, ComponentName sourceActivity)
            throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(activity, sourceActivity);
        if (parentName == null) {
            return null;
        }
        final ComponentName target =
                new ComponentName(sourceActivity.getPackageName(), parentName);
        Intent parent = getParentActivityName(activity, target) == null
                ? Intent.makeMainActivity(target)
                : new Intent().setComponent(target);
        return parent;
    }

    /**
     * Reads the parentActivityName attribute first and falls back to the
     * android.support.PARENT_ACTIVITY meta-data entry; returns null when neither is present.
     */
    static public String getParentActivityName(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        ActivityInfo info;
        // Only the flags passed to getActivityInfo depend on the SDK level; everything after this
        // is shared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            info = pm.getActivityInfo(componentName, 269222528);
        } else {
            info = pm.getActivityInfo(componentName, 787072);
        }
        String parentActivity = info.parentActivityName;
        if (parentActivity != null) {
            return parentActivity;
        }
        if (info.metaData == null) {
            return null;
        }
        parentActivity = info.metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity == null) {
            return null;
        }
        // A leading dot marks a name relative to the calling context's package, so
        // ".SettingsActivity" in package p becomes "p.SettingsActivity".
        if (parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }

    /**
     * Returns the system wallpaper's primary, secondary and tertiary colors as ARGB Integers in
     * that order, skipping absent ones, so the list has zero to three entries. Releases before
     * O_MR1, a RuntimeException from the lookup, a null WallpaperColors or a null primary each
     * give an empty list.
     */
    public static List getWallpaperPalette(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return Collections.emptyList();
        }
        WallpaperColors wallpaperColors;
        try {
            wallpaperColors = WallpaperColorsCompat.getWallpaperColors(WallpaperManager.getInstance(context));
        } catch (RuntimeException ex) {
            return Collections.emptyList();
        }
        if (wallpaperColors == null || wallpaperColors.getPrimaryColor() == null) {
            return Collections.emptyList();
        }
        ArrayList palette = new ArrayList(3);
        palette.add(Integer.valueOf(wallpaperColors.getPrimaryColor().toArgb()));
        Color secondary = wallpaperColors.getSecondaryColor();
        if (secondary != null) {
            palette.add(Integer.valueOf(secondary.toArgb()));
        }
        Color tertiary = wallpaperColors.getTertiaryColor();
        if (tertiary != null) {
            palette.add(Integer.valueOf(tertiary.toArgb()));
        }
        return palette;
    }

    // Adds the color unless the list is full or already holds a color closer than 44 in RGB distance.
    public static void addDistinctColor(int color, ArrayList arrayList) {
        // At five colors the list counts as full; this cap bounds extractPaletteColors' output to
        // at most five entries.
        if (arrayList.size() >= 5) {
            return;
        }
        // The forced-alpha form is both compared and stored, so later exact-match checks in
        // addColorIfAbsent see the same value.
        int colorWithForcedAlpha = ColorUtils.withForcedAlpha(color);
        for (Integer num2 : (ArrayList<Integer>) arrayList) {
            if (num2 != null) {
                int existing = ColorUtils3.normalizeColor(num2.intValue());
                int candidate = ColorUtils3.normalizeColor(colorWithForcedAlpha);
                int redDelta = Color.red(existing) - Color.red(candidate);
                int greenDelta = Color.green(existing) - Color.green(candidate);
                int blueDelta = Color.blue(existing) - Color.blue(candidate);
                // Distance is Euclidean over the normalized red, green and blue channels,
                // truncated to int: deltas 20, 30, 0 give sqrt(1300) = 36 and deltas 30, 30, 10
                // give sqrt(1900) = 43, both dropped, while 30, 30, 20 give sqrt(2200) = 46 and
                // pass. Null entries are skipped, not compared.
                if ((int) Math.sqrt(blueDelta * blueDelta + (greenDelta * greenDelta + redDelta * redDelta)) < 44) {
                    return;
                }
            }
        }
        arrayList.add(Integer.valueOf(colorWithForcedAlpha));
    }

    /**
     * A null swatch, as from a palette key with no match, is ignored; otherwise its rgb goes
     * through the distance filter.
     */
    public static void addSwatchColor(ArrayList arrayList, ColorSample paletteSwatch) {
        if (paletteSwatch == null) {
            return;
        }
        addDistinctColor(paletteSwatch.rgb, arrayList);
    }

    /**
     * Adds the forced-alpha color unless an exactly equal one is present, with no distance check
     * and no size cap, unlike addDistinctColor.
     */
    public static void addColorIfAbsent(int color, ArrayList arrayList) {
        int colorWithForcedAlpha = ColorUtils.withForcedAlpha(color);
        if (arrayList.contains(Integer.valueOf(colorWithForcedAlpha))) {
            return;
        }
        arrayList.add(Integer.valueOf(colorWithForcedAlpha));
    }

    /**
     * Builds the message for a position that failed a bounds check; any non-negative index is
     * reported as "greater than size" whichever bound it crossed, e.g. (7, "index", 5) gives
     * "index (7) must not be greater than size (5)". A negative size goes to
     * Logger3.throwIllegalArgument and null is returned after it.
     */
    public static String buildIndexError(int index, String desc, int size) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        } else {
            Logger3.throwIllegalArgument("negative size: " + size);
            return null;
        }
    }

    /**
     * Builds three to five forced-alpha colors: the seed list's first entry, or defaultColor when
     * the list is empty, comes first, then distinct seed colors, bitmap swatches, hue-shifted
     * variants, popular theme colors and finally defaults. Every add after the first either goes
     * through addDistinctColor, capped at five, or runs only while fewer than three colors exist,
     * which fixes that range.
     */
    public static ArrayList extractPaletteColors(Context context, Bitmap bitmap, List list, int defaultColor) {
        LookupTable palette;
        ArrayList arrayList = new ArrayList();
        // The first color enters the empty list through addColorIfAbsent, so it bypasses the
        // distance filter; list entries are unboxed as Integers.
        int baseColor = ColorUtils.withForcedAlpha(!list.isEmpty() ? ((Integer) list.get(0)).intValue() : defaultColor);
        addColorIfAbsent(baseColor, arrayList);
        for (int index = 1; index < list.size(); index++) {
            addDistinctColor(((Integer) list.get(index)).intValue(), arrayList);
        }
        // A null or recycled bitmap, or a RuntimeException while generating, skips the whole
        // swatch stage.
        if (bitmap == null || bitmap.isRecycled()) {
            palette = null;
        } else {
            try {
                PaletteBuilder builder = new PaletteBuilder(bitmap);
                // These limits (18 colors from at most 16384 pixels) differ from
                // getDominantColor's 12 colors and 12544 pixels.
                builder.maxColors = 18;
                builder.maxPixels = 16384;
                builder.maxSide = -1;
                palette = builder.generate();
            } catch (RuntimeException unused) {
                palette = null;
            }
        }
        if (palette != null) {
            // Named swatches are tried in a fixed order, so the light one claims a slot before the
            // dark, accent, muted, default and subtle ones and then the palette's maxItem.
            addSwatchColor(arrayList, palette.findByKey(ThemePalette.lightPalette));
            addSwatchColor(arrayList, palette.findByKey(ThemePalette.darkPalette));
            addSwatchColor(arrayList, palette.findByKey(ThemePalette.accentPalette));
            addSwatchColor(arrayList, palette.findByKey(ThemePalette.mutedPalette));
            addSwatchColor(arrayList, palette.findByKey(ThemePalette.defaultPalette));
            addSwatchColor(arrayList, palette.findByKey(ThemePalette.subtlePalette));
            addSwatchColor(arrayList, palette.maxItem);
            // The swatches are copied into a mutable list before sorting with DepthComparator(23),
            // leaving palette.items untouched, and the walk stops once five colors are held.
            ArrayList sortedSwatches = new ArrayList(Collections.unmodifiableList(palette.items));
            sortedSwatches.sort(new DepthComparator(23));
            Iterator it = sortedSwatches.iterator();
            while (it.hasNext()) {
                addSwatchColor(arrayList, (ColorSample) it.next());
                if (arrayList.size() >= 5) {
                    break;
                }
            }
        }
        // Derive hue-shifted variants of the base color until at least three colors exist.
        int step = 0;
        // Each step rotates hue by 18 degrees per step, scales saturation by 0.92, 1.04 or 1.16
        // (step mod 3) clamped to 0.42..0.92, and value by 0.72, 0.84, 0.96 or 1.08 (step mod 4)
        // clamped to 0.36..0.86. Base HSV (200, 0.5, 0.8) gives (200, 0.46, 0.576) at step 0 and
        // (218, 0.52, 0.672) at step 1; sixteen steps bound the loop when every candidate is
        // rejected.
        while (arrayList.size() < 3 && step < 16) {
            float[] hsv = new float[3];
            Color.colorToHSV(ColorUtils.withForcedAlpha(baseColor), hsv);
            float stepValue = step;
            addDistinctColor(Color.HSVToColor(new float[]{(hsv[0] + (18.0f * stepValue)) % 360.0f, Math.max(0.42f, Math.min(0.92f, (0.92f + ((step % 3) * 0.12f)) * hsv[1])), Math.max(0.36f, Math.min(0.86f, hsv[2] * (0.72f + ((step % 4) * 0.12f))))}), arrayList);
            step++;
        }
        // Theme colors skip the distance filter and only need to differ exactly from colors
        // already present.
        int[] fallbackColors = BackupUtils2.getPopularThemeColors(context);
        int fallbackIndex = 0;
        while (arrayList.size() < 3 && fallbackIndex < fallbackColors.length) {
            addColorIfAbsent(fallbackColors[fallbackIndex], arrayList);
            fallbackIndex++;
        }
        // Pads with ColorUtils3.getDefaultColor keyed by the current list size, with no duplicate
        // check, so the method never returns fewer than three colors.
        while (arrayList.size() < 3) {
            arrayList.add(Integer.valueOf(ColorUtils.withForcedAlpha(ColorUtils3.getDefaultColor(context, arrayList.size()))));
        }
        return arrayList;
    }

    /**
     * Picks one representative color: the light-palette swatch, else the palette's maxItem, else
     * the muted swatch, else defaultColor. A null or recycled bitmap or a RuntimeException returns
     * defaultColor unchanged, while the no-swatch path returns it with forced alpha.
     */
    public static int getDominantColor(Bitmap bitmap, int defaultColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return defaultColor;
        }
        try {
            PaletteBuilder builder = new PaletteBuilder(bitmap);
            builder.maxColors = 12;
            builder.maxPixels = 12544;
            builder.maxSide = -1;
            LookupTable palette = builder.generate();
            ColorSample swatch = palette.findByKey(ThemePalette.lightPalette);
            if (swatch == null) {
                swatch = palette.maxItem;
            }
            if (swatch == null) {
                swatch = palette.findByKey(ThemePalette.mutedPalette);
            }
            return ColorUtils.withForcedAlpha(swatch == null ? defaultColor : swatch.rgb);
        } catch (RuntimeException unused) {
            return defaultColor;
        }
    }

    /**
     * Writes a square as left, top, right, bottom into out[0..3]. Its side comes from
     * ServiceLocator2.remainingSpace given the requested size, 6, the smaller side of the outer
     * rectangle and 0, and it is centered on the content rectangle rather than the outer one, so
     * it can extend past the content edges.
     */
    public static void computeSquareBounds(float left, float top, float right, float bottom, float contentLeft, float contentTop, float contentRight, float contentBottom, float requestedSize, float[] out) {
        float size = ServiceLocator2.remainingSpace(requestedSize, 6.0f, Math.min(right - left, bottom - top), 0.0f);
        float centerX = (contentLeft + contentRight) / 2.0f;
        float centerY = (contentTop + contentBottom) / 2.0f;
        float halfSize = size / 2.0f;
        out[0] = centerX - halfSize;
        out[1] = centerY - halfSize;
        out[2] = centerX + halfSize;
        out[3] = centerY + halfSize;
    }

    /**
     * Insets by up to three units horizontally and two vertically, each limited to half that side
     * so the edges can at most meet. E.g. (0, 0, 100, 40) with unit 10 gives insets 30 and 20 and
     * out (30, 20, 70, 20), a zero-height rectangle.
     */
    public static void computeInnerRect(float left, float top, float right, float bottom, float unit, float[] out) {
        float insetX = Math.min(unit * 3.0f, Math.max(0.0f, (right - left) / 2.0f));
        float insetY = Math.min(unit * 2.0f, Math.max(0.0f, (bottom - top) / 2.0f));
        out[0] = left + insetX;
        out[1] = top + insetY;
        out[2] = right - insetX;
        out[3] = bottom - insetY;
    }

    /**
     * Insets all sides by up to one unit, limited by half the width only, then with verticalExtra
     * moves top and bottom down by the same inset. E.g. (0, 0, 50, 30) with unit 8 and
     * verticalExtra gives (8, 16, 42, 30): the bottom stays put because the inset and the shift
     * cancel.
     */
    public static void computeRoundRect(float left, float top, float right, float bottom, float unit, boolean verticalExtra, float[] out) {
        float inset = Math.min(unit * 1.0f, Math.max(0.0f, (right - left) / 2.0f));
        float offsetY = verticalExtra ? inset : 0.0f;
        out[0] = left + inset;
        out[1] = (top + inset) + offsetY;
        out[2] = right - inset;
        out[3] = (bottom - inset) + offsetY;
    }

    /**
     * Moves each edge outward by amount in place, so a positive amount grows the rectangle by
     * twice amount per axis and a negative one shrinks it.
     */
    public static void shrinkBounds(float[] bounds, float amount) {
        bounds[0] = bounds[0] - amount;
        bounds[1] = bounds[1] - amount;
        bounds[2] = bounds[2] + amount;
        bounds[3] = bounds[3] + amount;
    }

    /**
     * The soft_left, soft_right, call and end keys get half the value; every other key, null
     * included, is scaled by config.keyScale. The result is clamped at zero: value 10 gives 5 for
     * "call", 8 for other keys with keyScale 0.8, and 0 for a negative keyScale.
     */
    public static float scaleTouchSlop(String key, float value, ColorScheme2 config) {
        if ("soft_left".equals(key) || "soft_right".equals(key) || "call".equals(key) || "end".equals(key)) {
            return Math.max(0.0f, value * 0.5f);
        }
        return Math.max(0.0f, value * config.keyScale);
    }

    /**
     * Two digits per byte, high nibble first; masking with 240 before the unsigned shift keeps
     * sign extension out, so byte -1 gives "FF" and byte 10 gives "0A".
     */
    public static String bytesToUpperHex(byte[] bytes) {
        int length = bytes.length;
        StringBuilder sb = new StringBuilder(length + length);
        for (int i = 0; i < length; i++) {
            sb.append(UPPER_HEX_DIGITS[(bytes[i] & 240) >>> 4]);
            sb.append(UPPER_HEX_DIGITS[bytes[i] & 15]);
        }
        return sb.toString();
    }

    /**
     * Same digits in lower case, built in a char array; & 255 drops sign extension, so byte 0xAB
     * gives "ab".
     */
    public static String bytesToLowerHex(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length + length];
        int pos = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            chars[pos] = LOWER_HEX_DIGITS[(b & 255) >>> 4];
            chars[pos + 1] = LOWER_HEX_DIGITS[b & 0xf];
            pos += 2;
        }
        return new String(chars);
    }

    /**
     * True only for content URIs whose authority is exactly "media"; null gives false.
     */
    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Case-sensitive: any method other than exactly "GET" or "HEAD" returns true, "get" included;
     * a null str throws NullPointerException.
     */
    public static final boolean isUnsafeMethod(String str) {
        return !str.equals("GET") && !str.equals("HEAD");
    }

    /**
     * Returns the smallest power of two above expectedSize, at least 4 and at most 2^30. E.g. 5
     * gives max 6 and highestOneBit 4, doubled to 8; 3 gives max 4, already a power of two; 0
     * gives 2, raised to the floor of 4.
     */
    public static int tableSizeFor(int expectedSize) {
        int max = Math.max(expectedSize + 1, 2);
        int highestOneBit = Integer.highestOneBit(max);
        // Doubling 2^30 overflows to a non-positive value, which is caught and capped at 2^30.
        if (max > ((int) (highestOneBit * 1.0d))) {
            highestOneBit <<= 1;
            if (highestOneBit <= 0) {
                highestOneBit = 1073741824;
            }
        }
        return Math.max(4, highestOneBit);
    }

    /**
     * Multiplies by four below 32 and by two from then on, counting one extra slot: 10 gives 44,
     * 40 gives 82.
     */
    public static int computeCapacity(int size) {
        return (size + 1) * (size < 32 ? 4 : 2);
    }

    /**
     * Takes the bits under mask from bits and the rest from value: value 0xF0F0, bits 0x0003, mask
     * 0x000F give 0xF0F3. probeEntryIndex uses it to rewrite only an entry's link bits.
     */
    public static int mergeBits(int value, int bits, int mask) {
        return (value & (~mask)) | (bits & mask);
    }

    /**
     * Picks the narrowest array for a power-of-two size from 2 to 2^30: byte[] up to 256, short[]
     * up to 65536, int[] above. getHashEntry reads slots back unsigned, so a byte slot holds
     * 0..255.
     */
    public static Object allocateHashStorage(int size) {
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            Logger3.throwIllegalArgument("must be power of 2 between 2^1 and 2^30: " + size);
            return null;
        } else if (size <= 256) {
            return new byte[size];
        } else {
            return size <= 65536 ? new short[size] : new int[size];
        }
    }

    /**
     * Byte and short slots are read unsigned, int slots as is; tableArray must be one of the three
     * types from allocateHashStorage or the cast fails.
     */
    public static int getHashEntry(int index, Object tableArray) {
        if (tableArray instanceof byte[]) {
            return ((byte[]) tableArray)[index] & 255;
        }
        return tableArray instanceof short[] ? ((short[]) tableArray)[index] & 0xffff : ((int[]) tableArray)[index];
    }

    /**
     * The narrowing casts keep only the low 8 or 16 bits, which getHashEntry restores as unsigned
     * values.
     */
    public static void setHashEntry(int index, int value, Object tableArray) {
        if (tableArray instanceof byte[]) {
            ((byte[]) tableArray)[index] = (byte) value;
        } else if (tableArray instanceof short[]) {
            ((short[]) tableArray)[index] = (short) value;
        } else {
            ((int[]) tableArray)[index] = value;
        }
    }

    // Unlinks the entry matching the key (and value, if values are given) from its bucket chain;
    // returns the entry's index or -1 if none matches.
    public static int probeEntryIndex(Object obj, Object mask, int capacityMask, Object table, int[] entries, Object[] keys, Object[] values) {
        // The hash's bits under capacityMask select the bucket; its remaining high bits are kept
        // in each entry as a pre-check before key equality.
        int hashCode = ActionDispatcher.hashOf(obj);
        int hashPart = hashCode & capacityMask;
        // Heads and links are one-based, so 0 marks an empty bucket or the chain's end and each
        // link is decremented before use as an index.
        int index = getHashEntry(hashPart, table);
        if (index == 0) {
            return -1;
        }
        int hashMask = hashCode & (~capacityMask);
        int previousIndex = -1;
        while (true) {
            index--;
            int entry = entries[index];
            // An entry matches when its high hash bits agree, ContextChecks.equal accepts the key
            // and, if values is non-null, it also accepts the mask argument against the stored
            // value.
            if ((entry & (~capacityMask)) == hashMask && ContextChecks.equal(obj, keys[index]) && (values == null || ContextChecks.equal(mask, values[index]))) {
                int nextIndex = entry & capacityMask;
                // A head match is unlinked by pointing the bucket at its successor; a deeper match
                // rewrites only the predecessor's link bits, keeping its hash bits. The matched
                // entry's own slots are left as they were.
                if (previousIndex == -1) {
                    setHashEntry(hashPart, nextIndex, table);
                } else {
                    entries[previousIndex] = mergeBits(entries[previousIndex], nextIndex, capacityMask);
                }
                return index;
            }
            int nextIndex = entry & capacityMask;
            if (nextIndex == 0) {
                return -1;
            }
            previousIndex = index;
            index = nextIndex;
        }
    }

    /**
     * Hands message to ErrorReporter.throwNullPointer only when object is null.
     */
    public static void requireNonNullObject(Object object, String message) {
        if (object == null) {
            ErrorReporter.throwNullPointer(message);
        }
    }

    /**
     * Strings.lenientFormat runs only when future is null, so the message costs nothing on
     * success.
     */
    public static void requireNonNullFuture(ListenableFuture future, String format, Object arg) {
        if (future == null) {
            ErrorReporter.throwNullPointer(Strings.lenientFormat(format, arg));
        }
    }

    /**
     * Accepts 0..size inclusive, so index == size passes, as an insertion point does; anything
     * else gets buildIndexError's message.
     */
    public static void requirePositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        throw new IndexOutOfBoundsException(buildIndexError(index, "index", size));
    }

    /**
     * Accepts 0 <= start <= end <= size. The message blames start if it is outside 0..size, else
     * end if outside 0..size, else the order: (2, 1, 5) gives "end index (1) must not be less than
     * start index (2)".
     */
    public static void requireRangeIndices(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? buildIndexError(start, "start index", size) : end < 0 || end > size ? buildIndexError(end, "end index", size) : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    /**
     * arg is the lenientFormat template and value its single argument; formatting happens only
     * when condition is false.
     */
    public static void requireArgument(Object value, String arg, boolean condition) {
        if (!condition) {
            Logger3.throwIllegalArgument(Strings.lenientFormat(arg, value));
        }
    }

    public static void requireArgumentString(String message, boolean condition) {
        if (!condition) {
            Logger3.throwIllegalArgument(message);
        }
    }

    /**
     * Accepts 0 <= index < size, unlike requirePositionIndex: (5, 5) gives "index (5) must be less
     * than size (5)". A negative size with a non-negative index goes to
     * Logger3.throwIllegalArgument instead.
     */
    public static void requireValidIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                Logger3.throwIllegalArgument("negative size: " + size);
                return;
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Calls ErrorReporter.fail, with no message, when condition is false.
     */
    public static void requireState(boolean condition) {
        if (!condition) {
            ErrorReporter.fail();
        }
    }

    /**
     * Finds the latest end time, start delay plus duration, among the animators, then inserts a
     * 0-to-0 ValueAnimator lasting that long at the front of the caller's list before
     * playTogether, so the set holds an animator spanning the whole run. Children (delay 100,
     * duration 200) and (0, 250) give 300; an empty list yields one zero-length animator.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(totalDuration);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Decodes size bytes from index as UTF-8, throwing InvalidUtf8Exception on malformed input;
     * variant 0 decodes by hand, any other variant checks the platform decoder's result by round
     * trip.
     */
    public final String decodeUtf8(byte[] bArr, int index, int size) throws InvalidUtf8Exception {
        switch (variant) {
            case 0: {
                // OR-ing index, size and the remaining length is negative exactly when one of them
                // is, so one test rejects every out-of-range window.
                if ((index | size | (bArr.length - index - size)) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bArr.length), Integer.valueOf(index), Integer.valueOf(size)));
                }
                int limit = index + size;
                // size chars always suffice: each byte yields at most one char, and a four-byte
                // sequence yields two.
                char[] cArr = new char[size];
                int asciiCount = 0;
                // Copies the leading ASCII run directly; the general loop starts at the first
                // negative byte.
                while (index < limit) {
                    byte b = bArr[index];
                    if (b < 0) {
                        break;
                    }
                    index++;
                    cArr[asciiCount] = (char) b;
                    asciiCount++;
                }
                int outPos = asciiCount;
                int pos = index;
                while (pos < limit) {
                    int next = pos + 1;
                    byte lead = bArr[pos];
                    if (lead >= 0) {
                        int nextOut = outPos + 1;
                        cArr[outPos] = (char) lead;
                        pos = next;
                        outPos = nextOut;
                        while (pos < limit) {
                            byte ascii = bArr[pos];
                            if (ascii < 0) {
                                break;
                            }
                            pos++;
                            cArr[outPos] = (char) ascii;
                            outPos++;
                        }
                    } else if (lead < -32) {
                        if (next < limit) {
                            int after = next + 1;
                            byte second = bArr[next];
                            int nextOut = outPos + 1;
                            if (lead >= -62 && !LauncherUtils2.isUtf8Start(second)) {
                                cArr[outPos] = (char) (((lead & 31) << 6) | (second & 63));
                                outPos = nextOut;
                                pos = after;
                            } else {
                                throw InvalidUtf8Exception.create();
                            }
                        } else {
                            throw InvalidUtf8Exception.create();
                        }
                    } else if (lead < -16) {
                        if (next < limit - 1) {
                            int thirdPos = next + 1;
                            byte second = bArr[next];
                            int after = thirdPos + 1;
                            byte third = bArr[thirdPos];
                            int nextOut = outPos + 1;
                            if (!LauncherUtils2.isUtf8Start(second) && (lead != -32 || second >= -96) && ((lead != -19 || second < -96) && !LauncherUtils2.isUtf8Start(third))) {
                                cArr[outPos] = (char) (((lead & 15) << 12) | ((second & 63) << 6) | (third & 63));
                                outPos = nextOut;
                                pos = after;
                            } else {
                                throw InvalidUtf8Exception.create();
                            }
                        } else {
                            throw InvalidUtf8Exception.create();
                        }
                    } else if (next < limit - 2) {
                        int thirdPos = next + 1;
                        byte second = bArr[next];
                        int fourthPos = thirdPos + 1;
                        byte third = bArr[thirdPos];
                        int after = fourthPos + 1;
                        byte fourth = bArr[fourthPos];
                        int lowOut = outPos + 1;
                        // The shift test is 0 only for code points U+10000..U+10FFFF: 0xF0 0x90
                        // gives 0 and passes, 0xF0 0x8F gives -1 (overlong), and 0xF4 0x90 gives 1
                        // (above U+10FFFF).
                        if (!LauncherUtils2.isUtf8Start(second) && (((lead << 28) + (second + 112)) >> 30) == 0 && !LauncherUtils2.isUtf8Start(third) && !LauncherUtils2.isUtf8Start(fourth)) {
                            int codePoint = ((lead & 7) << 18) | ((second & 63) << 12) | ((third & 63) << 6) | (fourth & 63);
                            // Splits the code point into a surrogate pair: 55232 is 0xD800 minus
                            // (0x10000 >> 10), so U+1F600 gives 0xD83D then 0xDE00.
                            cArr[outPos] = (char) ((codePoint >>> 10) + 55232);
                            cArr[lowOut] = (char) ((codePoint & 0x3ff) + 56320);
                            pos = after;
                            outPos = lowOut + 1;
                        } else {
                            throw InvalidUtf8Exception.create();
                        }
                    } else {
                        throw InvalidUtf8Exception.create();
                    }
                }
                return new String(cArr, 0, outPos);
            }
            default: {
                // U+FFFD (65533) signals possible malformed input; a genuine U+FFFD in the bytes
                // is told apart by re-encoding and comparing with the original window, and only a
                // mismatch throws.
                String str = new String(bArr, index, size, Charsets.UTF_8);
                if (str.indexOf(65533) < 0 || Arrays.equals(str.getBytes(Charsets.UTF_8), Arrays.copyOfRange(bArr, index, size + index))) {
                    return str;
                } else {
                    throw InvalidUtf8Exception.create();
                }
            }
        }
    }

    /**
     * Returns at most four shortcuts: nulls dropped, sorted descending by ShortcutFunction(1)'s
     * key with ties broken by SessionIdComparator(0), then de-duplicated by id so only the
     * highest-ranked shortcut per id stays. A null list gives an empty result.
     */
    public static ArrayList topShortcuts(List shortcuts) {
        ArrayList source = new ArrayList();
        if (shortcuts != null) {
            Iterator iterator = shortcuts.iterator();
            while (iterator.hasNext()) {
                ShortcutInfo shortcut = (ShortcutInfo) iterator.next();
                if (shortcut != null) {
                    source.add(shortcut);
                }
            }
        }
        source.sort(Comparator.comparing(new ShortcutFunction(1)).reversed().thenComparingInt(new SessionIdComparator(0)));
        ArrayList result = new ArrayList();
        HashSet seen = new HashSet();
        Iterator iterator2 = source.iterator();
        while (iterator2.hasNext()) {
            ShortcutInfo item = (ShortcutInfo) iterator2.next();
            // HashSet.add returns false for an id already seen, so duplicates never take one of
            // the four slots.
            if (seen.add(item.getId())) {
                result.add(item);
                if (result.size() == 4) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Writes str as UTF-8 into bArr from index within size bytes and returns the position just
     * past the last byte written, an absolute index rather than a count.
     */
    public final int encodeUtf8(String str, byte[] bArr, int index, int size) {
        switch (variant) {
            case 0: {
                int length = str.length();
                int limit = size + index;
                int charIndex;
                // Stops at the first non-ASCII char or a full window; an all-ASCII string ends at
                // index + length. Leftover chars after a full window reach the error branch below
                // and throw ArrayIndexOutOfBoundsException.
                for (charIndex = 0; charIndex < length; charIndex++) {
                    int outIndex = charIndex + index;
                    if (outIndex >= limit) {
                        break;
                    }
                    char charAt = str.charAt(charIndex);
                    if (charAt >= '\u0080') {
                        break;
                    }
                    bArr[outIndex] = (byte) charAt;
                }
                int outPos;
                if (charIndex == length) {
                    outPos = index + length;
                } else {
                    outPos = index + charIndex;
                    for (; charIndex < length; charIndex++) {
                        char charAt = str.charAt(charIndex);
                        if (charAt < '\u0080' && outPos < limit) {
                            bArr[outPos] = (byte) charAt;
                            outPos++;
                        } else if (charAt < '\u0800' && outPos <= limit - 2) {
                            // The byte cast keeps only the low eight bits of 0x3c0, the 0xC0 lead
                            // prefix, so U+00E9 becomes 0xC3 0xA9.
                            bArr[outPos] = (byte) (charAt >>> 6 | 0x3c0);
                            bArr[outPos + 1] = (byte) (charAt & 0x3f | 0x80);
                            outPos += 2;
                        } else {
                            // Reached for surrogates and for any char with fewer than three bytes
                            // left. A valid high/low pair with four bytes of room becomes one
                            // four-byte sequence consuming both chars; an unpaired surrogate
                            // raises UnpairedSurrogateException and too little room raises
                            // ArrayIndexOutOfBoundsException naming the char and position.
                            if (charAt >= '\ud800' && '\udfff' >= charAt || outPos > limit - 3) {
                                if (outPos <= limit - 4) {
                                    int lowIndex = charIndex + 1;
                                    if (lowIndex != str.length()) {
                                        char low = str.charAt(lowIndex);
                                        if (Character.isSurrogatePair(charAt, low)) {
                                            int codePoint = Character.toCodePoint(charAt, low);
                                            bArr[outPos] = (byte) (codePoint >>> 18 | 0xf0);
                                            bArr[outPos + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            bArr[outPos + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            bArr[outPos + 3] = (byte) (codePoint & 0x3f | 0x80);
                                            outPos += 4;
                                            charIndex = lowIndex;
                                            continue;
                                        }
                                        charIndex = lowIndex;
                                    }
                                    throw new UnpairedSurrogateException(--charIndex, length);
                                }
                                if ('\ud800' <= charAt && charAt <= '\udfff') {
                                    int lowIndex = charIndex + 1;
                                    if (lowIndex == str.length() || !Character.isSurrogatePair(charAt, str.charAt(lowIndex))) {
                                        throw new UnpairedSurrogateException(charIndex, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt + " at index " + outPos);
                            }
                            // Here the cast reduces 0x1e0 to the 0xE0 prefix, so U+20AC becomes
                            // 0xE2 0x82 0xAC.
                            bArr[outPos] = (byte) (charAt >>> 12 | 0x1e0);
                            bArr[outPos + 1] = (byte) (charAt >>> 6 & 0x3f | 0x80);
                            bArr[outPos + 2] = (byte) (charAt & 0x3f | 0x80);
                            outPos += 3;
                        }
                    }
                }
                return outPos;
            }
            default: {
                long offset = index;
                long limit = size + offset;
                int length = str.length();
                // Each char needs at least one byte, so more chars than size bytes, or a window
                // running past the array, is rejected before anything is written.
                if (length > size || bArr.length - size < index) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + str.charAt(length - 1) + " at index " + (index + size));
                }
                int charIndex = 0;
                while (charIndex < length) {
                    char charAt = str.charAt(charIndex);
                    if (charAt >= '\u0080') {
                        break;
                    }
                    // This ASCII run needs no limit check: length <= size, tested above,
                    // guarantees room for it.
                    UnsafeAccess.putByte(bArr, offset, (byte) charAt);
                    charIndex++;
                    offset = 1 + offset;
                }
                if (charIndex != length) {
                    for (; charIndex < length; charIndex++) {
                        char charAt = str.charAt(charIndex);
                        if (charAt < '\u0080' && offset < limit) {
                            UnsafeAccess.putByte(bArr, offset, (byte) charAt);
                            offset = 1 + offset;
                        } else if (charAt < '\u0800' && offset <= limit - 2) {
                            UnsafeAccess.putByte(bArr, offset, (byte) ((charAt >>> 6) | 0x3c0));
                            UnsafeAccess.putByte(bArr, offset + 1, (byte) ((charAt & 0x3f) | 0x80));
                            offset += 2;
                        } else {
                            if (charAt >= '\ud800' && '\udfff' >= charAt || offset > limit - 3) {
                                int current = charIndex;
                                if (offset <= limit - 4) {
                                    charIndex = current + 1;
                                    if (charIndex != length) {
                                        char low = str.charAt(charIndex);
                                        if (Character.isSurrogatePair(charAt, low)) {
                                            int codePoint = Character.toCodePoint(charAt, low);
                                            UnsafeAccess.putByte(bArr, offset, (byte) ((codePoint >>> 18) | 0xf0));
                                            UnsafeAccess.putByte(bArr, offset + 1, (byte) (((codePoint >>> 12) & 0x3f) | 0x80));
                                            UnsafeAccess.putByte(bArr, offset + 2, (byte) (((codePoint >>> 6) & 0x3f) | 0x80));
                                            UnsafeAccess.putByte(bArr, offset + 3, (byte) ((codePoint & 0x3f) | 0x80));
                                            offset += 4;
                                            continue;
                                        }
                                    } else {
                                        charIndex = current;
                                    }
                                    throw new UnpairedSurrogateException(--charIndex, length);
                                }
                                if ('\ud800' <= charAt && charAt <= '\udfff') {
                                    int lowIndex = current + 1;
                                    if (lowIndex == length || !Character.isSurrogatePair(charAt, str.charAt(lowIndex))) {
                                        throw new UnpairedSurrogateException(current, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt + " at index " + offset);
                            }
                            UnsafeAccess.putByte(bArr, offset, (byte) ((charAt >>> 12) | 0x1e0));
                            UnsafeAccess.putByte(bArr, offset + 1, (byte) (((charAt >>> 6) & 0x3f) | 0x80));
                            UnsafeAccess.putByte(bArr, offset + 2, (byte) ((charAt & 0x3f) | 0x80));
                            offset += 3;
                        }
                    }
                }
                // offset is kept as a long for putByte and narrowed back to an int position on
                // return.
                return (int) offset;
            }
        }
    }

    /**
     * Indexes the cached product's plugins list, building the cache first if needed.
     */
    public static HomeScreenCallbacks getPluginAt(int index) {
        return (HomeScreenCallbacks) getProductInfo().plugins.get(index);
    }

    /**
     * Returns productCache, building it on first use from AppConfig.getInstance()'s modules and
     * active values; the field is read again after that call and reused if already set.
     */
    public static ModuleList getProductInfo() {
        ModuleList moduleList = productCache;
        if (moduleList != null) {
            return moduleList;
        }
        AppConfig config = AppConfig.getInstance();
        ModuleList moduleList2 = productCache;
        if (moduleList2 != null) {
            return moduleList2;
        }
        productCache = new ModuleList(config.modules, config.active);
        return productCache;
    }

    /**
     * Passes only a product that is not a multi-mode suite and has exactly one plugin; otherwise
     * IllegalStateException reports both values.
     */
    public static HomeScreenCallbacks getSingleModeProduct() {
        ModuleList moduleList = getProductInfo();
        List list = moduleList.plugins;
        if (moduleList.multiModeSuite || list.size() != 1) {
            throw new IllegalStateException("Expected single-mode product with 1 plugin, found multiModeSuite=" + moduleList.multiModeSuite + ", count=" + list.size());
        }
        return (HomeScreenCallbacks) list.get(0);
    }

    /**
     * From S on, the fingerprint containing "generic" or "emulator" or the hardware containing
     * "ranchu" counts; earlier releases check only for a device name starting with "generic".
     */
    public static boolean isEmulator() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("emulator") || Build.HARDWARE.contains("ranchu") : Build.DEVICE.startsWith("generic");
    }

    /**
     * Same test as getSingleModeProduct, returned as a boolean instead of throwing.
     */
    public static boolean isSingleModeSuite() {
        ModuleList moduleList = getProductInfo();
        return !moduleList.multiModeSuite && moduleList.plugins.size() == 1;
    }

    /**
     * Returns the single plugin's getPageCount(), or -1 for a multi-mode suite or a plugin count
     * other than one.
     */
    public static int getSingleModeId() {
        ModuleList moduleList = getProductInfo();
        List list = moduleList.plugins;
        if (moduleList.multiModeSuite || list.size() != 1) {
            return -1;
        }
        return ((HomeScreenCallbacks) list.get(0)).getPageCount();
    }

    /**
     * Styles 1 to 6 have their own strings; 0, negatives and values above 6 fall back to the
     * classic style string.
     */
    public static int getStyleStringResource(int style) {
        if (style == 1) {
            return R.string.style_minimal_v2;
        }
        if (style == 2) {
            return R.string.style_holo_v2;
        }
        if (style == 3) {
            return R.string.style_cli_v2;
        }
        if (style == 4) {
            return R.string.style_metro_v2;
        }
        if (style == 5) {
            return R.string.style_retro_v2;
        }
        return style != 6 ? R.string.style_classic_v2 : R.string.style_desk;
    }

    /**
     * Returns (mode, columns, rows) after flooring inputs to 1: mode 1 when the grid fits the
     * maxima unchanged, mode 2 when the grid clamped to the maxima still meets both minimums, mode
     * 3 otherwise, with the clamped sizes in every case. E.g. 6 x 4 with maxima 5 x 5 and minima 4
     * x 4 gives (2, 5, 4); a column minimum of 6 gives (3, 5, 4).
     */
    public static IntTriple computeGridLayout(int columns, int rows, int minColumns, int minRows, int maxColumns, int maxRows) {
        int cols = Math.max(1, columns);
        int rowCount = Math.max(1, rows);
        int colLimit = Math.max(1, maxColumns);
        int rowLimit = Math.max(1, maxRows);
        int fitCols = Math.min(cols, colLimit);
        int fitRows = Math.min(rowCount, rowLimit);
        if (cols <= colLimit && rowCount <= rowLimit) {
            return new IntTriple(1, cols, rowCount);
        }
        if (fitCols >= Math.max(1, minColumns) && fitRows >= Math.max(1, minRows)) {
            return new IntTriple(2, fitCols, fitRows);
        }
        return new IntTriple(3, fitCols, fitRows);
    }

    /**
     * Returns the first reason found, in order: not attached, GONE (8), INVISIBLE (4), any other
     * non-VISIBLE value, alpha exactly 0; null means none applies. Ancestors and on-screen
     * position are not checked.
     */
    public static String getViewHiddenReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == 8) {
            return "viewGone";
        }
        if (visibility == 4) {
            return "viewInvisible";
        }
        if (visibility != 0) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }
}
