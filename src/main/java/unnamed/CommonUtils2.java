/*
 * Static helpers for several separate jobs: cursor reads with defaults, dp-based layout math for
 * an icon, a widget card and a secondary area, loading a layout database into a snapshot,
 * permission and accessibility checks, and readers for size-prefixed Parcel fields. The Parcel
 * readers share one pattern: readHeaderSize gets a field's length from its header int, the value
 * is read, then the position jumps to the field's end. readObjectHeader returns an object's end
 * offset, which checkOverread compares the final position against. loadDatabaseSnapshot checks the
 * tables, then chains readPageRows and readMetaItems, which build on the cursor helpers. The class
 * is also abstract over five compare-and-swap hooks on futures.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.lanravik.adapter.a11y.LauncherA11yService;

import java.io.File;
import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class CommonUtils2 {

    public static CacheEntry cache;

    /**
     * Reflected MethodHandles.Lookup(Class, int) constructor, set on the first invokeSpecial call
     * and reused on later calls.
     */
    public static Constructor lookupConstructor;

    public static final CacheEntry EMPTY_ENTRY = new CacheEntry(null, null, null);

    public static final ObjectFactory LOCK = new ObjectFactory(23);

    /**
     * Converts dp to whole pixels through LauncherUtils.dpToPxInt, so every size the layout
     * helpers below derive from it is in pixels.
     */
    public static int roundToPixels(float dp) {
        return LauncherUtils.dpToPxInt(dp);
    }

    /**
     * Returns defaultValue both when the cursor has no such column (index -1) and when the current
     * row holds SQL NULL, so callers cannot tell those cases apart.
     */
    public static int getIntColumn(Cursor c, String columnName, int defaultValue) {
        int index = c.getColumnIndex(columnName);
        if (index >= 0 && !c.isNull(index)) {
            return c.getInt(index);
        }
        return defaultValue;
    }

    /**
     * Same absent-or-NULL fallback as getIntColumn, for 64-bit values.
     */
    public static long getLongColumn(Cursor c, String columnName, long defaultValue) {
        int index = c.getColumnIndex(columnName);
        if (index >= 0 && !c.isNull(index)) {
            return c.getLong(index);
        }
        return defaultValue;
    }

    /**
     * Takes the smaller of 22% of width and 20% of height, capped at 68dp and floored at 50dp. If
     * 50dp is 150px and 68dp is 204px, a 1080x1920 screen gives min(237.6, 384) = 237.6, capped to
     * 204, which is above the 150 floor, so 204.
     */
    public static float computeIconSize(int width, int height) {
        float widthBased = width * 0.22f;
        float heightBased = height * 0.2f;
        return Math.max(
                roundToPixels(50f),
                Math.min(roundToPixels(68f), Math.min(widthBased, heightBased)));
    }

    /**
     * The card spans the width minus 20dp on each side and sits 16dp above the bottom edge; its
     * height is iconSize * 0.85 * 1.25, so an icon of 204px gives a 216.75px card.
     */
    public static void computeWidgetBounds(int width, int height, RectF out) {
        int margin = roundToPixels(20f);
        float iconSize = computeIconSize(width, height);
        float widgetSize = iconSize * 0.85f;
        float cardHeight = widgetSize * 1.25f;
        float bottomMargin = roundToPixels(16f);
        float bottom = height - bottomMargin;
        float top = bottom - cardHeight;
        out.set(margin, top, width - margin, bottom);
    }

    /**
     * The area starts at 22dp from the top-left, ends at 60% of the width or before the icon
     * column (28dp + icon + 24dp from the right), whichever is smaller, and stops 22dp above the
     * widget card. The final max calls keep it at least 118x96dp even when those limits would make
     * it smaller or negative, so it may then overlap the card.
     */
    public static void computeSecondaryBounds(int width, int height, RectF out) {
        RectF widget = new RectF();
        computeWidgetBounds(width, height, widget);
        float iconSize = computeIconSize(width, height);
        float maxRight = width - roundToPixels(28f) - iconSize - roundToPixels(24f);
        float left = roundToPixels(22f);
        float top = roundToPixels(22f);
        float gap = roundToPixels(22f);
        float right = Math.min(width * 0.6f, maxRight);
        float bottom = widget.top - gap;
        float w = roundToPixels(118f);
        float h = roundToPixels(96f);
        out.set(left, top, Math.max(right, left + w), Math.max(bottom, top + h));
    }

    /**
     * An int[] is widened element by element into a new array, a long[] is returned as the same
     * instance, and any other value, null included, gives null.
     */
    public static long[] toLongArray(Serializable raw) {
        if (raw instanceof int[]) {
            int[] ints = (int[]) raw;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (raw instanceof long[]) {
            return (long[]) raw;
        }
        return null;
    }

    /**
     * Sign 1 makes the bytes a big-endian magnitude, so {0xFF} gives 255 rather than -1, and an
     * empty array gives zero.
     */
    public static BigInteger toUnsignedBigInteger(byte[] bytes) {
        return new BigInteger(1, bytes);
    }

    /**
     * A null prefix or a buffer shorter than the prefix gives false; an empty prefix matches any
     * buffer.
     */
    public static boolean bytesStartWith(byte[] buffer, byte[] prefix) {
        if (prefix == null || buffer.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (buffer[i] != prefix[i]) return false;
        }
        return true;
    }

    /**
     * Unlike the int and long helpers, this takes the column name first and always falls back to
     * "" instead of a caller-chosen default.
     */
    public static String getStringColumn(String columnName, Cursor c) {
        int index = c.getColumnIndex(columnName);
        if (index < 0 || c.isNull(index)) {
            return "";
        }
        return c.getString(index);
    }

    public static ArrayList readMetaItems(SQLiteDatabase db) {
        ArrayList items = new ArrayList();
        Cursor cursor = db.rawQuery(
                "SELECT id, type, containerType, containerId, row, col, rank, label, component, coreId, user, cellX, cellY, spanX, spanY FROM META",
                null);
        try {
            while (cursor.moveToNext()) {
                // Arguments follow the MetaItem constructor's order, not the SELECT order: label,
                // component, coreId and user come before rank, and row and col come last.
                items.add(new MetaItem(
                        getLongColumn(cursor, "id", 0L),
                        getIntColumn(cursor, "type", -1),
                        getIntColumn(cursor, "containerType", -1),
                        getLongColumn(cursor, "containerId", -1L),
                        getStringColumn("label", cursor),
                        getStringColumn("component", cursor),
                        getStringColumn("coreId", cursor),
                        getLongColumn(cursor, "user", 0L),
                        getIntColumn(cursor, "rank", 0),
                        getIntColumn(cursor, "cellX", -1),
                        getIntColumn(cursor, "cellY", -1),
                        getIntColumn(cursor, "spanX", 1),
                        getIntColumn(cursor, "spanY", 1),
                        getIntColumn(cursor, "row", 0),
                        getIntColumn(cursor, "col", 0)));
            }
        } finally {
            // Closed in finally so the cursor is released even if a row fails to convert.
            cursor.close();
        }
        return items;
    }

    /**
     * Each failure path gives the same empty holder: a missing or non-regular file, a missing Page
     * or META table, or any RuntimeException from SQLite. Only when both tables exist are the rows
     * read and passed to SnapshotBuilder.build with the callback.
     */
    public static CompositeHolder loadDatabaseSnapshot(File dbFile, SwitchCallback callback) {
        if (dbFile == null || !dbFile.isFile()) {
            List empty = Collections.EMPTY_LIST;
            return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
        }

        SQLiteDatabase db = null;
        try {
            // Flag 1 is SQLiteDatabase.OPEN_READONLY, so reading a snapshot never changes the
            // file.
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, 1);

            boolean hasPageTable = false;
            Cursor c1 = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { "Page" });
            try {
                hasPageTable = c1.moveToFirst();
            } finally {
                c1.close();
            }

            // Both tables must exist; Page is checked first, and its absence returns before META
            // is queried.
            if (!hasPageTable) {
                List empty = Collections.EMPTY_LIST;
                return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
            }

            boolean hasMetaTable = false;
            Cursor c2 = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { "META" });
            try {
                hasMetaTable = c2.moveToFirst();
            } finally {
                c2.close();
            }

            if (!hasMetaTable) {
                List empty = Collections.EMPTY_LIST;
                return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
            }

            ArrayList pageRows = readPageRows(db);
            ArrayList metaItems = readMetaItems(db);
            return SnapshotBuilder.build(pageRows, metaItems, callback);
        } catch (RuntimeException e) {
            List empty = Collections.EMPTY_LIST;
            return new CompositeHolder(empty, empty, new ChildSpec(0, 0, 0, empty));
        } finally {
            // Runs on the early returns too, so the database is closed on every path once it has
            // been opened.
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Each Page row becomes a PageRow, with -1 for a missing pageType and 0 for the other missing
     * values.
     */
    public static ArrayList readPageRows(SQLiteDatabase db) {
        ArrayList rows = new ArrayList();
        Cursor cursor = db.rawQuery("SELECT pageId, pageType, row, col, homeIndex, realIndex FROM Page", null);
        try {
            while (cursor.moveToNext()) {
                rows.add(new PageRow(
                        getLongColumn(cursor, "pageId", 0L),
                        getIntColumn(cursor, "pageType", -1),
                        getIntColumn(cursor, "row", 0),
                        getIntColumn(cursor, "col", 0),
                        getIntColumn(cursor, "homeIndex", 0),
                        getIntColumn(cursor, "realIndex", 0)));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * Throws ClassCastException if the host is not an Activity and NullPointerException if it is
     * null; true once finish() has begun or the activity is destroyed.
     */
    public static boolean isActivityDone(WindowHost windowHost) {
        Activity activity = (Activity) windowHost;
        Objects.requireNonNull(activity);
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The secure setting is a colon-separated list of flattened component names. Each entry is
     * compared case-insensitively with this app's "package/class" name for LauncherA11yService; a
     * null or empty setting gives false.
     */
    public static boolean isLauncherAccessibilityEnabled(Context ctx) {
        ComponentName component = new ComponentName(ctx, LauncherA11yService.class);
        String enabledServices = Settings.Secure.getString(
                ctx.getContentResolver(), "enabled_accessibility_services");
        if (!TextUtils.isEmpty(enabledServices)) {
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            splitter.setString(enabledServices);
            while (splitter.hasNext()) {
                String serviceName = splitter.next();
                if (serviceName.equalsIgnoreCase(component.flattenToString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when packageName does not belong to uid,
     * and that is mapped to false here. A missing app-ops service throws NullPointerException
     * instead of returning false.
     */
    public static boolean isPackageAllowed(Context context, int uid, String packageName) {
        ItemViewFactory holder = AppOpsHolder.fromContext(context);
        // Throws NullPointerException early if AppOpsHolder gave no holder.
        holder.getClass();

        try {
            AppOpsManager appOpsManager = (AppOpsManager) holder.context.getSystemService("appops");
            if (appOpsManager == null) {
                NullPointerException nullPointerException = new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                throw nullPointerException;
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException unused) {
            return false;
        }
    }

    /** The request's JSON log form, as LauncherUtils2.requestToJson builds it. */
    public static final JsonObject toJsonRequest(HttpRequest httpRequest) {
        return LauncherUtils2.requestToJson(httpRequest);
    }

    /**
     * True only when uid owns the GMS package and that package's signature matches (Play
     * services' own UidVerifier check).
     */
    public static boolean isGmsSignatureValid(Context context, int uid) {
        return com.google.android.gms.common.util.UidVerifier.isGooglePlayServicesUid(context, uid);
    }

    /**
     * Writes a presence flag of 1 followed by the object, or only 0 for null, so the reader must
     * read that int before the object.
     */
    public static void writeParcelable(Parcel data, Parcelable param) {
        if (param != null) {
            data.writeInt(1);
            param.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    /**
     * Throws ParcelReadException unless the header declares exactly 4 bytes; readLong needs 8 and
     * readBoolean needs 4.
     */
    public static int readInt(Parcel in, int header) {
        enforceReadSize(in, header, 4);
        return in.readInt();
    }

    /**
     * Reports errorMessage through ErrorReporter only when condition is false.
     */
    public static void checkArgument(String errorMessage, boolean condition) {
        if (condition) {
            return;
        }
        ErrorReporter.report(errorMessage);
    }

    /**
     * Same check with a fixed "Argument must not be null" message.
     */
    public static void requireNonNull(Object obj) {
        requireNonNullWithMessage(obj, "Argument must not be null");
    }

    public static void requireNonNullWithMessage(Object obj, String errorMessage) {
        if (obj != null) {
            return;
        }
        ErrorReporter.reportError(errorMessage);
    }

    public static int readHeaderSize(Parcel in, int n) {
        // the size sits in the high 16 bits unless they are all set, then it follows as an int
        if ((n & ~0xffff) != -65536) {
            // Header 0x00080002 has high bits 0x0008, so the size is 8; the char cast keeps the
            // value unsigned, so 0x8000xxxx gives 32768 instead of a negative number.
            return (char) (n >> 16);
        }
        return in.readInt();
    }

    public static long readLong(Parcel in, int header) {
        enforceReadSize(in, header, 8);
        return in.readLong();
    }

    public static boolean readBoolean(Parcel in, int header) {
        enforceReadSize(in, header, 4);
        return in.readInt() != 0;
    }

    /**
     * The start is taken after readHeaderSize, which may have consumed an extra size int. A size
     * of 0 means null and leaves the position unchanged. Otherwise the position moves to start +
     * size after the value is read, so unread bytes inside the field are skipped and the next
     * field starts at the right place.
     */
    public static IBinder readStrongBinder(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = in.readStrongBinder();
        in.setDataPosition(start + size);
        return binder;
    }

    /**
     * Same size-prefixed pattern as readStrongBinder, with the value read as a Bundle.
     */
    public static Bundle readBundle(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = in.readBundle();
        in.setDataPosition(start + size);
        return bundle;
    }

    /**
     * Same size-prefixed pattern as readStrongBinder, with a length-prefixed byte array inside the
     * field.
     */
    public static byte[] readByteArray(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] result = in.createByteArray();
        in.setDataPosition(start + size);
        return result;
    }

    /**
     * Inside the field an int count is followed by that many byte arrays, each read with
     * createByteArray.
     */
    public static byte[][] readByteArrays(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = in.readInt();
        byte[][] result = new byte[count][];
        for (int i = 0; i < count; i++) {
            result[i] = in.createByteArray();
        }
        in.setDataPosition(start + size);
        return result;
    }

    /**
     * Same size-prefixed pattern as readStrongBinder, for an int array.
     */
    public static int[] readIntArray(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] result = in.createIntArray();
        in.setDataPosition(start + size);
        return result;
    }

    /**
     * Same pattern; the given creator decodes the value from the current position.
     */
    public static Parcelable readParcelable(Parcel in, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(in, header);
        int i = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable result = (Parcelable) creator.createFromParcel(in);
        in.setDataPosition(i + size);
        return result;
    }

    /**
     * Same pattern, with a size of 0 read as null rather than an empty string.
     */
    public static String readString(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int i = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String result = in.readString();
        in.setDataPosition(i + size);
        return result;
    }

    /**
     * Same pattern; the typed array and its element layout are read by Parcel.createTypedArray
     * with the creator.
     */
    public static Object[] readTypedArray(Parcel in, int header, Parcelable.Creator creator) {
        int n = readHeaderSize(in, header);
        int i = in.dataPosition();
        if (n == 0) {
            return null;
        }
        Object[] obj = in.createTypedArray(creator);
        in.setDataPosition(i + n);
        return obj;
    }

    /**
     * Same pattern as readTypedArray, returned as an ArrayList.
     */
    public static ArrayList readTypedArrayList(Parcel in, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(in, header);
        int i = in.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = in.createTypedArrayList(creator);
        in.setDataPosition(i + size);
        return list;
    }

    /**
     * Moves past the field without decoding it, even when its size is 0.
     */
    public static void skipField(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();

        in.setDataPosition(start + size);
    }

    /**
     * size is an absolute end offset, such as the one readObjectHeader returns; stopping before or
     * after it throws. The 26 reserved characters are the length of the fixed message text.
     */
    public static void checkOverread(Parcel in, int size) {
        int pos = in.dataPosition();
        if (pos == size) {
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 26);
        sb.append("Overread allowed size end=");
        sb.append(size);
        String msg = sb.toString();
        throw new ParcelReadException(msg, in);
    }

    /**
     * Reads the size from the header and throws when it differs; a 4-byte read against an 8-byte
     * field gives "Expected size 4 got 8 (0x8)".
     */
    public static void enforceReadSize(Parcel in, int header, int expectedSize) {
        int size = readHeaderSize(in, header);
        if (size == expectedSize) {
            return;
        }
        String hex = Integer.toHexString(size);
        StringBuilder sb = new StringBuilder(String.valueOf(expectedSize).length() + 19
                + String.valueOf(size).length() + 4 + String.valueOf(hex).length() + 1);

        sb.append("Expected size ");
        sb.append(expectedSize);
        sb.append(" got ");
        sb.append(size);
        sb.append(" (0x");
        sb.append(hex);
        sb.append(")");
        String msg = sb.toString();
        throw new ParcelReadException(msg, in);
    }

    /**
     * Same check and message as enforceReadSize, for a size the caller already has.
     */
    public static void enforceSize(Parcel in, int size, int expectedSize) {
        if (size == expectedSize) {
            return;
        }
        String hex = Integer.toHexString(size);
        StringBuilder sb = new StringBuilder(String.valueOf(expectedSize).length() + 19
                + String.valueOf(size).length() + 4
                + String.valueOf(hex).length() + 1);

        sb.append("Expected size ");
        sb.append(expectedSize);
        sb.append(" got ");
        sb.append(size);
        sb.append(" (0x");
        sb.append(hex);
        sb.append(")");
        String msg = sb.toString();
        throw new ParcelReadException(msg, in);
    }

    /**
     * The header's low 16 bits must equal the constant checked below, or the read fails. The
     * result is start + size: a header at position 96 with size 40 puts start at 100 and returns
     * 140 if the parcel holds at least 140 bytes.
     */
    public static int readObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if ((char) header == '\u4f45') {
            int end = start + size;
            // end < start catches int overflow from an oversized size read as a separate int, and
            // the dataSize bound rejects objects that claim more bytes than the parcel holds.
            if (end >= start && end <= in.dataSize()) {
                return end;
            } else {
                StringBuilder sb = new StringBuilder((String.valueOf(start).length() + 32)
                        + String.valueOf(end).length());
                sb.append("Size read is invalid start=");
                sb.append(start);
                sb.append(" end=");
                sb.append(end);
                String msg = sb.toString();
                throw new ParcelReadException(msg, in);
            }
        } else {
            String hex = Integer.toHexString(header);
            StringBuilder sb = new StringBuilder(String.valueOf(hex).length() + 32);
            sb.append("Expected object header. Got 0x");
            sb.append(hex);
            String msg = sb.toString();
            throw new ParcelReadException(msg, in);
        }
    }

    /**
     * BigInteger.toByteArray is minimal two's complement, so it may be shorter than numBytes or
     * carry one leading sign byte. For numBytes 4, value 1 gives {1}, padded on the left to
     * {0,0,0,1}. For numBytes 1, value 255 gives {0,0xFF}, and the zero byte is dropped. Value 256
     * gives {1,0}, which does not fit, so null is returned.
     */
    public static byte[] toFixedLengthBytes(BigInteger integer, int numBytes) {
        // Negative values are reported and, once report returns, give null.
        if (integer.signum() == -1) {
            ErrorReporter.report("integer must be nonnegative");
            return null;
        }
        byte[] bytes = integer.toByteArray();
        if (bytes.length == numBytes) {
            return bytes;
        }
        if (bytes.length <= numBytes + 1) {
            if (bytes.length != numBytes + 1) {
                byte[] padded = new byte[numBytes];
                System.arraycopy(
                        bytes,
                        0,
                        padded,
                        numBytes - bytes.length,
                        bytes.length);
                return padded;
            } else if (bytes[0] == 0) {
                return Arrays.copyOfRange(bytes, 1, bytes.length);
            } else {
                AppLogger.log("integer too large");
                return null;
            }
        } else {
            AppLogger.log("integer too large");
            return null;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable,
     * checked or not, leaves unchanged without a throws clause. The RuntimeException return type
     * lets callers write "throw rethrowUnchecked(e)" to end a method.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * No items gives the shared empty list and one gives a singleton. More give an unmodifiable
     * view over the varargs array, so writes to an array passed in directly still show through.
     */
    public static List listOf(Object... items) {
        int count = items.length;

        if (count != 0) {
            return count != 1 ? Collections.unmodifiableList(Arrays.asList(items)) : Collections.singletonList(items[0]);
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Calls method's implementation as seen from callerClass without virtual dispatch, using a
     * Lookup built through its private (Class, int) constructor with every mode bit set. Any
     * exception, including ones the invoked method throws, is rethrown unchanged through
     * rethrowUnchecked.
     */
    public static Object invokeSpecial(Method method, Class callerClass, Object receiver, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            Constructor<?> constructor = lookupConstructor;

            if (constructor == null) {
                constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, Integer.TYPE);
                constructor.setAccessible(true);
                lookupConstructor = constructor;
            }
            // unreflectSpecial bound to receiver makes the handle run callerClass's version of the
            // method even if receiver's class overrides it.
            return ((MethodHandles.Lookup) constructor.newInstance(callerClass, -1)).unreflectSpecial(method, callerClass).bindTo(receiver).invokeWithArguments(args);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Pairs the spec's id with its generation, so two generations of the same work get different
     * keys.
     */
    public static final WorkGenerationId toSnapshot(androidx.work.impl.model.WorkSpec workSpec) {
        Objects.requireNonNull(workSpec);
        return new WorkGenerationId(workSpec.id, workSpec.getGeneration());
    }

    /**
     * Subclasses supply these atomic steps over waiter and listener nodes of an AbstractFuture:
     * linking nodes, binding a thread, and three compare-and-swap variants that return whether the
     * swap happened.
     */
    public abstract void onNodesLinked(WaiterNode node, WaiterNode next);

    public abstract void onThreadBound(WaiterNode node, Thread thread);

    public abstract boolean onCompareSwap(com.google.common.util.concurrent.AbstractFuture future, ListenerNode expect, ListenerNode update);

    public abstract boolean onCompareSwapValue(com.google.common.util.concurrent.AbstractFuture future, Object expect, Object update);

    public abstract boolean onCompareSwapPair(com.google.common.util.concurrent.AbstractFuture future, WaiterNode expect, WaiterNode update);
}
