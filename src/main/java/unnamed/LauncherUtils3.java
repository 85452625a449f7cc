/*
 * Static launcher helpers that share no single data path: Rect geometry for moving focus by the
 * FOCUS_LEFT/UP/RIGHT/DOWN codes, free-cell search on a desk grid snapshot, contact and phone
 * matching by digits, sRGB luminance, byte escaping, image header probing across a list of
 * parsers, and setup of a crop dialog, a sliding-index RecyclerView, a telemetry logger and
 * component definitions. The focus helpers build on each other: isReachableInDirection calls
 * isOverlappingInAxis and getDirectionalGap. All three grid searches test candidates through
 * isCellFree, and both matchesQuery and isValidPhoneNumber reduce text with extractDigits. Each
 * focus helper reports an unknown direction code through Logger3 and returns 0 or false. Static
 * state: lock serializes registerNames, the class monitor guards the cached Cronet logger, and
 * cropDialogToken holds the token of the latest crop dialog.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

import sun.misc.Unsafe;

public abstract class LauncherUtils3 {
    public static boolean initialized;
    /**
     * Monitor held by registerNames, so concurrent calls merge into the shared name set one at a
     * time.
     */
    public static final Object lock = new Object();
    public static final boolean[] flags = new boolean[3];
    public static final BoundedCache cache;
    public static int counter;
    
    // Converts an 8-bit sRGB channel to its linear value.
    public static double linearizeChannel(final int n) {
        final double n2 = n / 255.0;
        // Below the 0.03928 threshold the curve is linear: 10 gives 10/255 ≈ 0.0392, then /12.92 ≈
        // 0.00304. Above it the power curve applies: 128 gives ≈ 0.502, then ((0.502 + 0.055) /
        // 1.055)^2.4 ≈ 0.216.
        if (n2 <= 0.03928) {
            return n2 / 12.92;
        }
        return Math.pow((n2 + 0.055) / 1.055, 2.4);
    }
    
    /**
     * Returns the empty space between rect (the source) and rect2 along the direction of travel:
     * for FOCUS_LEFT (17) rect.left minus rect2.right, for FOCUS_UP (33) rect.top minus
     * rect2.bottom, for FOCUS_RIGHT (66) rect2.left minus rect.right, for FOCUS_DOWN (130)
     * rect2.top minus rect.bottom. For example, moving left from a rect with left 100 to one with
     * right 80 gives 20.
     */
    public static int getDirectionalGap(final int n, final Rect rect, final Rect rect2) {
        int left;
        int right;
        if (n != 17) {
            if (n != 33) {
                if (n != 66) {
                    if (n != 130) {
                        Logger3.reportError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return 0;
                    }
                    left = rect2.top;
                    right = rect.bottom;
                }
                else {
                    left = rect2.left;
                    right = rect.right;
                }
            }
            else {
                left = rect.top;
                right = rect2.bottom;
            }
        }
        else {
            left = rect.left;
            right = rect2.right;
        }
        // Clamping to 0 means rects that touch or overlap along the travel axis report no gap
        // rather than a negative one.
        return Math.max(0, left - right);
    }
    
    /**
     * A null contact never matches, while a null or blank query matches every contact. Otherwise
     * the trimmed query first matches as a case-insensitive substring of the display name, then as
     * a digit run inside the normalized number or, failing that, the raw phone number.
     */
    public static boolean matchesQuery(final ContactRow contact, final String s) {
        if (contact == null) {
            return false;
        }
        String trim;
        if (s == null) {
            trim = "";
        }
        else {
            trim = s.trim();
        }
        if (trim.isEmpty()) {
            return true;
        }
        final String c = contact.displayName;
        if (c != null) {
            final Locale root = Locale.ROOT;
            // Locale.ROOT keeps lower-casing independent of the device language, so letters such
            // as the Turkish dotted and dotless i fold the same way on every device.
            if (c.toLowerCase(root).contains(trim.toLowerCase(root))) {
                return true;
            }
        }
        // Only the query's digits are compared, so punctuation on either side does not matter. For
        // example, "(555) 12" becomes "55512", which is found in "+1 555-123-4567", reduced to
        // "15551234567". A query with no digits that missed the name match returns false here.
        final String digits = extractDigits(trim);
        if (digits.isEmpty()) {
            return false;
        }
        final String digits2 = extractDigits(contact.normalizedNumber);
        if (!digits2.isEmpty() && digits2.contains(digits)) {
            return true;
        }
        final String digits3 = extractDigits(contact.phoneNumber);
        return !digits3.isEmpty() && digits3.contains(digits);
    }
    
    /**
     * Measures how far the two rects' centers are offset across the direction of travel. Left and
     * right moves compare vertical centers, while up and down moves compare horizontal centers.
     * For example, with tops 0 and 80 and heights 100 and 40, the centers are 50 and 100, giving
     * 50. Halves use integer division.
     */
    public static int getDirectionalCenterDistance(final int n, final Rect rect, final Rect rect2) {
        if (n == 17 || n == 66) {
            return Math.abs(rect.top + rect.height() / 2 - (rect2.top + rect2.height() / 2));
        }
        if (n == 33 || n == 130) {
            return Math.abs(rect.left + rect.width() / 2 - (rect2.left + rect2.width() / 2));
        }
        Logger3.reportError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        return 0;
    }
    
    /**
     * Scans every column i and row j for a spot where an n by n2 item fits without overlapping the
     * snapshot's items or deskCell (null excludes nothing). It returns the free spot closest to
     * the target (n3, n4) by squared Euclidean distance, or null when no spot is free.
     */
    public static IntPair findNearestCell(final ItemSnapshot itemSnapshot, final int n, final int n2, final int n3, final int n4, final DeskCell deskCell) {
        IntPair intPair = null;
        long n5 = Long.MAX_VALUE;
        for (int i = 0; i < itemSnapshot.columnCount; ++i) {
            for (int j = 0; j < itemSnapshot.rowCount; ++j) {
                if (isCellFree(itemSnapshot, i, j, n, n2, deskCell)) {
                    final long n6 = i - n3;
                    final long n7 = j - n4;
                    // Squared distances are computed in long, so large grid coordinates cannot
                    // overflow the comparison, and no square root is needed to rank them.
                    final long n8 = n6 * n6 + n7 * n7;
                    // Strict less-than keeps the first spot found on a tie, and columns are the
                    // outer loop. For example, with target (2,1) and free spots at (1,1) and
                    // (3,1), both at distance 1, the result is (1,1).
                    if (n8 < n5) {
                        intPair = new IntPair(i, j);
                        n5 = n8;
                    }
                }
            }
        }
        return intPair;
    }
    
    /**
     * Keeps only the ASCII characters 0 to 9 in their original order, so other Unicode digits are
     * dropped. Null or empty input gives "".
     */
    public static String extractDigits(final String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        final StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ++i) {
            final char char1 = s.charAt(i);
            if (char1 >= '0' && char1 <= '9') {
                sb.append(char1);
            }
        }
        return sb.toString();
    }
    
    // An explicit flag wins; otherwise the color's relative luminance decides.
    public static boolean isLightColor(final Integer n, final Boolean b) {
        if (b != null) {
            return b;
        }
        if (n == null) {
            return false;
        }
        // Red, green and blue are read from bits 16 to 23, 8 to 15 and 0 to 7, and alpha is
        // ignored. White sums to 1.0 and is light. Pure green 0xFF00FF00 gives only 0.7152, below
        // 0.72, so it is not light. Yellow gives 0.2126 + 0.7152 = 0.9278, so it is light.
        return linearizeChannel(n >> 16 & 0xFF) * 0.2126 + linearizeChannel(n >> 8 & 0xFF) * 0.7152 + linearizeChannel(n & 0xFF) * 0.0722 >= 0.72;
    }
    
    public static final Object runBlocking(final FoldOperation foldOperation) {
        // Clears any pending interrupt flag of the calling thread before the wait starts.
        // Interrupts arriving during the wait are caught by the loop below and not restored, so
        // the caller's interrupt status is lost.
        Thread.interrupted();
        final FlowStepLambda block = new FlowStepLambda(foldOperation, null, 2);
        // The block runs as a ThreadWaiter coroutine in the empty context, and this thread waits
        // for its result; the block itself waits on through interrupts.
        final ThreadWaiter waiter = new ThreadWaiter(EmptyContext.INSTANCE, Thread.currentThread(), null);
        waiter.startByMode(StartMode.DEFAULT, waiter, block);
        while (true) {
            try {
                return waiter.awaitBlocking();
            } catch (final InterruptedException ex) {
            }
        }
    }
    
    public static volatile EditConfig handler;
    
    /**
     * Shows a modal crop editor over the launcher window, with a crop view 320dp tall and an OK
     * button underneath. The button's handler receives the consumer, the source bitmap, the crop
     * view and the dialog. array must be non-null; when it holds fewer than three values, or the
     * bitmap has a zero side, no initial crop is suggested.
     */
    public static void showCropDialog(final DnaLauncher dnaLauncher, final Bitmap bitmap, final float n, final float[] array, final Consumer<Bitmap> consumer) {
        final CommonDialog commonDialog = new CommonDialog(dnaLauncher);
        final LinearLayout linearLayout = new LinearLayout(dnaLauncher);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final ThemeWallpaperCropView themeWallpaperCropView = new ThemeWallpaperCropView(dnaLauncher);
        themeWallpaperCropView.setFixedDisplayAreaEnabled(true);
        themeWallpaperCropView.setCropAspectRatio(n);
        themeWallpaperCropView.setBitmap(bitmap);
        Rect initialCropHint;
        // array holds the crop center (relative x, y) and the relative crop size
        if (array.length >= 3 && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The crop height comes from the bitmap's shorter side scaled by array[2] through
            // AppUtils2.scaleAtLeast. The width comes from that height scaled by the aspect ratio
            // n, with a non-positive n treated as 1.
            final int scaleAtLeast = AppUtils2.scaleAtLeast(Math.min(bitmap.getWidth(), bitmap.getHeight()), array[2], 1);
            final int scaleAtLeast2 = AppUtils2.scaleAtLeast(scaleAtLeast, (n <= 0.0f) ? 1.0f : n, 1);
            final int round = Math.round(array[0] * bitmap.getWidth());
            final int round2 = Math.round(array[1] * bitmap.getHeight());
            // Centers the crop on the relative point, then clamps it inside the bitmap. For
            // example, a 1000×800 bitmap, a 400-wide crop and center x 0.9 give round 900, then
            // 900 - 200 = 700, then min(700, 600) = 600, so the crop spans 600 to 1000. If the
            // crop is larger than the bitmap, the outer max pins it to 0.
            final int max = Math.max(0, Math.min(round - scaleAtLeast2 / 2, bitmap.getWidth() - scaleAtLeast2));
            final int max2 = Math.max(0, Math.min(round2 - scaleAtLeast / 2, bitmap.getHeight() - scaleAtLeast));
            initialCropHint = new Rect(max, max2, scaleAtLeast2 + max, scaleAtLeast + max2);
        }
        else {
            initialCropHint = null;
        }
        themeWallpaperCropView.setInitialCropHint(initialCropHint);
        linearLayout.addView(themeWallpaperCropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils5.dipToPx(320.0f)));
        final TextView textView = new TextView(dnaLauncher);
        textView.setText(R.string.common_ok);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, AppUtils5.dipToPx(16.0f), 0, AppUtils5.dipToPx(16.0f));
        textView.setOnClickListener(new ClickActionHandler(consumer, bitmap, themeWallpaperCropView, commonDialog, 6));
        linearLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        commonDialog.setCustomView(linearLayout);
        // A new token is created for each dialog and stored in the static cropDialogToken,
        // replacing the previous one. The same token is handed to the dialog's hide-complete
        // callback.
        final ThemeInstaller token = LauncherUtils3.cropDialogToken = new ThemeInstaller(7);
        commonDialog.setHideCompleteCallback(new CallbackAdapter(22, token));
        commonDialog.showIn((ViewGroup)dnaLauncher.getWindow().getDecorView().getRootView(), false);
    }
    
    // Escapes the bytes C-style; non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(final ByteView byteView) {
        final StringBuilder sb = new StringBuilder(byteView.length());
        for (int i = 0; i < byteView.length(); ++i) {
            final byte b = byteView.byteAt(i);
            // Double quote (34), single quote (39) and backslash (92) are checked first and get a
            // backslash prefix. Named escapes such as \n and \t follow, then the printable range
            // 32 to 126 is copied as is.
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            default: {
                                // Bytes are signed, so anything above 0x7F arrives negative and
                                // takes the octal branch. Masking the sign-extended int keeps only
                                // the low eight bits. For example, 0xE9 (233 = 3·64 + 5·8 + 1)
                                // prints as \351, and 0x1B prints as \033.
                                if (b < 32 || b > 126) {
                                    sb.append('\\');
                                    sb.append((char)((b >>> 6 & 0x3) + 48));
                                    sb.append((char)((b >>> 3 & 0x7) + 48));
                                    sb.append((char)((b & 0x7) + 48));
                                    break;
                                }
                                sb.append((char)b);
                                break;
                            }
                            case 12: {
                                sb.append("\\f");
                                break;
                            }
                            case 11: {
                                sb.append("\\v");
                                break;
                            }
                            case 10: {
                                sb.append("\\n");
                                break;
                            }
                            case 13: {
                                sb.append("\\r");
                                break;
                            }
                            case 9: {
                                sb.append("\\t");
                                break;
                            }
                            case 8: {
                                sb.append("\\b");
                                break;
                            }
                            case 7: {
                                sb.append("\\a");
                                break;
                            }
                        }
                    }
                    else {
                        sb.append("\\\\");
                    }
                }
                else {
                    sb.append("\\'");
                }
            }
            else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }
    
    public static int combineOffsets(int n, final int n2, final int n3, final int n4) {
        n += n2;
        return n - n3 + n4;
    }
    
    /**
     * Reads the child object named s and turns its "r", "g" and "b" integers into an opaque color
     * via Color.rgb. For example, {"r":255,"g":0,"b":0} gives 0xFFFF0000. A null jsonObject, a
     * missing or non-object child, or a missing or non-numeric channel all yield null instead of
     * throwing.
     */
    public static final Integer parseRgbColor(final JsonObject jsonObject, final String s) {
        final int sdkState = dramerex.fq1.h;
        JsonObject jsonObject2;
        if (jsonObject != null) {
            try {
                jsonObject2 = jsonObject.getAsJsonObject(s);
            }
            catch (Exception ex) {
                jsonObject2 = null;
            }
        }
        else {
            jsonObject2 = null;
        }
        if (jsonObject2 == null) {
            return null;
        }
        try {
            return Color.rgb(jsonObject2.get("r").getAsInt(), jsonObject2.get("g").getAsInt(), jsonObject2.get("b").getAsInt());
        }
        catch (Exception ex2) {
            return null;
        }
    }
    
    /**
     * Adds the names to the shared ObserverRegistry.listeners set, where duplicates collapse. Each
     * call then passes the whole accumulated set to HiddenApiBypass.setHiddenApiExemptions, not
     * just the new names.
     */
    public static void registerNames(final String... names) {
        synchronized (LauncherUtils3.lock) {
            final HashSet<String> set = ObserverRegistry.listeners;
            set.addAll(Arrays.asList(names));
            final String[] array = new String[set.size()];
            set.toArray(array);
            HiddenApiBypass.setHiddenApiExemptions(array);
        }
    }
    
    /**
     * Appends n question marks separated by commas, so 3 gives "?,?,?". A zero or negative n
     * appends nothing.
     */
    public static final void appendPlaceholders(final int n, final StringBuilder sb) {
        for (int i = 0; i < n; ++i) {
            sb.append("?");
            if (i < n - 1) {
                sb.append(",");
            }
        }
    }
    
    /**
     * Decides whether candidate rect2 should win over candidate rect3 when moving from source rect
     * in direction n. If rect3 overlaps the source's beam or rect2 does not, the answer is false.
     * A rect2 inside the beam then wins outright when rect3 is not entirely beyond the source in
     * that direction, or when the move is horizontal.
     */
    public static boolean isReachableInDirection(final int n, final Rect rect, final Rect rect2, final Rect rect3) {
        final boolean overlappingInAxis = isOverlappingInAxis(n, rect, rect2);
        if (isOverlappingInAxis(n, rect, rect3) || !overlappingInAxis) {
            return false;
        }
        if (n != 17) {
            if (n != 33) {
                if (n != 66) {
                    if (n != 130) {
                        Logger3.reportError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                    // Each of these edge tests asks whether rect3 still reaches past the source's
                    // leading edge. If it does, rect3 is not fully in the travel direction, and
                    // rect2, being in the beam, is preferred.
                    if (rect.bottom > rect3.top) {
                        return true;
                    }
                }
                else if (rect.right > rect3.left) {
                    return true;
                }
            }
            else if (rect.top < rect3.bottom) {
                return true;
            }
        }
        else if (rect.left < rect3.right) {
            return true;
        }
        // For vertical moves, rect2 wins only if its gap from the source is smaller than the
        // distance to rect3's far edge, with that distance at least 1. For example, moving up from
        // top 500, a rect2 with bottom 450 has gap 50, and a rect3 with top 300 is 200 away, so 50
        // < 200 and the result is true.
        if (n != 17 && n != 66) {
            final int directionalGap = getDirectionalGap(n, rect, rect2);
            int n2;
            int n3;
            if (n != 17) {
                if (n != 33) {
                    if (n != 66) {
                        if (n != 130) {
                            Logger3.reportError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            return false;
                        }
                        n2 = rect3.bottom;
                        n3 = rect.bottom;
                    }
                    else {
                        n2 = rect3.right;
                        n3 = rect.right;
                    }
                }
                else {
                    n2 = rect.top;
                    n3 = rect3.top;
                }
            }
            else {
                n2 = rect.left;
                n3 = rect3.left;
            }
            return directionalGap < Math.max(1, n2 - n3);
        }
        return true;
    }
    
    /**
     * Tests whether rect2 overlaps rect on the axis across the travel direction: vertical spans
     * for left and right moves, horizontal spans for up and down. Edges are inclusive, so a rect2
     * from top 100 to 200 overlaps a rect from 0 to 100.
     */
    public static boolean isOverlappingInAxis(final int n, final Rect rect, final Rect rect2) {
        if (n != 17 && n != 66) {
            if (n != 33 && n != 130) {
                Logger3.reportError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
            }
            return rect2.right >= rect.left && rect2.left <= rect.right;
        }
        else {
            return rect2.bottom >= rect.top && rect2.top <= rect.bottom;
        }
    }
    
    /**
     * Returns the largest y + height over the cells, which is the first row below every cell. An
     * empty list gives 0.
     */
    public static int getMaxExtent(final ArrayList<DeskCell> list) {
        int max = 0;
        final Iterator<DeskCell> iterator = list.iterator();
        while (iterator.hasNext()) {
            final DeskCell deskCell = iterator.next();
            max = Math.max(max, deskCell.y + deskCell.height);
        }
        return max;
    }
    
    /**
     * Formats a reflective method key as the class name, '#', the method name and the comma-joined
     * parameter class names. For example, String.class, "substring", int.class, int.class gives
     * "java.lang.String#substring(int,int)". A null parameter class prints as "null", and array
     * types use Class.getName form such as "[I".
     */
    public static String buildMethodSignature(final Class clazz, final String s, final Class... array) {
        final StringBuilder sb = new StringBuilder(clazz.getName());
        sb.append('#');
        sb.append(s);
        sb.append('(');
        for (int i = 0; i < array.length; ++i) {
            if (i > 0) {
                sb.append(',');
            }
            String s2;
            if (array[i] == null) {
                s2 = "null";
            }
            else {
                s2 = array[i].getName();
            }
            sb.append(s2);
        }
        sb.append(')');
        return sb.toString();
    }
    
    // Pins a match-parent widget to the container's edges on each axis the container does not wrap.
    public static void solveChainBounds(final ConstraintWidgetContainer container, final LinearSystem linearSystem, final ConstraintWidget constraintWidget) {
        // Both resolution markers are reset to -1 before either axis is examined. A pinned axis is
        // then set to 2, and an axis that is not pinned stays at -1.
        constraintWidget.horizontalResolution = -1;
        final ConstraintAnchor baseline = constraintWidget.baselineAnchor;
        final int[] o0 = constraintWidget.dimensionBehaviors;
        final ConstraintAnchor bottom = constraintWidget.bottomAnchor;
        final ConstraintAnchor top = constraintWidget.topAnchor;
        final ConstraintAnchor right = constraintWidget.rightAnchor;
        final ConstraintAnchor left = constraintWidget.leftAnchor;
        constraintWidget.verticalResolution = -1;
        final int[] o2 = container.dimensionBehaviors;
        if (o2[0] != 2 && o0[0] == 4) {
            // The left edge is fixed at its margin, and the right edge at the container width
            // minus the right margin. For example, a width of 1080 with margins 16 and 24 pins the
            // edges at 16 and 1056, giving width 1040. A result below minWidth is raised to
            // minWidth.
            final int margin = left.margin;
            final int n = container.getWidth() - right.margin;
            left.variable = linearSystem.createObjectVariable(left);
            right.variable = linearSystem.createObjectVariable(right);
            linearSystem.addEquality(left.variable, margin);
            linearSystem.addEquality(right.variable, n);
            constraintWidget.horizontalResolution = 2;
            constraintWidget.originX = margin;
            constraintWidget.width = n - margin;
            final int a0 = constraintWidget.minWidth;
            if (constraintWidget.width < a0) {
                constraintWidget.width = a0;
            }
        }
        if (o2[1] != 2 && o0[1] == 4) {
            final int margin2 = top.margin;
            final int n2 = container.getHeight() - bottom.margin;
            top.variable = linearSystem.createObjectVariable(top);
            bottom.variable = linearSystem.createObjectVariable(bottom);
            linearSystem.addEquality(top.variable, margin2);
            linearSystem.addEquality(bottom.variable, n2);
            // The baseline gets its own fixed variable, margin2 + baselineDistance, when the
            // widget has a positive baseline distance or its visibility is 8 (View.GONE).
            if (constraintWidget.baselineDistance > 0 || constraintWidget.visibility == 8) {
                baseline.variable = linearSystem.createObjectVariable(baseline);
                linearSystem.addEquality(baseline.variable, margin2 + constraintWidget.baselineDistance);
            }
            constraintWidget.verticalResolution = 2;
            constraintWidget.originY = margin2;
            constraintWidget.height = n2 - margin2;
            final int b0 = constraintWidget.minHeight;
            if (constraintWidget.height < b0) {
                constraintWidget.height = b0;
            }
        }
    }
    
    /**
     * Only s is lower-cased, so s2 must already be lower case for the match to ignore case. A null
     * s returns false.
     */
    public static boolean containsIgnoreCase(final String s, final String s2) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(s2);
    }
    
    /**
     * Builds a SliderOverlayController for the list. It turns on over-scroll with a custom
     * edge-effect factory that has no listener, routes window insets to the controller, and
     * appends its decoration at index -1. The slider, width mode, height offset and listener are
     * set before bindSlider runs. If the controller's recyclerView field is still null after that
     * first bind, it binds once more with a fresh GuidePosition.
     */
    public static SliderOverlayController setupRecyclerView(final RecyclerView recyclerView, final SectionProvider slider, final SearchCallback alphabetListener, final int sliderHeightOffset) {
        final GuidePosition guidePosition = new GuidePosition();
        guidePosition.position = 1;
        final SliderOverlayController sliderOverlayController = new SliderOverlayController();
        sliderOverlayController.recyclerView2 = recyclerView;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        final OverscrollEdgeEffectFactory edgeEffectFactory = new OverscrollEdgeEffectFactory(recyclerView);
        edgeEffectFactory.listener = null;
        recyclerView.setEdgeEffectFactory(edgeEffectFactory);
        recyclerView.setOnApplyWindowInsetsListener(new InsetsApplier(sliderOverlayController));
        recyclerView.addItemDecoration(new SliderDecoration(1, sliderOverlayController), -1);
        sliderOverlayController.slider = slider;
        sliderOverlayController.sliderWidthMode = 0;
        sliderOverlayController.sliderHeightOffset = sliderHeightOffset;
        sliderOverlayController.alphabetListener = alphabetListener;
        sliderOverlayController.bindSlider(guidePosition);
        if (sliderOverlayController.recyclerView == null) {
            sliderOverlayController.bindSlider(new GuidePosition());
        }
        return sliderOverlayController;
    }
    
    /**
     * Produces an optional component of type 1 for LibraryVersion, whose factory always supplies
     * the one LibraryVersion built from s and s2.
     */
    public static ComponentDefinition buildComponent(final String s, final String s2) {
        final LibraryVersion libraryVersion = new LibraryVersion(s, s2);
        final ComponentBuilder builder = ComponentDefinition.optional(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new ConstantComponentFactory(libraryVersion);
        return builder.build();
    }
    
    /**
     * Created at most once and then reused; getTelemetryLogger reads and writes it under the
     * LauncherUtils3 class monitor.
     */
    public static CronetLogger cronetLogger;
    public static final Object cronetLock;
    
    /**
     * Only the first call decides which logger is cached, so later calls return it whatever
     * context or source they pass. The real CronetLoggerImpl is tried only on Android R (API 30)
     * or later, and only when telemetry is enabled. In every other case, including a failed
     * construction, FallbackCronetLogger is cached.
     */
    public static CronetLogger getTelemetryLogger(final Context context, final CronetSource source) {
        synchronized (LauncherUtils3.class) {
            if (LauncherUtils3.cronetLogger == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Telemetry defaults to on for the platform and Play Services sources and off
                // otherwise. The manifest meta-data key android.net.http.EnableTelemetry overrides
                // that default.
                boolean enableTelemetry = source == CronetSource.CRONET_SOURCE_PLATFORM || source == CronetSource.CRONET_SOURCE_PLAY_SERVICES;
                if (ClampUtils.getMetaData(context).getBoolean("android.net.http.EnableTelemetry", enableTelemetry)) {
                    try {
                        LauncherUtils3.cronetLogger = new CronetLoggerImpl();
                    }
                    catch (Exception ex) {
                        Log.e("dy0", "Exception creating an instance of CronetLoggerImpl", ex);
                    }
                }
            }
            if (LauncherUtils3.cronetLogger == null) {
                LauncherUtils3.cronetLogger = new FallbackCronetLogger();
            }
            return LauncherUtils3.cronetLogger;
        }
    }
    
    // Debuggable builds may force the pro or free plan.
    public static CheckResult resolveDebugPlan(final Context context, final String s) {
        CheckResult checkResult2;
        final CheckResult checkResult = checkResult2 = ProviderUtils.createAdProvider(context, s);
        boolean debuggable = false;
        try {
            // 0x2 is ApplicationInfo.FLAG_DEBUGGABLE. A RuntimeException while reading it leaves
            // debuggable false, so the normal result is returned.
            if ((context.getApplicationInfo().flags & 0x2) != 0x0) {
                debuggable = true;
            }
        }
        catch (RuntimeException ex) {}
        String planOverride = "FOLLOW";
        if (debuggable) {
            try {
                // The override is read only when a LauncherPrefs is registered. Any exception
                // leaves "FOLLOW", which keeps the provider's own result.
                final LauncherPrefs launcherPrefs = ((ServiceRegistry)AppContainer.instance).get(LauncherPrefs.class);
                if (launcherPrefs != null) {
                    planOverride = LauncherPrefs.getDebugPlanOverride();
                }
            }
            catch (Exception ex2) {}
        }
        if (debuggable) {
            // FORCE_PRO builds a result with code 2 that keeps the original product id. FORCE_FREE
            // builds one with code 1 and an empty product id. Both keep the user id and tag the
            // source, so s "home" becomes "debug_force_pro:home". Any other value returns the
            // original result.
            if ("FORCE_PRO".equals(planOverride)) {
                checkResult2 = new CheckResult(2, false, checkResult.productId, checkResult.userId, "debug_force_pro:".concat(s), "", true);
            }
            else if ("FORCE_FREE".equals(planOverride)) {
                checkResult2 = new CheckResult(1, false, "", checkResult.userId, "debug_force_free:".concat(s), "", true);
            }
        }
        return checkResult2;
    }
    
    /**
     * A custom label wins when it is not blank, and it is returned untrimmed. Otherwise the app
     * label is used, and a null label becomes "".
     */
    public static String getDisplayName(final LauncherAppItem launcherAppItem) {
        if (launcherAppItem.customLabel != null && !launcherAppItem.customLabel.trim().isEmpty()) {
            return launcherAppItem.customLabel;
        }
        String label;
        if ((label = launcherAppItem.label) == null) {
            label = "";
        }
        return label;
    }
    
    /**
     * True only when every bit of n2 is set in n. For example, 0b110 has 0b100 but not 0b101. An
     * n2 of 0 is always true.
     */
    public static final boolean hasFlag(final int n, final int n2) {
        return (n & n2) == n2;
    }
    
    /**
     * Two nulls count as equal; otherwise o's own equals decides.
     */
    public static boolean equalsNullSafe(final Object o, final Object o2) {
        return o == o2 || (o != null && o.equals(o2));
    }
    
    static {
        cache = new BoundedCache(14);
        cronetLock = new Object();
    }
    
    /**
     * Returns the first free spot for an n by n2 item, scanning column by column: the leftmost
     * column top to bottom, then the next column. Returns null when no spot fits.
     */
    public static IntPair findFirstInRows(final ItemSnapshot itemSnapshot, final int n, final int n2) {
        for (int i = 0; i < itemSnapshot.columnCount; ++i) {
            for (int j = 0; j < itemSnapshot.rowCount; ++j) {
                if (isCellFree(itemSnapshot, i, j, n, n2, null)) {
                    return new IntPair(i, j);
                }
            }
        }
        return null;
    }
    
    /**
     * Same search as findFirstInRows but row by row: the top row left to right, then the next row.
     */
    public static IntPair findFirstInColumns(final ItemSnapshot itemSnapshot, final int n, final int n2) {
        for (int i = 0; i < itemSnapshot.rowCount; ++i) {
            for (int j = 0; j < itemSnapshot.columnCount; ++j) {
                if (isCellFree(itemSnapshot, j, i, n, n2, null)) {
                    return new IntPair(j, i);
                }
            }
        }
        return null;
    }
    
    /**
     * Probes with a throwaway cell of span n3 by n4 at (n, n2) and id Long.MIN_VALUE. The spot is
     * free when the cell fits inside the snapshot, overlaps none of its items, and does not
     * overlap deskCell, where null skips that last check.
     */
    public static boolean isCellFree(final ItemSnapshot itemSnapshot, final int n, final int n2, final int n3, final int n4, final DeskCell deskCell) {
        final DeskCell deskCell2 = new DeskCell(Long.MIN_VALUE, 1, n, n2, n3, n4);
        return itemSnapshot.fits(deskCell2) && itemSnapshot.overlapping(deskCell2).isEmpty() && (deskCell == null || !deskCell2.overlaps(deskCell));
    }
    
    /**
     * Token of the most recently shown crop dialog; each showCropDialog call replaces it.
     */
    public static ThemeInstaller cropDialogToken;
    
    /**
     * Produces an optional LibraryVersion component of type 1 that declares a required Context
     * dependency. It is built by a TaskCallback of kind 21 that carries s and the transformer.
     */
    public static ComponentDefinition buildLoggerComponent(final String s, final PayloadTransformer payloadTransformer) {
        final ComponentBuilder builder = ComponentDefinition.optional(LibraryVersion.class);
        builder.type = 1;
        builder.addDependency(ComponentDependency.required(Context.class));
        builder.factory = new TaskCallback(21, s, payloadTransformer);
        return builder.build();
    }
    
    /**
     * Asks each parser in list order for the image orientation and returns the first answer other
     * than -1. A null stream or an empty list gives -1.
     */
    public static int getImageOrientation(final List list, InputStream inputStream, final ArrayPool consentExtra) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Mark and reset are needed to rewind between parsers, so a stream without them is wrapped
        // in a buffered stream backed by the array pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, consentExtra);
        }
        // The 5 MiB mark limit (5 × 1024 × 1024) lets a parser read that far before reset stops
        // working.
        inputStream.mark(5242880);
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser)list.get(i);
            int orientation;
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, consentExtra);
            }
            finally {
                // Resetting in finally rewinds the stream even when a parser throws, so the next
                // parser, and any later reader, starts from the same point.
                inputStream.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }
    
    /**
     * Same probing loop as getImageOrientation, but it returns the first image type other than
     * UNKNOWN. A null stream or an empty list gives UNKNOWN.
     */
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType(final List list, InputStream inputStream, final ArrayPool consentExtra) throws IOException {
        if (inputStream == null) {
            return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, consentExtra);
        }
        inputStream.mark(5242880);
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser)list.get(i);
            com.bumptech.glide.load.ImageHeaderParser.ImageType imageType;
            try {
                imageType = imageHeaderParser.getImageTypeFromStream(inputStream);
            }
            finally {
                inputStream.reset();
            }
            if (imageType != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }
    
    /**
     * Probes a ByteBuffer with each parser in turn and returns the first type other than UNKNOWN.
     * A null buffer gives UNKNOWN.
     */
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType getImageTypeFromBuffer(final List list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
        }
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser)list.get(i);
            com.bumptech.glide.load.ImageHeaderParser.ImageType imageType;
            // The finally block sets the buffer position back to 0 after each parser, even one
            // that throws, so every parser reads from the start. The call goes through Buffer so
            // it binds to Buffer.position(int) on older runtimes.
            try {
                imageType = imageHeaderParser.getImageType(byteBuffer);
            }
            finally {
                final AtomicReference bufferRef = MappedFiles.bufferCache;
                ((Buffer)byteBuffer).position(0);
            }
            if (imageType != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }
    
    /**
     * Tests whether candidate rect2 lies in direction n from source rect. Moving left from a
     * source spanning 200 to 300, a candidate spanning 0 to 100 passes because 300 > 100 and 200 >
     * 0. A candidate spanning 250 to 400 fails because 300 <= 400 and 200 < 400.
     */
    public static boolean isBeyondInDirection(final int n, final Rect rect, final Rect rect2) {
        if (n != 17) {
            if (n != 33) {
                if (n != 66) {
                    if (n != 130) {
                        Logger3.reportError("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                    if (rect.top >= rect2.top && rect.bottom > rect2.top) {
                        return false;
                    }
                    if (rect.bottom < rect2.bottom) {
                        return true;
                    }
                }
                else {
                    if (rect.left >= rect2.left && rect.right > rect2.left) {
                        return false;
                    }
                    if (rect.right < rect2.right) {
                        return true;
                    }
                }
            }
            else {
                if (rect.bottom <= rect2.bottom && rect.top < rect2.bottom) {
                    return false;
                }
                if (rect.top > rect2.top) {
                    return true;
                }
            }
        }
        else {
            if (rect.right <= rect2.right && rect.left < rect2.right) {
                return false;
            }
            if (rect.left > rect2.left) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * After trimming, three or more digits always count as valid, and no digits never do. One or
     * two digits count only when the text also contains +, -, parentheses, a space or a dot. So
     * "+1" and "1 2" pass, while "12" and "abc" fail.
     */
    public static boolean isValidPhoneNumber(final String s) {
        if (s == null || s.trim().isEmpty()) {
            return false;
        }
        final String trim = s.trim();
        final String digits = extractDigits(trim);
        if (digits.length() >= 3) {
            return true;
        }
        if (digits.isEmpty()) {
            return false;
        }
        for (int i = 0; i < trim.length(); ++i) {
            final char char1 = trim.charAt(i);
            if (char1 == '+' || char1 == '-' || char1 == '(' || char1 == ')' || char1 == ' ' || char1 == '.') {
                return true;
            }
        }
        return false;
    }
    
    public abstract long getLongValue();

    /**
     * A badge view's saved state: its drag data (an ImageHolder of a BitmapItem) with the view's
     * screen position past the padding, as GridCellView saves its own.
     */
    public static android.os.Parcelable saveState(BadgeView view) {
        // createDragData must return an ImageHolder whose extras is a BitmapItem, or the casts
        // throw ClassCastException. That item is updated in place, and the same holder is
        // returned.
        ImageHolder holder = (ImageHolder) view.createDragData();
        BitmapItem item = (BitmapItem) holder.extras;
        int[] screenXY = new int[2];
        view.getLocationOnScreen(screenXY);
        item.screenX = screenXY[0] + view.getPaddingLeft();
        item.screenY = screenXY[1] + view.getPaddingTop();
        return holder;
    }
}
