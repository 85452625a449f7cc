package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import java.util.List;

/**
 * Small shared helpers: range clamps, linear blends, density-independent pixel sizes for drawing
 * code, and the night-mode check. The channel code also uses this name for its subchannel type (requestConnection,
 * start, shutdown, getAddresses/updateAddresses, getAttributes), which is not written here.
 */
public abstract class MathUtils {

    /**
     * A stream tracer's hook for a call's timestamp (TimestampDispatcher hands it to each tracer);
     * a tracer that doesn't track time ignores it.
     */
    public void onTimestamp(long timestamp) {
    }
    /**
     * CommandResult status 1..6 (ok, external apps off, Termux error, timeout, permission,
     * start failed) as the 0-based case SetupResultConsumer switches on; anything else is -1.
     */
    public static int classify(int status) {
        return status >= 1 && status <= 6 ? status - 1 : -1;
    }

    /**
     * An interpolator type code (InterpolatorFactory, InterpolatorCache) as its switch index. The
     * codes count from 1 like the other enum codes (see ordinalOf): callers ask for type 3 with a
     * deceleration factor (getInterpolator(2f) -> DecelerateInterpolator(2)) and type 6 with 0.7,
     * the overshoot tension; codes outside 1..10 give -1, the linear default.
     */
    public static int toIndex(int type) {
        return type >= 1 && type <= 10 ? type - 1 : -1;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** (a - b) * t + c: with b the start, a the end and c the start, the value at fraction t. */
    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** A colour channel at fraction t: from plus t of the change, truncated. */
    public static int lerp(float delta, float t, float from) {
        return (int) (delta * t + from);
    }

    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    public static float diffMulAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static float mulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    public static long multiply(long a, long b) {
        return a * b;
    }

    /** dp to pixels as a float, for drawing. */
    public static float dipToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isDarkMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Writes len bytes of x XOR y into output, advancing all three buffers (a stream cipher's
     * keystream applied to one block).
     */
    public static void xorBlock(java.nio.ByteBuffer output, java.nio.ByteBuffer x, java.nio.ByteBuffer y, int len) {
        if (len < 0 || x.remaining() < len || y.remaining() < len || output.remaining() < len) {
            throw new IllegalArgumentException("xor length exceeds a buffer");
        }
        for (int i = 0; i < len; i++) {
            output.put((byte) (x.get() ^ y.get()));
        }
    }

    /**
     * The codes 1..count of an enum kept as int codes, in declaration order: the resize handle ids
     * in hit-test order (IconTile: 1 top left, 2 top right, 3 bottom right, 4 bottom left), the
     * installation statuses, the terminal's search engines, the membership states.
     */
    public static int[] handleOrder(int count) {
        int[] order = new int[count];
        for (int i = 0; i < count; i++) {
            order[i] = i + 1;
        }
        return order;
    }

    /** The search engine id of a CLI engine number from handleOrder(5): 1..4 are the engines after Google in SearchEngines.ENGINES, any other number is Google. */
    public static String nameOf(int engine) {
        List engines = SearchEngines.ENGINES;
        return engine >= 1 && engine <= 4 && engine < engines.size() ? ((SearchEngine) engines.get(engine)).id : SearchEngines.GOOGLE.id;
    }

    /** prefix followed by the value, for messages such as "size: 12". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** The k-th element from the end (1 the last, 2 the one before it). */
    public static Object elementAt(int k, List list) {
        return list.get(list.size() - k);
    }

    /** prefix followed by the text built so far. */
    public static String concat(String prefix, StringBuilder rest) {
        return prefix + rest;
    }

    /**
     * The ordinal of an enum kept as its int code, the codes running 1, 2, 3... in declaration
     * order (0 meaning none, which gives -1): AppDrawerView2's animation states, FirstRunView's
     * phases, the action-center tile states, the lite messages' method numbers. The names below
     * are the same mapping under the names their callers use.
     */
    public static int ordinalOf(int code) {
        return code - 1;
    }

    /** Hash of an enum kept as its int code, matching equality of the codes. */
    public static int intHash(int code) {
        return Integer.hashCode(code);
    }

    /** An enum kept as its int code, boxed for Objects.hash. */
    public static Integer box(int code) {
        return Integer.valueOf(code);
    }

    /** Whether two enums kept as int codes are the same constant. */
    public static boolean sameValue(int a, int b) {
        return a == b;
    }

    /**
     * AppLabelRepository's change code as its branch number; they are the same numbers (1 changed,
     * 2 shown, 3 hidden, 4 label change), unlike the ordinal codes above.
     */
    public static int resolveCode(int changeType) {
        return changeType;
    }

    /** a * b * c + d (the cubic term plus the rest of a Bezier polynomial). */
    public static float productPlus(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** (a - b) / c + d: b..a centred by c (2) past origin d, e.g. a crop box inside its inset. */
    public static float centerOffset(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }

    /** (a - b) * c + d: a position a relative to b, scaled by c and moved to origin d. */
    public static float scaledOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /**
     * The text baseline that centres a font's extent (a, b: ascent/descent or top/bottom metrics)
     * on center: center - (a + b) / c, c being 2.
     */
    public static float centered(float a, float b, float c, float center) {
        return center - (a + b) / c;
    }

    /** Same as centered, for the top/bottom font metrics. */
    public static float centeredBaseline(float top, float bottom, int c, float center) {
        return centered(top, bottom, c, center);
    }

    /** Removes overscroll damping: a value past limit b grows back to (a - b) / factor + d. */
    public static float dampStart(float a, float b, float factor, float d) {
        return (a - b) / factor + d;
    }

    /** Applies overscroll damping: a value past limit b shrinks to (a - b) * factor + d. */
    public static float dampEnd(float a, float b, float factor, float d) {
        return (a - b) * factor + d;
    }

    /** gaps * gap + size, rounded: the pixel size of a span of tiles with their inner gaps. */
    public static int spanOffset(int gaps, float gap, float size) {
        return Math.round(gaps * gap + size);
    }

    /** The offset of row index / columns in a grid of the given step, from base. */
    public static int gridOffset(int index, int columns, int step, int base) {
        return (index / columns) * step + base;
    }

    /**
     * The CacheStore key under which TrayLauncher remembers that it sent the user to the settings
     * screen for a toggle's permission: toggle 1 is write-settings access, any other toggle
     * notification-policy access.
     */
    public static String toKey(int toggle) {
        return toggle == 1 ? "tray_write_settings_requested" : "tray_notification_policy_requested";
    }

    /** Whether the app may post notifications (the user has not turned them off for it). */
    public static boolean areNotificationsEnabled(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the app runs in a restricted user profile (the served Play services check). */
    public static boolean isRestricted(Context context) {
        return com.google.android.gms.common.GooglePlayServicesUtilLight.isRestrictedUserProfile(context);
    }

    /** The text as a String; null gives "". */
    public static String textOf(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /** The text without leading and trailing blanks; null gives "". */
    public static String trimmed(CharSequence text) {
        return textOf(text).trim();
    }

    /** A builder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A new drawable of the given GradientDrawable shape (0 rectangle, 1 oval, 2 line, 3 ring). */
    public static GradientDrawable createGradientDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /** A rectangle filled with color; callers round its corners as they need. */
    public static GradientDrawable filledDrawable(int color) {
        return createGradientDrawable(GradientDrawable.RECTANGLE, color);
    }

    /**
     * The row kind FirstRunYoursView builds for a SettingGroup type (ThemeOptions): 1 colour
     * swatches (type 2, theme colour), 3 icon chips (3, icon shape), 4 the accent chip group (4),
     * 5 a switch (6, the true/false toggles), 6 a minus/plus stepper (7, font size), 7 a text
     * field (8, names); 0 for types 1 and 5, the segmented group with the options' labels (it also
     * names label-less grid sizes). Kind 2, value chips, has no type in ThemeOptions.
     */
    public static int typeOf(int type) {
        switch (type) {
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            default:
                return 0;
        }
    }

    /** The same, filled with color. */
    public static GradientDrawable createGradientDrawable(int shape, int color) {
        GradientDrawable drawable = createGradientDrawable(shape);
        drawable.setColor(color);
        return drawable;
    }

    /** Null-safe string order: null sorts first. */
    public static int compare(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }

    /** Whether ads may be loaded ahead: Play services is there and the consent allows ads (as ClassicHomeView checks). */
    public static boolean shouldPreloadAds(Context context) {
        return PlayServicesCheck.isPlayServicesAvailable(context) && AppController.getConsentInstance(context).canShowAds();
    }
}
