package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.KeyAgreement;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils implements ActivityPopupFactory, DispatcherFactory, CompletionResultListener, Provider3, SerializerFactory, Scorer, EntitlementListener, ContextKey, UriLoaderFactory, MediaSourceInitializer {

    public static AppUtils sharedInstance;

    public AppUtils(BuiltinWallpaperFragment wallpaperTabFragment) {
        this.kind = 0;
    }

    /**
     * The creator component of a shortcut: componentName unflattened, or null when it does not
     * parse or belongs to another package than packageName.
     */
    public static ComponentName parseComponent(String packageName, String componentName) {
        // An empty package or a null component string gives null before any parsing is tried.
        // Example: package "com.a" with "com.a/.Main" unflattens to com.a/com.a.Main and is
        // returned, while "com.b/.Main" parses but is rejected because its package differs.
        if (packageName == null || packageName.isEmpty() || componentName == null) {
            return null;
        }
        ComponentName component = ComponentName.unflattenFromString(componentName);
        return component != null && packageName.equals(component.getPackageName()) ? component : null;
    }

    /**
     * A legacy shortcut's intent URI resolved to the activity it starts: the intent (first), that
     * activity's component (second), its package (third) and label (fourth). The record's package,
     * when given, narrows an intent that names neither a component nor a package. Null when the
     * URI does not parse or no activity handles it.
     */
    public static GridLayoutResult resolveIntentUri(Context context, String intentUri, String packageName) {
        if (intentUri == null || intentUri.isEmpty()) {
            return null;
        }
        android.content.Intent intent;
        try {
            intent = android.content.Intent.parseUri(intentUri, 0);
        } catch (java.net.URISyntaxException e) {
            return null;
        }
        // Only an intent that names neither a component nor a package takes the record's package,
        // so an explicit target inside the URI always wins over the stored package.
        if (intent.getComponent() == null && intent.getPackage() == null
                && packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        PackageManager pm = context.getPackageManager();
        // Flags 0 apply no MATCH_DEFAULT_ONLY filter, so an activity without the DEFAULT category
        // can still resolve here.
        android.content.pm.ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        // String.valueOf turns whatever loadLabel returns into a String, so the label handed to
        // GridLayoutResult is never a null reference.
        return new GridLayoutResult(intent, component, String.valueOf(info.loadLabel(pm)));
    }
    public static final ObjectFactory FACTORY = new ObjectFactory(26);
    public static final boolean[] SHARED_FLAGS = new boolean[3];

    /**
     * Counts app labels per category key (LauncherAppItem.rank holds the category an app is in;
     * -1 is none), for the category popup's per-category counts.
     */
    public static java.util.HashMap<Integer, Integer> countByKey(List<?> items) {
        // Example: items whose ranks are 2, 2 and -1 give {2=2, -1=1}. Each element must be a
        // LauncherAppItem, otherwise the cast throws ClassCastException. An empty list gives an
        // empty map.
        java.util.HashMap<Integer, Integer> counts = new java.util.HashMap<>();
        for (Object item : items) {
            int key = ((LauncherAppItem) item).rank;
            Integer count = counts.get(key);
            counts.put(key, count == null ? 1 : count + 1);
        }
        return counts;
    }
    /**
     * Attribute id lists for the parts of a vector drawable (root, group, path, clip-path) and of
     * an animated vector (root and target). Code that reads the values by position depends on the
     * order in which the ids are listed.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = {
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
    };
    public static final int[] VECTOR_GROUP_ATTRS = {
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
    };
    public static final int[] VECTOR_PATH_ATTRS = {
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
    };
    public static final int[] VECTOR_CLIP_PATH_ATTRS = {
            android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType
    };
    public static final int[] ANIMATED_VECTOR_DRAWABLE_ATTRS = {
            android.R.attr.drawable
    };
    public static final int[] ANIMATED_VECTOR_TARGET_ATTRS = {
            android.R.attr.name, android.R.attr.animation
    };
    public static int sMode = 2;
    public static LinkedHashSet sAppearanceConfigKeys;
    public static Boolean sFeatureFlag;
    public static Boolean sFeatureState;
    public static ti2 sSharedValue;

    /**
     * Branch selector read by accepts, rank and toString. The no-argument and fragment
     * constructors set 0, the SSLSession constructor sets 12, and createFromBundle builds an
     * instance with 28.
     */
    public final int kind;

    /**
     * Re-packs every group that findByStyleAndType(0, siteId) returns onto its grid. It runs
     * findSiblings and then packGrid for each group, and persists a group's children only when
     * packGrid reports at least one change.
     */
    public static void relayoutGroup(AppUtils iapManager, HomeMetadataDao homeMetadataDao, int siteId) {
        ArrayList items = homeMetadataDao.findByStyleAndType(0, siteId);
        if (!items.isEmpty()) {
            for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) items) {
                if (item == null) {
                    continue;
                }
                // Children are fetched by the group's id as container and then filtered by
                // findSiblings, so only live items (state 0) whose container type equals the
                // group's itemType take part in the packing.
                ArrayList siblings = findSiblings(item, homeMetadataDao.findByContainer(item.id));
                // packGrid updates the siblings in place. Writing them back with one updateAll,
                // and only when the count of changed items is above zero, avoids a database write
                // for a group that is already packed.
                if (packGrid(item, siblings) > 0) {
                    homeMetadataDao.updateAll(siblings);
                }
            }
        }
    }

    public AppUtils(SSLSession session) {
        this.kind = 12;
        session.getCipherSuite();
        Certificate[] localCertificates = session.getLocalCertificates();
        if (localCertificates != null) {
            Certificate localCertificate = localCertificates[0];
        }
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            if (peerCertificates != null) {
                Certificate peerCertificate = peerCertificates[0];
            }
        }
        catch (SSLPeerUnverifiedException e) {
            java.util.logging.Logger.getLogger(AppUtils.class.getName()).log(Level.FINE, "Peer cert not available for peerHost=" + session.getPeerHost(), e);
        }
    }

    public AppUtils(int kind) {
        this.kind = kind;
    }

    public AppUtils() {
        this.kind = 0;
    }

    /**
     * A null item or a rank outside [0, maxSize) gives Integer.MAX_VALUE, a value above any valid
     * rank. Example: rank 3 with maxSize 4 gives 3, and rank 4 gives 0x7FFFFFFF.
     */
    public static int validIndexOf(LauncherItemEntity item, int maxSize) {
        return item == null || item.rank < 0 || item.rank >= maxSize ? 0x7FFFFFFF : item.rank;
    }

    /**
     * Percent-encodes input[pos, limit), with the bits of encodeSet choosing the rules. Bit 1
     * forces pos to 0 and bit 2 forces limit to the string's length. Bits 8, 0x10, 0x20 and 0x40
     * each turn a rule off when set. A first pass scans for a code point that needs work; if there
     * is none, the input substring is returned unchanged and nothing is allocated.
     */
    public static String percentEncode(int pos, int limit, int encodeSet, String input, String asciiQuery) {
        if ((encodeSet & 1) != 0) {
            pos = 0;
        }
        if ((encodeSet & 2) != 0) {
            limit = input.length();
        }
        // These flags are inverted: a clear bit turns the rule on. For example, encodeSet 0 keeps
        // valid "%XX" escapes, treats '+' as space, and lets non-ASCII code points through
        // unescaped.
        boolean alreadyEncoded = (encodeSet & 8) == 0;
        boolean strict = (encodeSet & 0x10) == 0;
        boolean plusIsSpace = (encodeSet & 0x20) == 0;
        boolean unicodeAllowed = (encodeSet & 0x40) == 0;
        int index = pos;
        while (index < limit) {
            int codePoint = input.codePointAt(index);
            // A code point passes as it is when it is not a control character or DEL, is ASCII or
            // allowed Unicode, is not listed in asciiQuery, is a '%' only when escapes are kept
            // (and, in strict mode, only when it starts a valid escape), and is a '+' only when
            // plus is not read as space.
            if (codePoint >= 0x20 && codePoint != 0x7F && (codePoint < 0x80 || unicodeAllowed)
                    && asciiQuery.indexOf((char) codePoint) == -1
                    && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(index, input, limit)))
                    && (codePoint != 43 || !plusIsSpace)) {
                index += Character.charCount(codePoint);
                continue;
            }
            // Slow path: copy what is already fine, then encode the rest
            Buffer2 buffer = new Buffer2();
            // Everything before the first code point that needs work is copied unchanged, so the
            // slow path only has to handle the rest.
            buffer.writeUtf8Range(pos, input, index);
            Buffer2 utf8Buffer = null;
            int current;
            for (; index < limit; index += Character.charCount(current)) {
                current = input.codePointAt(index);
                // When existing escapes are kept, tab, line feed, form feed and carriage return
                // are dropped from the output rather than being encoded.
                if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                    // A '+' that is read as space stays "+" when escapes are kept and becomes
                    // "%2B" otherwise.
                    if (current == 43 && plusIsSpace) {
                        buffer.writeUtf8(alreadyEncoded ? "+" : "%2B");
                    }
                    else if (current >= 0x20 && current != 0x7F && (current < 0x80 || unicodeAllowed)
                            && asciiQuery.indexOf((char) current) == -1
                            && (current != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(index, input, limit)))) {
                        buffer.writeUtf8CodePoint(current);
                    }
                    else {
                        // The scratch buffer is created only when the first code point needs
                        // escaping and is then reused. The loop below drains it after each code
                        // point, so it is always empty when the next one is written.
                        if (utf8Buffer == null) {
                            utf8Buffer = new Buffer2();
                        }
                        utf8Buffer.writeUtf8CodePoint(current);
                        // Each UTF-8 byte becomes '%' plus two digits from ParsedUrl.HEX_DIGITS,
                        // high nibble first. Example: 'é' (U+00E9) encodes to the bytes 0xC3 0xA9
                        // and so gives two escapes, one built from nibbles C and 3 and one from A
                        // and 9.
                        while (!utf8Buffer.exhausted()) {
                            byte readByte = utf8Buffer.readByte();
                            buffer.writeByte(37);
                            char[] digits = ParsedUrl.HEX_DIGITS;
                            buffer.writeByte(digits[(readByte & 0xFF) >> 4 & 15]);
                            buffer.writeByte(digits[readByte & 15]);
                        }
                    }
                }
            }
            return buffer.readUtf8();
        }
        return input.substring(pos, limit);
    }

    @Override
    public ValueSerializer createSerializer(Class modelClass) {
        return new PlainSerializer();
    }

    /**
     * Deletes beforeLength units before a collapsed caret and afterLength units after it. The
     * units are code points when inCodePoints is set and chars otherwise. The deletion happens
     * only when the resulting range touches at least one GlyphReplacementSpan, and the range is
     * widened to cover each such span completely. It returns true only when something was deleted;
     * a selection, a negative length, a broken surrogate pair or a range without any span returns
     * false and leaves the text as it was.
     */
    public static boolean deleteSurroundingCodePoints(EmojiInputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            // A selection, a missing caret (-1) or a range whose ends differ is not handled here.
            if (start != -1 && end != -1 && start == end) {
                int rangeEnd;
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // Walks backwards one char at a time. A BMP char counts as one code point,
                        // while a low surrogate has to be preceded by a high surrogate before the
                        // pair counts as one. Example: "ab😀" with the caret at 4 and beforeLength
                        // 1 steps over the low surrogate at 3 and the high surrogate at 2, so
                        // start becomes 2.
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--start < 0) {
                                        if (pendingLow) {
                                            break invalidStart;
                                        }
                                        // Running off the front of the text with code points still
                                        // to go clamps start to 0 instead of failing. Only a low
                                        // surrogate left without its high half at index 0 fails.
                                        start = 0;
                                        break findStart;
                                    }
                                    char c = editable.charAt(start);
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(c)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(c)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(c)) {
                                        break invalidStart;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        // Reached on invalid input or on an unpaired surrogate. Start -1 makes the
                        // method return false below without deleting anything.
                        start = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = editable.length();
                    findEnd: {
                        // Mirrors the backward walk. A high surrogate has to be followed by a low
                        // surrogate, and reaching the end of the text leaves rangeEnd at the text
                        // length, except in the middle of a pair.
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        rangeEnd = end;
                                        break findEnd;
                                    }
                                    if (end >= rangeEnd) {
                                        if (pendingHigh) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char c = editable.charAt(end);
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(c)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(c)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(c)) {
                                        break invalidEnd;
                                    }
                                    end++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    if (start == -1 || rangeEnd == -1) {
                        return false;
                    }
                }
                else {
                    // In char mode both ends are simply clamped to the text. Example: caret 3,
                    // beforeLength 5 and afterLength 2 on a 4-char text give the range [0, 4).
                    start = Math.max(start - beforeLength, 0);
                    rangeEnd = Math.min(end + afterLength, editable.length());
                }
                // Without any overlapping GlyphReplacementSpan nothing is deleted and false is
                // returned. With one, the range grows to the union of itself and every span found,
                // so no span is ever cut in half.
                GlyphReplacementSpan[] spans = editable.getSpans(start, rangeEnd, GlyphReplacementSpan.class);
                if (spans != null && spans.length > 0) {
                    for (GlyphReplacementSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(rangeEnd, editable.length());
                    // The delete is bracketed by beginBatchEdit and endBatchEdit on the input
                    // connection, so it is handled as one batch edit.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a '%' at pos is followed by two hex digits that both lie before limit. Example:
     * "%2F" with pos 0 and limit 3 gives true, "%2" with limit 2 gives false, and "%G1" gives
     * false.
     */
    public static boolean isPercentEncodedAt(int pos, String str, int limit) {
        return pos + 2 < limit && str.charAt(pos) == '%' && Character.digit(str.charAt(pos + 1), 16) != -1 && Character.digit(str.charAt(pos + 2), 16) != -1;
    }

    /**
     * Only itemType 1000 counts here, and a null item is never a widget.
     */
    public boolean isWidgetItem(LauncherItemEntity item) {
        return item != null && item.itemType == 1000;
    }

    /**
     * MotionEvent.obtain makes a new event, so the original keeps its coordinates. The caller owns
     * the copy and is expected to recycle it.
     */
    public static MotionEvent offsetEvent(MotionEvent event, float dx, float dy) {
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        offsetEvent.offsetLocation(dx, dy);
        return offsetEvent;
    }

    /**
     * Decodes str[pos, limit). Bits 1 and 2 of encodeSet force pos to 0 and limit to the string's
     * length, as in percentEncode. A string with no '%' and no active '+' is returned as a plain
     * substring. Otherwise the decoded bytes are collected and read back as UTF-8, so "%C3%A9"
     * decodes to the single char 'é'.
     */
    public static String percentDecode(String str, int pos, int limit, int encodeSet) {
        if ((encodeSet & 1) != 0) {
            pos = 0;
        }
        if ((encodeSet & 2) != 0) {
            limit = str.length();
        }
        // Bit 4 clear means '+' decodes to a space. Example: "a%20b+c" decodes to "a b c", and
        // with bit 4 set it decodes to "a b+c".
        boolean plusIsSpace = (encodeSet & 4) == 0;
        int index = pos;
        while (index < limit) {
            char c = str.charAt(index);
            if (c != '%' && (c != '+' || !plusIsSpace)) {
                index++;
                continue;
            }
            Buffer2 buffer = new Buffer2();
            buffer.writeUtf8Range(pos, str, index);
            while (index < limit) {
                int codePoint = str.codePointAt(index);
                int lowIndex;
                // The escape is decoded only when both hex digits lie inside limit. A '%' near the
                // end, or one followed by a non-hex char, falls through and is copied as a literal
                // '%'.
                if (codePoint == 37 && (lowIndex = index + 2) < limit) {
                    int high = Character.digit(str.charAt(index + 1), 16);
                    int low = Character.digit(str.charAt(lowIndex), 16);
                    if (high != -1 && low != -1) {
                        buffer.writeByte((high << 4) + low);
                        // The index jumps past the '%' and both digits, so the next pass reads the
                        // char after the escape.
                        index = Character.charCount(codePoint) + lowIndex;
                        continue;
                    }
                }
                else if (codePoint == 43 && plusIsSpace) {
                    buffer.writeByte(32);
                    index++;
                    continue;
                }
                buffer.writeUtf8CodePoint(codePoint);
                index += Character.charCount(codePoint);
            }
            return buffer.readUtf8();
        }
        return str.substring(pos, limit);
    }

    /**
     * An empty or negative size gives 0. Otherwise the index is clamped, e.g. index 7 with size 5
     * gives 4.
     */
    // Timeline helpers of the scripted previews (AdConsentManager's tap scene, WidgetRenderer,
    // RetroRenderer).

    /** t modulo period, never negative, so a looping timeline repeats cleanly. */
    public static long floorMod(long t, long period) {
        // Example: floorMod(-3, 10) is 7 where the % operator gives -3. A period of 0 makes
        // Math.floorMod throw ArithmeticException.
        return Math.floorMod(t, period);
    }

    /** How far t is through [start, end], from 0 before it to 1 after it. */
    public static float progressFraction(long t, long start, long end) {
        // An empty or reversed interval acts as a step from 0 to 1 at end. Otherwise the fraction
        // is linear and clamped: t 150 in [100, 300] gives 0.25.
        if (end <= start) {
            return t >= end ? 1.0f : 0.0f;
        }
        return Math.max(0.0f, Math.min(1.0f, (float) (t - start) / (float) (end - start)));
    }

    public static float lerp(float from, float to, float fraction) {
        // The fraction is not clamped, so values outside 0..1 extrapolate. Example: lerp(10, 20,
        // 0.25) gives 12.5, and a fraction of 1.5 gives 25.
        return from + (to - from) * fraction;
    }

    /**
     * The cubic Bezier easing (x1, y1, x2, 1) at x = t: (0.42, 0, 0.58) is the usual ease-in-out.
     * The curve parameter is found by bisection, as x grows with it.
     */
    public static float solveCubicBezier(float x1, float y1, float x2, float t) {
        if (t <= 0.0f) {
            return 0.0f;
        }
        if (t >= 1.0f) {
            return 1.0f;
        }
        float low = 0.0f;
        float high = 1.0f;
        float s = t;
        // Each round halves [low, high], since x grows with s. The loop stops when x is within
        // 1e-5 of t, or after 30 halvings, when the interval is below one billionth wide.
        for (int i = 0; i < 30; i++) {
            s = (low + high) / 2.0f;
            float x = bezier(s, x1, x2);
            if (Math.abs(x - t) < 1.0e-5f) {
                break;
            }
            if (x < t) {
                low = s;
            } else {
                high = s;
            }
        }
        // Worked example for (0.42, 0, 0.58) at t 0.5: the first midpoint s 0.5 gives x exactly
        // 0.5, and y is 3*0.5*0.25*1 + 0.125 = 0.5.
        return bezier(s, y1, 1.0f);
    }

    /** One coordinate of a cubic Bezier from 0 to 1 with inner control values p1 and p2. */
    private static float bezier(float s, float p1, float p2) {
        float inv = 1.0f - s;
        // Bernstein form with the end points fixed at 0 and 1, so the first term drops out and
        // only p1, p2 and the final s³ remain.
        return 3.0f * inv * inv * s * p1 + 3.0f * inv * s * s * p2 + s * s * s;
    }

    /** progressFraction eased in and out. */
    public static float easedProgress(long t, int start, int end) {
        return solveCubicBezier(0.42f, 0.0f, 0.58f, progressFraction(t, start, end));
    }

    /**
     * Example: clampIndex(-2, 5) gives 0 and clampIndex(3, 5) gives 3.
     */
    public static int clampIndex(int index, int size) {
        if (size <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * Keeps only the non-null items with state 0 whose containerId is the group's id and whose
     * containerType is the group's itemType. The group itself must not be null. The input list is
     * left as it was.
     */
    public static ArrayList findSiblings(LauncherItemEntity group, ArrayList items) {
        ArrayList siblings = new ArrayList<>();
        for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) items) {
            if (item != null && item.state == 0 && item.containerId == group.id && item.containerType == group.itemType) {
                siblings.add(item);
            }
        }
        return siblings;
    }

    public static AppUtils createFromBundle(AppListItem appListItem) {
        ArrayList list = new ArrayList<>();
        ArrayList widgetProviders = appListItem.widgetProviders;
        ArrayList shortcuts = appListItem.shortcuts;
        for (AppWidgetProviderInfo info : (ArrayList<AppWidgetProviderInfo>) widgetProviders) {
            WidgetUtils.getWidgetPreview(info);
            UserCacheHolder.INSTANCE.getSerial(info.getProfile());
            WidgetUtils.getWidgetLabel(info, DnaLauncherApp.instance.getPackageManager());
            LauncherUtils.pxToDp(info.minWidth);
            LauncherUtils.pxToDp(info.minHeight);
            ComponentName provider = info.provider;
            if (provider != null) {
                provider.flattenToString();
            }
            ComponentName provider1 = info.provider;
            if (provider1 != null) {
                provider1.getPackageName();
            }
            list.add(new LegacyRebuildHelper(28));
        }
        for (WidgetItemInfo shortcut : (ArrayList<WidgetItemInfo>) shortcuts) {
            int itemType = shortcut.itemType;
            list.add(new LegacyRebuildHelper(28));
        }
        LauncherActivityInfo activityInfo = appListItem.activityInfo;
        if (activityInfo != null) {
            String.valueOf(activityInfo.getLabel());
        }
        appListItem.widgetProviders.size();
        shortcuts.size();
        return new AppUtils(28);
    }

    @Override
    public Object get() {
        return new ProvidedValue();
    }

    /**
     * Splits a query string into a flat list of alternating names and values. A part without '='
     * gets a null value. Example: "a=1&b" gives ["a", "1", "b", null], and an empty string gives
     * ["", null].
     */
    public static ArrayList parseQuery(String str) {
        ArrayList list = new ArrayList<>();
        int end;
        // The loop runs while start <= length, so a trailing '&' adds one more empty name with a
        // null value.
        for (int start = 0; start <= str.length(); start = end + 1) {
            end = str.indexOf('&', start);
            if (end == -1) {
                end = str.length();
            }
            int equalsIndex = str.indexOf('=', start);
            // The first '=' is searched from start, so it may lie in a later part; only an '=' at
            // or before this part's end splits it.
            if (equalsIndex != -1 && equalsIndex <= end) {
                list.add(str.substring(start, equalsIndex));
                equalsIndex++;
                list.add(str.substring(equalsIndex, end));
            }
            else {
                list.add(str.substring(start, end));
                list.add(null);
            }
        }
        return list;
    }

    @Override
    public boolean accepts(Object object) {
        // The casts throw ClassCastException for an object of the wrong type. Any object that
        // survives the cast is accepted.
        switch (this.kind) {
            case 15: {
                ((ComponentSpec) object).getClass();
                break;
            }
            default: {
                ((ModuleSpec) object).getClass();
                break;
            }
        }
        return true;
    }

    /**
     * Places every item on a rows × columns grid, starting at its rank's cell and wrapping around
     * to the first free cell where its whole span fits. The items are changed in place, and the
     * return value is the count of items whose rank, cell or span changed, so 0 means the layout
     * was already packed.
     */
    public static int packGrid(LauncherItemEntity group, ArrayList items) {
        if (items.isEmpty()) {
            return 0;
        }
        int rows = group.gridRows;
        // A group without a stored size falls back to 5 rows and 4 columns, so 20 cells.
        if (rows <= 0) {
            rows = 5;
        }
        int columns = group.gridCols;
        if (columns <= 0) {
            columns = 4;
        }
        int cellCount = rows * columns;
        int[] dimensions = new int[2];
        dimensions[1] = columns;
        dimensions[0] = rows;
        boolean[][] occupied = (boolean[][]) Array.newInstance(boolean.class, dimensions);
        ArrayList sorted = new ArrayList<>(items);
        // Items are placed in PageSlotComparator order on a sorted copy, so earlier items claim
        // their cells first. The caller's list keeps its order.
        sorted.sort(new PageSlotComparator(cellCount, 1));
        int changed = 0;
        for (int index = 0; index < sorted.size(); index++) {
            LauncherItemEntity item = (LauncherItemEntity) sorted.get(index);
            // Spans are truncated to int and clamped to at least 1 and at most the grid's size.
            // Example: a span of 6 on a 4-column grid becomes 4.
            int spanX = Math.min(Math.max(1, Math.round(((int) item.spanH))), columns);
            int spanY = Math.min(Math.max(1, Math.round(((int) item.spanV))), rows);
            int rank = item.rank;
            // A rank outside the grid is replaced by the item's position in the sorted order.
            if (rank < 0 || rank >= cellCount) {
                rank = index;
            }
            int startCell = Math.max(0, Math.min(rank, cellCount - 1));
            int offset = 0;
            GridSlot slot;
            // Walk the cells from the preferred one and take the first free area; fall back to the preferred cell
            while (true) {
                if (offset >= cellCount) {
                    // When no free area fits anywhere after a full lap, the item keeps its
                    // preferred cell and may overlap items placed before it.
                    slot = new GridSlot(startCell, startCell % columns, startCell / columns);
                    break;
                }
                // Cells are tried in row-major order from startCell, wrapping after the last cell.
                // Example: with 4 columns, rank 7 and span 2, cell 7 (column 3) fails because
                // column + span is 5 > 4, so cell 8 at column 0, row 2 is tried next.
                int cell = (startCell + offset) % cellCount;
                int column = cell % columns;
                int row = cell / columns;
                tryCell: {
                    if (column >= 0 && row >= 0 && (row < occupied.length && occupied.length != 0)) {
                        boolean[] firstRow = occupied[0];
                        if (column < firstRow.length) {
                            int columnEnd = column + spanX;
                            if (columnEnd <= firstRow.length) {
                                int rowEnd = row + spanY;
                                if (rowEnd <= occupied.length) {
                                    for (int r = row; r < rowEnd; r++) {
                                        for (int c = column; c < columnEnd; c++) {
                                            if (occupied[r][c]) {
                                                break tryCell;
                                            }
                                        }
                                    }
                                    slot = new GridSlot(cell, column, row);
                                    break;
                                }
                            }
                        }
                    }
                }
                offset++;
            }
            int slotRow = slot.row;
            int slotColumn = slot.column;
            // Marking is clipped to the grid, so a fallback placement never indexes past the
            // array's edges.
            for (int r = slotRow; r < Math.min(occupied.length, slotRow + spanY); r++) {
                for (int c = slotColumn; c < Math.min(occupied[r].length, slotColumn + spanX); c++) {
                    occupied[r][c] = true;
                }
            }
            int oldRank = item.rank;
            int newRank = slot.index;
            // An item counts as changed when any of rank, column, row or either span differs from
            // what is stored.
            boolean moved = !(oldRank == newRank && ((int) item.cellH) == slotColumn && ((int) item.cellV) == slotRow && ((int) item.spanH) == spanX && ((int) item.spanV) == spanY);
            item.rank = newRank;
            item.cellH = slotColumn;
            item.cellV = slotRow;
            item.spanH = spanX;
            item.spanV = spanY;
            if (moved) {
                changed++;
            }
        }
        return changed;
    }

    @Override
    public void onResult(Object object) {
    }

    @Override
    public int rank(Object object) {
        // Kind 15 ranks 8 when android.app.Application can be loaded through AppComponentSpec's
        // class loader and 3 otherwise. Every other kind ranks 5.
        switch (this.kind) {
            case 15: {
                ((AppComponentSpec) ((ComponentSpec) object)).getClass();
                int type = 3;
                try {
                    // initialize false only checks that the class can be found, without running
                    // its static initializer.
                    Class.forName("android.app.Application", false, AppComponentSpec.class.getClassLoader());
                    return 8;
                }
                catch (Exception unused) {
                    return type;
                }
            }
            default: {
                ((ModuleSpec) object).getClass();
                return 5;
            }
        }
    }

    @Override
    public Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With no provider, KeyAgreement.getInstance picks the first installed provider that
        // supports the algorithm. An unsupported name throws NoSuchAlgorithmException in both
        // branches.
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public ResourceDecoder2 build(TaggedHolder factory) {
        // Builds the UrlModel-to-InputStream loader from the factory and wraps it in a
        // DelegatingLoader of kind 1.
        return new DelegatingLoader(factory.buildLoader(UrlModel.class, InputStream.class), 1);
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object source) throws IOException {
        // The source must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException.
        mediaExtractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public ExpandableDialogController create(Activity activity, Runnable onUpgrade, Runnable onWatchAd) {
        // A null onWatchAd removes the ad option: the secondary action gets an empty label and a
        // null subtitle below.
        boolean hasAdOption = onWatchAd != null;
        PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.hide_pages_pro_feature_title);
        builder.ctaLabel = activity.getString(R.string.hide_pages_paywall_feature_desc);
        builder.dialogView = new AnimatedIconView((Context) activity, 4);
        builder.setPrimaryAction(AppUtils3.getUpgradeTitle(activity, 0), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), onUpgrade);
        builder.setSecondaryAction((hasAdOption ? activity.getString(R.string.dna_paywall_watch_ad_30m) : ""), (hasAdOption ? activity.getString(R.string.hide_pages_watch_ad_subtitle) : null), onWatchAd);
        // The dialog is built non-cancelable, and its content is an AnimatedIconView of kind 4.
        // AppUtils3.showPaywallDialog both shows the dialog and returns its controller.
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.common_cancel);
        builder.neutralAction = null;
        return AppUtils3.showPaywallDialog(activity, builder.build());
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public String toString() {
        // Only kind 23 has its own text. Every other kind falls back to Object's class-and-hash
        // string.
        switch (this.kind) {
            case 23: {
                return "SharingStarted.Eagerly";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public void handleEvent(EntitlementState state) {
    }

    /**
     * Each list element must be a View. getPageData may give null, and isWidgetItem treats a null
     * item as not a widget, so such views are simply skipped.
     */
    public int countVisibleWidgets(List list, MultiModeComponent multiModeComponent) {
        int count = 0;
        for (Object view : list) {
            multiModeComponent.getClass();
            LauncherItemEntity item = PageManagementView.getPageData((View) view);
            if (this.isWidgetItem(item) && item.visible) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Resolves the string through DnaLauncherApp.instance, so that instance must be set before
     * this is called. Strings that resolve to the same text collapse to one entry in the set.
     */
    public static void addString(LinkedHashSet targetSet, int resourceId) {
        String string = DnaLauncherApp.instance.getString(resourceId);
        targetSet.add(string);
    }

    /**
     * Fixes a widget directly to its container on each axis where the container's behavior is not
     * 2 and the widget's behavior is 4. On such an axis it adds equalities to the linear system
     * for both anchors and sets the origin and size directly. Both resolutions are reset to -1
     * first, so an axis that is not fixed here stays unresolved.
     */
    public static void fitToContainer(ConstraintWidgetContainer widgetContainer, LinearSystem multiplier, ConstraintWidget widget) {
        widget.horizontalResolution = -1;
        ConstraintAnchor baseline = widget.baselineAnchor;
        int[] behavior = widget.dimensionBehaviors;
        ConstraintAnchor bottom = widget.bottomAnchor;
        ConstraintAnchor top = widget.topAnchor;
        ConstraintAnchor right = widget.rightAnchor;
        ConstraintAnchor left = widget.leftAnchor;
        widget.verticalResolution = -1;
        int[] containerBehavior = widgetContainer.dimensionBehaviors;
        // Example: container width 1000, left margin 16 and right margin 24 pin left at 16 and
        // right at 976, giving width 960. A result below minWidth is raised to minWidth, so the
        // widget can then extend past its right anchor.
        if (containerBehavior[0] != 2 && behavior[0] == 4) {
            int leftMargin = left.margin;
            int containerWidth = widgetContainer.getWidth() - right.margin;
            left.variable = multiplier.createObjectVariable(left);
            right.variable = multiplier.createObjectVariable(right);
            multiplier.addEquality(left.variable, leftMargin);
            multiplier.addEquality(right.variable, containerWidth);
            widget.horizontalResolution = 2;
            widget.originX = leftMargin;
            int newWidth = containerWidth - leftMargin;
            widget.width = newWidth;
            int minWidth = widget.minWidth;
            if (newWidth < minWidth) {
                widget.width = minWidth;
            }
        }
        // The vertical pass works like the horizontal one: top sits at its margin and bottom at
        // the container height minus the bottom margin, and a result below minHeight is raised to
        // minHeight.
        if (containerBehavior[1] != 2 && behavior[1] == 4) {
            int topMargin = top.margin;
            int containerHeight = widgetContainer.getHeight() - bottom.margin;
            top.variable = multiplier.createObjectVariable(top);
            bottom.variable = multiplier.createObjectVariable(bottom);
            multiplier.addEquality(top.variable, topMargin);
            multiplier.addEquality(bottom.variable, containerHeight);
            // The baseline is only pinned when baselineDistance is positive or the widget is gone
            // (8), and it then sits baselineDistance below the top margin.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                baseline.variable = multiplier.createObjectVariable(baseline);
                multiplier.addEquality(baseline.variable, topMargin + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.originY = topMargin;
            int newHeight = containerHeight - topMargin;
            widget.height = newHeight;
            int minHeight = widget.minHeight;
            if (newHeight < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /** The activity's icon as the package manager draws it. */
    /** The installed icon packs, package name -> IconPackEntity (IconPackState's scan), for the icon-pack picker (ActionRunnable12 2). */
    public static java.util.HashMap loadThemePackages() {
        // prepare fills entries, so it has to run before entries is read.
        IconPackState state = new IconPackState((Context) DnaLauncherApp.instance);
        state.prepare();
        return state.entries;
    }

    public static android.graphics.drawable.Drawable loadAppIcon(Context context, android.content.pm.ResolveInfo info) {
        return info.loadIcon(context.getPackageManager());
    }

    /**
     * Whether this app may start the activity: it is enabled and exported, and any permission it
     * requires is granted to this app.
     */
    public static boolean isAccessibleActivity(Context context, android.content.pm.ResolveInfo info) {
        android.content.pm.ActivityInfo activity = info == null ? null : info.activityInfo;
        if (activity == null || !activity.enabled || !activity.exported) {
            return false;
        }
        return activity.permission == null
                || context.checkSelfPermission(activity.permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null target goes to ErrorReporter.reportNullValue with the message. A non-null target does
     * nothing.
     */
    public static void requireNotNull(Object target, String message) {
        if (target == null) {
            ErrorReporter.reportNullValue(message);
        }
    }

    /**
     * Any value of 1 or more passes. Zero or a negative value is reported through
     * ErrorReporter.reportInvalidArgument with the value in the message.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        ErrorReporter.reportInvalidArgument("Expected positive parallelism level, but got " + parallelism);
    }

    // Removes nested objects that end up empty; returns whether this object is empty afterwards
    public static boolean pruneEmpty(JSONObject jsonObject) {
        // Depth first: each child object is pruned before it is tested, so a chain of empty
        // objects disappears entirely. Example: {"a":{"b":{}},"c":1} becomes {"c":1} and returns
        // false. Arrays and other values count as content and are never searched.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject childObject = jsonObject.optJSONObject(key);
            if (childObject != null && pruneEmpty(childObject)) {
                keys.remove();
            }
        }
        return jsonObject.length() == 0;
    }

    /**
     * ByteBuffer.wrap shares the array without copying, and slice re-bases it, so position 0 of
     * the result is data[offset] and its capacity is length. Later writes to data show through the
     * buffer.
     */
    public static ByteSlice wrapBytes(byte[] data, int offset, int length) {
        return new ByteSlice(0, ByteBuffer.wrap(data, offset, length).slice());
    }

    /**
     * True only when every bit of flags is set in value, so flags 0 is always true. Example: value
     * 0b0110 with flags 0b0100 gives true, and with flags 0b0101 gives false.
     */
    public static final boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    /**
     * Same all-bits test as hasFlags, applied to the event's source bits.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int sourceBit) {
        return (motionEvent.getSource() & sourceBit) == sourceBit;
    }

    /**
     * A user who already tapped the rate action, or who was already asked passively, is never a
     * candidate again. Otherwise 3 continuous active days or 7 active days in total are enough,
     * and missing counters read as 0.
     */
    public static boolean isReviewCandidate() {
        if (!(Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "app_review_rate_this_app_clicked")
                && !(Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "app_review_passive_attempted")) {
            int continuousDays = (Integer) CacheStore.getInstance().getWithFallback(0, "app_review_continuous_active_days");
            int totalDays = (Integer) CacheStore.getInstance().getWithFallback(0, "app_review_total_active_days");
            return continuousDays >= 3 || totalDays >= 7;
        }

        return false;
    }

    /**
     * Stores the pending flag and its source through asynchronous puts and logs the event at once,
     * so a read made right after this may not see the stored values yet.
     */
    public static void markPendingSettingsChange(String eventType) {
        CacheStore.getInstance().putAsync(true, "app_review_pending_settings_change");
        CacheStore.getInstance().putAsync(eventType, "app_review_pending_settings_change_source");
        EventLogger.logEvent("dna_settings_change",
                EventLogger.param("review_prompt_candidate", "action"),
                EventLogger.param(eventType, "source")
        );
    }

    /**
     * Nothing is stored or logged unless isReviewCandidate holds at the time of the call.
     */
    public static void onSettingsChanged(String eventType) {
        if (isReviewCandidate()) {
            markPendingSettingsChange(eventType);
        }
    }

    /**
     * With a core size of 0 and an unbounded queue the pool never grows past one thread. Tasks run
     * one at a time in the order they were queued, and the thread ends after 30 idle seconds and
     * is started again by the next task.
     */
    public static ThreadPoolExecutor newIidExecutor() {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        FixedNameThreadFactory factory = new FixedNameThreadFactory("firebase-iid-executor");
        TimeUnit unit = TimeUnit.SECONDS;
        return new ThreadPoolExecutor(
                0,
                1,
                30,
                unit,
                workQueue,
                factory
        );
    }

    // Reads the columns, foreign keys and indices of a table through PRAGMA queries
    public static TableSchema readTableInfo(DbConnection connection, String tableName) {
        Map columnsMap;
        Set foreignKeys;
        Set indices;

        DbStatement cursor = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        try {
            // No rows, as for a table that does not exist, leaves columnsMap empty.
            if (cursor.step()) {
                int nameIdx = FutureUtil.columnIndex(cursor, "name");
                int typeIdx = FutureUtil.columnIndex(cursor, "type");
                int notNullIdx = FutureUtil.columnIndex(cursor, "notnull");
                int pkIdx = FutureUtil.columnIndex(cursor, "pk");
                int defaultValIdx = FutureUtil.columnIndex(cursor, "dflt_value");

                EntryMapBuilder mapBuilder = new EntryMapBuilder();
                do {
                    String name = cursor.getText(nameIdx);
                    String type = cursor.getText(typeIdx);
                    boolean notNull = cursor.getLong(notNullIdx) != 0;
                    int pkId = (int) cursor.getLong(pkIdx);
                    String defaultVal = cursor.isNull(defaultValIdx) ? null : cursor.getText(defaultValIdx);
                    // The TableColumn carries the table_info pk value, which is 0 for a column
                    // outside the primary key and its 1-based position in the key otherwise.
                    mapBuilder.put(name, new TableColumn(pkId, 2, name, type, defaultVal, notNull));
                } while (cursor.step());

                columnsMap = mapBuilder.build();
            } else {
                columnsMap = Collections.emptyMap();
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, throwable);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, null);

        cursor = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idIdx = FutureUtil.columnIndex(cursor, "id");
            int seqIdx = FutureUtil.columnIndex(cursor, "seq");
            int tableIdx = FutureUtil.columnIndex(cursor, "table");
            int onDeleteIdx = FutureUtil.columnIndex(cursor, "on_delete");
            int onUpdateIdx = FutureUtil.columnIndex(cursor, "on_update");

            // readForeignKeyRows steps the cursor to its end, so reset rewinds it for the second
            // pass, which reads one header row per key.
            List<ForeignKeyMapping> fkRows = readForeignKeyRows(cursor);
            cursor.reset();
            EntrySetBuilder fkInfoListBuilder = new EntrySetBuilder();

            while (cursor.step()) {
                // A key that spans several columns has one row per column. Only the row with seq 0
                // starts a TableForeignKey, and the columns come from the rows that were read
                // before.
                if (cursor.getLong(seqIdx) != 0) continue;

                int fkId = (int) cursor.getLong(idIdx);

                ArrayList refColumns = new ArrayList();
                ArrayList columns = new ArrayList();

                // The rows of one key are taken in readForeignKeyRows' sorted order, so
                // multi-column keys list their columns by seq.
                List<ForeignKeyMapping> matchingRows = new ArrayList<>();
                for (Object obj : fkRows) {
                    if (((ForeignKeyMapping) obj).id == fkId) {
                        matchingRows.add((ForeignKeyMapping) obj);
                    }
                }

                for (ForeignKeyMapping fkRow : matchingRows) {
                    refColumns.add(fkRow.fromColumn);
                    columns.add(fkRow.toColumn);
                }

                // Each key's from columns and to columns are paired by position in the two lists.
                fkInfoListBuilder.add(new TableForeignKey(
                        cursor.getText(tableIdx),
                        cursor.getText(onDeleteIdx),
                        cursor.getText(onUpdateIdx),
                        refColumns,
                        columns
                ));
            }

            foreignKeys = fkInfoListBuilder.build();
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, throwable);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, null);

        cursor = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameIdx = FutureUtil.columnIndex(cursor, "name");
            int originIdx = FutureUtil.columnIndex(cursor, "origin");
            int uniqueIdx = FutureUtil.columnIndex(cursor, "unique");

            if (nameIdx == -1 || originIdx == -1 || uniqueIdx == -1) {
                indices = null;
            } else {
                EntrySetBuilder indicesBuilder = new EntrySetBuilder();
                boolean complete = true;

                while (cursor.step()) {
                    // Only indexes whose origin is "c", the ones SQLite reports as made by CREATE
                    // INDEX, are read. Indexes that SQLite creates for UNIQUE or PRIMARY KEY
                    // constraints are skipped.
                    if (!"c".equals(cursor.getText(originIdx))) continue;

                    String indexName = cursor.getText(nameIdx);
                    // The index counts as unique only when the unique column is exactly 1.
                    TableIndex indexInfo = readIndex(connection, indexName, cursor.getLong(uniqueIdx) == 1);

                    // One unreadable index leaves the whole index set unknown
                    if (indexInfo == null) {
                        complete = false;
                        break;
                    }

                    indicesBuilder.add(indexInfo);
                }

                indices = complete ? indicesBuilder.build() : null;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, throwable);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, null);

        return new TableSchema(tableName, columnsMap, foreignKeys, indices);
    }

    public static final List readForeignKeyRows(DbStatement cursor) {
        int idIdx = FutureUtil.columnIndex(cursor, "id");
        int seqIdx = FutureUtil.columnIndex(cursor, "seq");
        int fromIdx = FutureUtil.columnIndex(cursor, "from");
        int toIdx = FutureUtil.columnIndex(cursor, "to");

        ArrayList<ForeignKeyMapping> result = new ArrayList<>();
        while (cursor.step()) {
            int id = (int) cursor.getLong(idIdx);
            int seq = (int) cursor.getLong(seqIdx);
            String from = cursor.getText(fromIdx);
            String to = cursor.getText(toIdx);
            result.add(new ForeignKeyMapping(id, seq, from, to));
        }

        // Sorted by id, then by seq.
        Collections.sort(result);
        return result;
    }

    public static final TableIndex readIndex(DbConnection connection, String indexName, boolean unique) {
        DbStatement cursor = connection.prepare("PRAGMA index_xinfo(`" + indexName + "`)");
        TableIndex indexInfo;
        try {
            int seqnoIdx = FutureUtil.columnIndex(cursor, "seqno");
            int cidIdx = FutureUtil.columnIndex(cursor, "cid");
            int nameIdx = FutureUtil.columnIndex(cursor, "name");
            int descIdx = FutureUtil.columnIndex(cursor, "desc");

            // A missing column in the index_xinfo result gives null, and readTableInfo then treats
            // the whole index set as unknown.
            if (seqnoIdx == -1 || cidIdx == -1 || nameIdx == -1 || descIdx == -1) {
                indexInfo = null;
            } else {
                LinkedHashMap<Integer, String> columns = new LinkedHashMap<>();
                LinkedHashMap<Integer, String> orders = new LinkedHashMap<>();

                while (cursor.step()) {
                    // SQLite reports a cid below 0 for the rowid (-1) and for an expression (-2),
                    // so only real table columns are kept.
                    if ((int) cursor.getLong(cidIdx) < 0) continue;

                    int seqno = (int) cursor.getLong(seqnoIdx);
                    String columnName = cursor.getText(nameIdx);
                    // Any positive desc value gives "DESC", and 0 gives "ASC".
                    String order = cursor.getLong(descIdx) > 0 ? "DESC" : "ASC";

                    // Both maps are keyed by seqno, so a repeated seqno keeps only its last row,
                    // and sorting by key below puts the names and orders in index order.
                    columns.put(seqno, columnName);
                    orders.put(seqno, order);
                }

                // Both lists follow the seqno order of the index's columns.
                Iterable columnEntries = kotlin.collections.CollectionsKt.sortedWith(
                        (Iterable) columns.entrySet(),
                        Map.Entry.comparingByKey()
                );
                ArrayList columnList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(columnEntries, 10));
                for (Object o : columnEntries) {
                    Map.Entry entry = (Map.Entry) o;
                    columnList.add((String) entry.getValue());
                }

                List columnsListSorted = kotlin.collections.CollectionsKt.toList(columnList);

                Iterable orderEntries = kotlin.collections.CollectionsKt.sortedWith(
                        (Iterable) orders.entrySet(),
                        Map.Entry.comparingByKey()
                );
                ArrayList orderList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orderEntries, 10));
                for (Object o : orderEntries) {
                    Map.Entry entry = (Map.Entry) o;
                    orderList.add((String) entry.getValue());
                }

                List ordersListSorted = kotlin.collections.CollectionsKt.toList(orderList);

                // The column list and the order list have the same length, and their entries match
                // up by position.
                indexInfo = new TableIndex(indexName, unique, columnsListSorted, ordersListSorted);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, throwable);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, null);
        return indexInfo;
    }

    public static Set getAppearanceConfigKeys() {
        // The set is built once and then reused, so later changes to the resources are not seen.
        // Its iteration order is the order of the addString calls below.
        if (sAppearanceConfigKeys != null) {
            return sAppearanceConfigKeys;
        }
        LinkedHashSet configSet = new LinkedHashSet<>();
        addString(configSet, R.string.config_applied_icon_pack_pkg);
        addString(configSet, R.string.config_themed_icon);
        addString(configSet, R.string.config_icon_shape);
        addString(configSet, R.string.config_font_name);
        addString(configSet, R.string.config_dark_light);
        addString(configSet, R.string.config_dark_mode_auto);
        addString(configSet, R.string.config_dark_mode_auto_options);
        addString(configSet, R.string.config_notification_dot_enabled);
        addString(configSet, R.string.config_notification_dot_style);
        addString(configSet, R.string.config_notification_dot_color);
        addString(configSet, R.string.config_notification_dot_home_only);
        sAppearanceConfigKeys = configSet;
        return configSet;
    }

    /**
     * Replaces each "%s" in turn with lenientToString of the next argument. Example: ("%s + %s",
     * 1) gives "1 + %s", and ("x=%s", 1, 2) gives "x=1 [2]".
     */
    public static String lenientFormat(String template, Object... params) {
        int i = params.length;
        int length = template.length();
        // The capacity is a guess of 16 chars per argument; the builder grows when the text is
        // longer.
        StringBuilder stringBuilder = new StringBuilder(length + (i * 16));
        int index = 0;
        int paramIndex = 0;

        int tokenIndex;
        // The loop stops at the first of two things: the arguments run out, or the template has no
        // further "%s". The rest of the template is then copied unchanged.
        while (paramIndex < params.length) {
            tokenIndex = template.indexOf("%s", index);
            if (tokenIndex == -1) break;
            stringBuilder.append(template, index, tokenIndex);
            stringBuilder.append(lenientToString(params[paramIndex]));
            index = tokenIndex + 2;
            ++paramIndex;
        }
        stringBuilder.append(template, index, template.length());

        // Arguments without a placeholder are appended in brackets
        if (paramIndex < params.length) {
            stringBuilder.append(" [");
            while (true) {
                stringBuilder.append(lenientToString(params[paramIndex]));
                ++paramIndex;
                if (paramIndex >= params.length) break;
                stringBuilder.append(", ");
            }
            stringBuilder.append(']');
        }

        return stringBuilder.toString();
    }

    public static String lenientToString(Object param) {
        // Never throws for an argument that fails. A null argument prints "null", and a toString
        // that throws is logged at WARNING and replaced by "<ClassName@hash threw
        // ExceptionClass>".
        if (param == null) {
            return "null";
        }

        try {
            return param.toString();
        } catch (Exception e) {
            String obtainedId = param.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(param));

            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            logger.logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for " + obtainedId,
                    e
            );

            return "<" + obtainedId + " threw " + e.getClass().getName() + ">";
        }
    }

    public void onValue(int value) {
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

    /** Rejects number strings too long to parse safely (over 10,000 characters). */
    public static void checkNumberLength(String s) {
        if (s.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + s.substring(0, 30) + "...");
        }
    }

    public static java.math.BigDecimal parseDecimal(String s) throws NumberFormatException {
        checkNumberLength(s);
        // The length check comes first, so the BigDecimal constructor never sees strings over
        // 10,000 chars.
        java.math.BigDecimal decimal = new java.math.BigDecimal(s);
        // A huge exponent makes later arithmetic on the value too slow.
        if (Math.abs((long) decimal.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + s);
        }
        return decimal;
    }

    /** A kotlin.time.Duration (its raw long) of the given amount in the given unit. */
    public static long durationOfLong(long amount, kotlin.time.DurationUnit unit) {
        return kotlin.time.DurationKt.toDuration(amount, unit);
    }

    /** A kotlin.time.Duration (its raw long) of the given amount in the given unit. */
    public static long durationOfInt(int amount, kotlin.time.DurationUnit unit) {
        return kotlin.time.DurationKt.toDuration(amount, unit);
    }

    /**
     * Sorts category app-list rows (AppEntry2) for the mode; NAME, the only mode: sort key, then
     * package, then label (KeyExtractor kinds 5, 6, 7).
     */
    public static void sortApps(ArrayList apps, SortMode mode) {
        apps.sort(java.util.Comparator.comparing(new KeyExtractor(5)).thenComparing(new KeyExtractor(6)).thenComparing(new KeyExtractor(7)));
    }

    /** Asks before the metro grid takes another column count (its tiles are laid out again); onConfirm runs on OK. */
    public static void confirmColumnChange(Context context, Runnable onConfirm) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder =
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0);
        builder.setTitle(R.string.metro_columns);
        builder.setMessage(R.string.metro_columns_change_message);
        // Cancel has no listener, so it only dismisses the dialog. onConfirm runs only from the
        // positive button.
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onConfirm.run());
        builder.show();
    }

    /**
     * RetroKeyboardView's compact keypad for a view too short for the full one: a 120dp display on
     * top and 48dp keys below it, the call/d-pad block (two rows) and the digit block (four rows)
     * either stacked (cols 1) or side by side (cols 2, the call/d-pad block on the left stretched
     * to rows keys). Null when a key would be narrower than 32dp.
     */
    public static KeyboardLayoutResult computeLayout(int cols, int rows, int width, int height, int left, int top, float density) {
        // Worked example, taking 48dp as 96px and 32dp as 64px: width 720, cols 2 and rows 4 give
        // blockW 360 and keyW 120. The two call/d-pad rows start at keysTop and are 192px tall
        // each. The digit rows start at left + 360, at keysTop, keysTop + 96, and so on.
        int keyH = LauncherUtils5.dpToPx(48, density);
        int blockW = width / cols;
        int keyW = blockW / 3;
        if (keyW < LauncherUtils5.dpToPx(32, density)) {
            return null;
        }
        int keysTop = top + LauncherUtils5.dpToPx(120, density);
        KeyBounds display = new KeyBounds(left, top, left + width, keysTop);
        // Side by side, the two call/d-pad rows share the height of rows keys; stacked, each is a
        // single key high.
        int navRowH = cols == 1 ? keyH : keyH * rows / 2;
        KeyBounds[][] grid = new KeyBounds[6][3];
        for (int row = 0; row < 6; row++) {
            boolean nav = row < 2;
            int blockLeft = nav || cols == 1 ? left : left + blockW;
            // Stacked, the digit block starts below the two call/d-pad rows (2 × keyH). Side by
            // side, it starts level with them.
            int rowTop = nav ? keysTop + row * navRowH : keysTop + (cols == 1 ? 2 * keyH : 0) + (row - 2) * keyH;
            for (int col = 0; col < 3; col++) {
                grid[row][col] = new KeyBounds(blockLeft + col * keyW, rowTop, blockLeft + (col + 1) * keyW,
                        rowTop + (nav ? navRowH : keyH));
            }
        }
        return LauncherUtils5.buildKeyLayout(display, grid, density);
    }

    public static Boolean sIsWatch;
    public static Boolean sIsCnGoogle;

    /**
     * Both feature lookups are cached in static fields for the life of the process, so the first
     * context passed decides them. A true result needs the cn.google feature and, when isApi26OrLater()
     * holds, also API 30 or higher.
     */
    public static boolean hasCnGoogleFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (sIsWatch == null) {
            sIsWatch = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        sIsWatch.booleanValue();
        if (sIsCnGoogle == null) {
            sIsCnGoogle = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        // Example: with the cn.google feature present, isApi26OrLater() true and SDK 29, the
        // result is false; with SDK 30 or higher it is true.
        return sIsCnGoogle && (!LauncherCompatUtils.isApi26OrLater() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    /**
     * The flow's first value: its emitter stores the value and stops the collection with a
     * FlowAbortException; a flow that ends without a value throws NoSuchElementException.
     */
    public static Object first(FlowSource flow, ContextHolder continuation) {
        SuspendContinuation6 frame;
        // A set sign bit in label marks a frame this method already made and is now resuming. The
        // bit is cleared and the frame reused; any other continuation gets a new frame.
        if (continuation instanceof SuspendContinuation6 && (((SuspendContinuation6) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation6) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation6(continuation);
        }
        try {
            if (frame.label == 0) {
                // The request starts at the NULL_STATE sentinel rather than null, so a flow whose
                // first value is null still returns null instead of throwing.
                frame.request = new TaskGuard(0);
                frame.request.value = SentinelStates.NULL_STATE;
                frame.client = new SignalEmitter(0, frame.request);
                frame.label = 1;
                // If collect suspends, the suspension marker goes to the caller, and the method
                // resumes later through the label-1 branch.
                if (flow.collect(frame.client, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } else {
                // On resume, a failed result is rethrown before the stored value is looked at.
                ResultChecks.throwOnFailure(frame.result);
            }
        } catch (FlowAbortException e) {
            // Only this call's own emitter ends the collection here.
            if (e.value != frame.client) {
                throw e;
            }
        }
        if (frame.request.value == SentinelStates.NULL_STATE) {
            throw new java.util.NoSuchElementException("Expected at least one element");
        }
        return frame.request.value;
    }

    /**
     * The purchases as purchase records, one per SKU (as BillingController.toPurchaseRecords
     * builds them), each typed by its SKU's entry in types ("subs" or "inapp"); a SKU that types
     * lacks gets "".
     */
    public static ArrayList toPurchaseList(List purchases, java.util.HashMap types) {
        ArrayList result = new ArrayList<>();
        if (purchases == null) {
            return result;
        }
        for (Object item : purchases) {
            com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) item;
            org.json.JSONObject details = purchase.c;
            for (Object sku : purchase.a()) {
                // A null types map gives every record the type "".
                Object type = types == null ? null : types.get(sku);
                String orderId = details.optString("orderId");
                // A stored purchaseState of 4 maps to 2, and any other or missing value maps to 1.
                // A missing acknowledged flag counts as true. The "token" field wins over
                // "purchaseToken". An empty orderId becomes null.
                result.add(new PurchaseRecord(
                        (String) sku,
                        details.optInt("purchaseState", 1) != 4 ? 1 : 2,
                        details.optBoolean("acknowledged", true),
                        details.optLong("purchaseTime"),
                        details.optString("token", details.optString("purchaseToken")),
                        type == null ? "" : (String) type,
                        purchase.a(),
                        orderId.isEmpty() ? null : orderId));
            }
        }
        return result;
    }

    /**
     * The key is checked before the value. A null key, "baseType" on anything but a JsonStringValue, any
     * "baseType." prefix, and "baseData" are all reported and yield null. An unsupported subtype
     * or a null value is reported the same way, so a null result always follows a report.
     */
    public static Object getPropertyValue(TypedProperty property) throws JSONException {
        String key = property.name;
        if (key == null) {
            ErrorReporter.reportError("Property key cannot be null.");
            return null;
        }

        // "baseType" itself is allowed only as a JsonStringValue, and then goes on to the value
        // checks like any other key.
        if (key.equals("baseType") && !(property instanceof JsonStringValue)) {
            ErrorReporter.reportError("baseType must be a string.");
            return null;
        }
        if (key.startsWith("baseType.")) {
            ErrorReporter.reportError("baseType must be a string.");
            return null;
        }
        if (key.equals("baseData")) {
            ErrorReporter.reportError("baseData must be an object.");
            return null;
        }

        Object value = null;

        if (property instanceof JsonStringValue) {
            value = ((JsonStringValue) property).value;
        } else if (property instanceof LongProperty) {
            value = ((LongProperty) property).value;
        } else if (property instanceof JsonDoubleValue) {
            value = ((JsonDoubleValue) property).value;
        } else if (property instanceof DateTimeProperty) {
            // Only DateTimeProperty values pass through TimeFormat.format; the other subtypes return their field unchanged.
            value = TimeFormat.format(((DateTimeProperty) property).value);
        } else if (property instanceof BooleanSetting) {
            value = ((BooleanSetting) property).value;
        } else {
            ErrorReporter.reportError("Unsupported property type: " + property.getTypeName());
            return null;
        }

        if (value != null) {
            return value;
        }

        ErrorReporter.reportError("Value of property with key '" + key + "' cannot be null.");
        return null;
    }

    /**
     * Recurses into element 0 of each inline descriptor until it reaches one that is not inline,
     * so nested inline wrappers collapse to the innermost descriptor. A contextual descriptor
     * is replaced by the module's registered descriptor, when it has one.
     */
    public static final kotlinx.serialization.descriptors.SerialDescriptor unwrapInline(kotlinx.serialization.descriptors.SerialDescriptor classDescriptor, kotlinx.serialization.modules.SerializersModule module) {
        // getClass throws NullPointerException for a null module before any lookup is made.
        module.getClass();
        if (Logger5.equalsNullable(classDescriptor.getKind(), kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE)) {
            kotlinx.serialization.descriptors.SerialDescriptor contextual = kotlinx.serialization.descriptors.ContextAwareKt.getContextualDescriptor(module, classDescriptor);
            // The descriptor found for a contextual kind is unwrapped again, so a contextual type
            // that resolves to an inline class collapses too. Without a registered descriptor, the
            // contextual one is returned unchanged.
            return contextual == null ? classDescriptor : unwrapInline(contextual, module);
        }
        if (classDescriptor.isInline()) {
            return unwrapInline(classDescriptor.getElementDescriptor(0), module);
        }
        return classDescriptor;
    }

    /**
     * Polymorphic kinds are written as POLY_OBJ, lists as LIST, and any other kind as OBJ. For a map,
     * element 0 after inline unwrapping must have a primitive or the enum kind, otherwise
     * ArgbUtils.unsupportedType is thrown.
     */
    public static final JsonMode selectWriteMode(kotlinx.serialization.modules.SerializersModule module, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        // getClass throws NullPointerException for a null descriptor before its kind is read.
        descriptor.getClass();
        kotlinx.serialization.descriptors.SerialKind kind = descriptor.getKind();
        if (kind instanceof kotlinx.serialization.descriptors.PolymorphicKind) {
            return JsonMode.POLY_OBJ;
        }
        if (Logger5.equalsNullable(kind, kotlinx.serialization.descriptors.StructureKind.LIST.INSTANCE)) {
            return JsonMode.LIST;
        }
        if (Logger5.equalsNullable(kind, kotlinx.serialization.descriptors.StructureKind.MAP.INSTANCE)) {
            // Element 0 of a map descriptor is its key. Example: a Map<String, Int>, or a key that
            // is an inline class wrapping Int, gives MAP, while a key that is a class throws.
            kotlinx.serialization.descriptors.SerialDescriptor elementDescriptor = descriptor.getElementDescriptor(0);
            kotlinx.serialization.descriptors.SerialDescriptor innerDescriptor = unwrapInline(elementDescriptor, module);
            kotlinx.serialization.descriptors.SerialKind innerKind = innerDescriptor.getKind();
            if (innerKind instanceof kotlinx.serialization.descriptors.PrimitiveKind || Logger5.equalsNullable(innerKind, kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE)) {
                return JsonMode.MAP;
            }
            throw ArgbUtils.unsupportedType(innerDescriptor);
        } else {
            return JsonMode.OBJ;
        }
    }
}
