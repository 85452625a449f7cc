/*
 * Collects static helpers for a launcher: it builds the full JSON backup of workspace items, app
 * customizations, categories, drawer folders, themes and settings, and it encodes small key-value
 * maps to a compact binary form and back. buildBackup reads all rows in one database transaction
 * and turns each kind of row into a JSON array. Along the way it registers icon, wallpaper and
 * font files with a BackupAssetCollector, hashes font files with computeSha256Hex and filters
 * setting keys with isExportableSettingKey. The color helpers form one path: resolveThemeColor
 * finds a color's slot among the light and dark popular theme arrays, loaded through withUiMode,
 * and otherwise derives a variant through the contrast helpers. writeValue and readValue share one
 * type-code table that serializeData and deserializeData depend on, while the device ID hash, main
 * thread and main handler are cached statically on first use.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.IDN;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static helpers need no instance; subclasses only supply the three abstract typeface methods
 * declared at the end.
 */
public abstract class BackupUtils2 {

    /* ================================
     * constants / fields
     * ================================ */

    public static String deviceIdHash;
    /**
     * Filled by isMainThread on its first call and reused afterwards; it is written without a
     * lock, and every writer stores the looper's main thread.
     */
    public static Thread mainThread;
    /**
     * Created at most once by getMainHandler; the field is volatile so that the unlocked first
     * read in the double-checked pattern sees a fully constructed Handler.
     */
    public static volatile Handler mainHandler;
    /**
     * getInstrumentationArguments tries these in this order, and the first class that loads and
     * answers getArguments supplies the result.
     */
    public static final String[] instrumentationClassNames =
            {"androidx.test.platform.app.InstrumentationRegistry", "androidx.test.InstrumentationRegistry"};

    public static final ObjectFactory assetRegistry = new ObjectFactory(19);
    /**
     * Monitor used only by getMainHandler to serialize creation of mainHandler.
     */
    public static final Object mainHandlerLock = new Object();

    public BackupUtils2() {
        new ConcurrentHashMap<>();
    }

    public BackupUtils2(int ignored) {}

    /* ================================
     * color helpers
     * ================================ */

    /**
     * Reads a color array resource and returns every entry as a fully opaque color.
     */
    public static int[] readColorArray(Resources resources, int resourceId) {
        TypedArray typedArray = resources.obtainTypedArray(resourceId);
        try {
            int[] colors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                // A slot with no value reads as white, and the alpha byte is then forced to 0xFF,
                // so no entry of the result is translucent.
                int color = typedArray.getColor(i, Color.WHITE);
                colors[i] = ColorMath.setAlpha(color, 0xFF);
            }
            return colors;
        } finally {
            // Recycling in finally returns the TypedArray even when reading a slot throws; the
            // array must not be touched after this.
            typedArray.recycle();
        }
    }

    /* ================================
     * public helpers
     * ================================ */

    public static int toOpaqueColor(int color) {
        // A fully transparent input, such as 0 or 0x00FF0000, becomes white; any other color keeps
        // its RGB part and gets alpha 255, so 0x80FF0000 becomes 0xFFFF0000.
        return !isVisibleColor(color) ? Color.WHITE : ColorMath.setAlpha(color, 255);
    }

    /**
     * Delivers an error that has nowhere else to go: null becomes a NullPointerException, the five
     * listed exception types pass through as they are, and anything else is wrapped in an
     * UndeliverableException whose message ends with the original's toString and whose cause is
     * the original.
     */
    public static void reportError(Throwable error) {
        Throwable actualError = error;
        if (actualError == null) {
            actualError = new NullPointerException("onError called with a null Throwable.");
        } else if (!(actualError instanceof OnErrorNotImplementedException)
                && !(actualError instanceof IllegalStateException)
                && !(actualError instanceof NullPointerException)
                && !(actualError instanceof IllegalArgumentException)
                && !(actualError instanceof CompositeException)) {
            actualError = new UndeliverableException(
                    "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | "
                            + actualError, actualError);
        }

        actualError.printStackTrace();
        Thread thread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread group when no handler was
        // set, so the error always reaches some handler, even on threads that never installed one.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, actualError);
    }

    /* ================================
     * color/theme helpers for DnaLauncherApp
     * ================================ */

    public static int[] getPopularThemeColors(Context sourceContext) {
        // Forcing the non-night configuration means the array comes from the light resources,
        // whatever mode the device is in.
        Context lightContext = withUiMode(sourceContext, false);
        Resources resources = lightContext.getResources();
        return readColorArray(resources, R.array.popular_theme_colors);
    }

    /**
     * Searches the light and the dark popular arrays together, so the index is found whichever
     * mode the color came from. Example: if the color matches dark[3] and no earlier slot of
     * either array matches, the result is 3, which resolveThemeColor uses to pick slot 3 of the
     * target mode. It returns -1 when nothing matches, including when DnaLauncherApp.instance is
     * null and both arrays are empty.
     */
    public static int findPopularColorIndex(int color) {
        // Normalizing first makes a translucent input comparable with the array entries, which
        // readColorArray always returns opaque.
        int validColor = BackupUtils2.toOpaqueColor(color);

        DnaLauncherApp lightInstance = DnaLauncherApp.instance;
        int[] lightColors = lightInstance == null ? new int[0]
                : loadPopularThemeColors(lightInstance, false);
        DnaLauncherApp darkInstance = DnaLauncherApp.instance;
        int[] darkColors = darkInstance == null ? new int[0] : loadPopularThemeColors(
                darkInstance, true);

        // Scanning up to the longer length copes with arrays of different sizes; the bound checks
        // stop the shorter array from being indexed past its end.
        int maxLength = Math.max(lightColors.length, darkColors.length);
        for (int i = 0; i < maxLength; i++) {
            boolean matchesLightColor = i < lightColors.length && validColor == lightColors[i];
            boolean matchesDarkColor = i < darkColors.length && validColor == darkColors[i];
            if (matchesLightColor || matchesDarkColor) {
                return i;
            }
        }

        return -1;
    }

    public static int[] loadPopularThemeColors(Context context, boolean dark) {
        Context themedContext = withUiMode(context, dark);
        Resources resources = themedContext.getResources();
        // The array is looked up by name in the themed context's package, then in the
        // application's package; an identifier of 0 from both means the resource is absent, and
        // the caller gets an empty array instead of an exception.
        int identifier = resources.getIdentifier("popular_theme_colors", "array", themedContext.getPackageName());
        // fall back to the application package when the themed context does not resolve the array
        if (identifier == 0 && themedContext.getApplicationContext() != null) {
            identifier = resources.getIdentifier("popular_theme_colors", "array",
                    themedContext.getApplicationContext().getPackageName());
        }
        if (identifier == 0) {
            return new int[0];
        }
        return readColorArray(resources, identifier);
    }

    /**
     * Names an edit-mode code for logging. Codes 0 to 12 and 10000 to 10004 have fixed names, and
     * any other value yields a string built from the number by MathUtils.concat.
     */
    public static String getEditStateName(int editMode) {
        switch (editMode) {
            case 0:     return "INIT_LOADING";
            case 1:     return "SEARCH";
            case 2:     return "GLANCE_FLOW";
            case 3:     return "EDIT_MODE";
            case 4:     return "EDIT_APP";
            case 5:     return "POPUP";
            case 6:     return "WIDGET_SOURCE";
            case 7:     return "FOLDER";
            case 8:     return "APP_DRAWER";
            case 9:     return "RESIZE_WIDGET";
            case 10:    return "APP_GROUP";
            case 11:    return "RESIZE_LARGE_FOLDER";
            case 12:    return "WIDGET_STACK_EDIT";
            case 10000: return "APP_LIBRARY";
            case 10001: return "APP_BATCH_ACTION";
            case 10002: return "DIALOG";
            case 10003: return "PRO_UPGRADE_PROMPT";
            case 10004: return "APP_DRAWER_POPUP";
            default:
                return MathUtils.concat(editMode, "need to be write here: ");
        }
    }

    /**
     * Maps a color to the matching popular theme color of the current mode, or derives a
     * mode-appropriate variant when it is not one of the popular colors.
     */
    public static int resolveThemeColor(Context context, int color) {
        // The mode is decided once, through isDarkMode and its preference rules, and it governs
        // both the mapped lookup and the derived fallback below.
        boolean targetDark = isDarkMode(context);
        int popularIndex = findPopularColorIndex(color);
        if (popularIndex >= 0) {
            // Same slot, other mode: a popular light color in slot 2 maps to slot 2 of the dark
            // array when the target is dark, and to itself when the target is light.
            int[] mappedColors = loadPopularThemeColors(context, targetDark);
            // The mapped array may be shorter than the one the index came from; an index past its
            // end leaves mappedColor null, and the code falls through to the derived color.
            Integer mappedColor = popularIndex >= 0 && popularIndex < mappedColors.length
                    ? mappedColors[popularIndex] : null;
            if (mappedColor != null) {
                return mappedColor;
            }
        }

        // A light target that is not a popular color goes through adjustForDarkBackground, which
        // clamps saturation and brightness and then darkens the color.
        if (!targetDark) {
            return BackupUtils2.adjustForDarkBackground(color);
        }

        // For a dark target, the accent of the Material color roles computed with isLightTheme
        // false is corrected for extreme luminance, and its alpha is forced to 255.
        int resolvedColor = BackupUtils2.adjustColorForContrast(
                com.google.android.material.color.MaterialColors.getColorRoles(BackupUtils2.toOpaqueColor(color), false).getAccent());
        return ColorMath.setAlpha(resolvedColor, 255);
    }

    /**
     * Corrects extreme colors only. Luminance above 0.72 is blended with black at 0.10, luminance
     * below 0.025 is blended with white at 0.16, and anything in between, such as a mid gray,
     * comes back unchanged apart from being made opaque.
     */
    public static int adjustColorForContrast(int color) {
        int validColor = ColorMath.setAlpha(color, 255);
        double luminance = ColorMath.luminance(validColor);
        if (luminance > 0.72) {
            return ColorMath.blend(validColor, 0.10f, Color.BLACK);
        }
        if (luminance < 0.025) {
            return ColorMath.blend(validColor, 0.16f, Color.WHITE);
        }
        return validColor;
    }

    public static void setCloudCategoryEnabled(boolean enabled) {
        // Stored asynchronously under the same key that isCloudCategoryEnabled reads with a false
        // fallback.
        CacheStore.getInstance().putAsync(enabled, "cloud_category_enabled");
    }

    /**
     * Always throws. The unknown bits are those set in actualFlags but not in validFlags, and the
     * descriptor turns each bit position into a name. Example: validFlags 0b0101 and actualFlags
     * 0b0111 leave 0b0010, so the list holds only getEntryName(1).
     */
    public static final void throwUnknownFlags(int validFlags, int actualFlags,
                                               ClassDescriptor descriptor) {
        ArrayList unknownFlagNames = new ArrayList<>();
        int unknownFlags = actualFlags & ~validFlags;

        for (int bit = 0; bit < 32; bit++) {
            if ((unknownFlags & 1) != 0) {
                unknownFlagNames.add(descriptor.getEntryName(bit));
            }
            // The unsigned shift moves a set sign bit down like any other bit, so bit 31 is still
            // reported, and the loop does not depend on the value ever reaching zero.
            unknownFlags >>>= 1;
        }

        throw new UnknownFlagsException(descriptor.getName(), unknownFlagNames);
    }

    /* ================================
     * Data serialization
     * ================================ */

    public static byte[] serializeData(ImmutableData data) {
        // Layout: a short magic value, a short version of 1, an int entry count, and then for each
        // entry a type byte, the value and the key. deserializeData reads the fields back in
        // exactly this order.
        HashMap<String, Object> map = data.data;
        try {
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(byteOutput);
            byte[] bytes;
            try {
                // magic number followed by the format version
                output.writeShort(-21521);
                output.writeShort(1);
                // number of entries
                output.writeInt(map.size());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // writes the value, then the key
                    writeValue(output, entry.getKey(), entry.getValue());
                }
                output.flush();
                // reject data above the size limit
                if (output.size() > 10240) {
                    throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
                }
                bytes = byteOutput.toByteArray();
            } catch (Throwable thrown) {
                // The stream is closed and a failure to close is kept with the original error.
                try {
                    output.close();
                } catch (Throwable closeError) {
                    thrown.addSuppressed(closeError);
                }
                throw thrown;
            }
            output.close();
            return bytes;
        } catch (IOException e) {
            // Only an IOException is handled here. It is logged, and the method returns an empty
            // array, which deserializeData turns back into ImmutableData.EMPTY.
            androidx.work.Logger.get().error(androidx.work.Logger.tagWithPrefix("Data"), "Error in Data#toByteArray: ", e);
        }
        return new byte[0];
    }

    /**
     * Type codes: 0 is null; 1 to 7 are Boolean, Byte, Integer, Long, Float, Double and String; 8
     * to 14 are arrays of the same seven types in the same order. Arrays are written as an int
     * length followed by the elements, and readValue must keep the identical table.
     */
    public static final void writeValue(DataOutputStream stream, String key, Object value)
            throws IOException {
        if (value == null) {
            stream.writeByte(0);
        } else if (value instanceof Boolean) {
            stream.writeByte(1);
            stream.writeBoolean(((Boolean) value).booleanValue());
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
            // writeUTF writes modified UTF-8 behind a two-byte length, so a string whose encoding
            // exceeds 65535 bytes makes it throw UTFDataFormatException.
            stream.writeUTF((String) value);
        } else if (!(value instanceof Object[])) {
            // Any other non-array type is handed to ErrorReporter.logUnsupportedType with its
            // qualified class name, and the method returns at once.
            ErrorReporter.logUnsupportedType(new kotlin.jvm.internal.ClassReference(value.getClass()).getQualifiedName(),
                    "Unsupported value type ");
            return;
        } else {
            Object[] objArray = (Object[]) value;
            int i;
            // Arrays are matched by their exact runtime class, so an Object[] that happens to hold
            // only Integers gets no type code.
            kotlin.jvm.internal.ClassReference objClass = new kotlin.jvm.internal.ClassReference(objArray.getClass());
            if (objClass.equals(new kotlin.jvm.internal.ClassReference(Boolean[].class))) {
                i = 8;
            } else if (objClass.equals(new kotlin.jvm.internal.ClassReference(Byte[].class))) {
                i = 9;
            } else if (objClass.equals(new kotlin.jvm.internal.ClassReference(Integer[].class))) {
                i = 10;
            } else if (objClass.equals(new kotlin.jvm.internal.ClassReference(Long[].class))) {
                i = 11;
            } else if (objClass.equals(new kotlin.jvm.internal.ClassReference(Float[].class))) {
                i = 12;
            } else if (objClass.equals(new kotlin.jvm.internal.ClassReference(Double[].class))) {
                i = 13;
            } else if (objClass.equals(new kotlin.jvm.internal.ClassReference(String[].class))) {
                i = 14;
            } else {
                ErrorReporter.logUnsupportedType(new kotlin.jvm.internal.ClassReference(objArray.getClass()).getSimpleName(),
                        "Unsupported value type ");
                return;
            }
            stream.writeByte(i);
            stream.writeInt(objArray.length);
            for (Object obj : objArray) {
                // Null elements of boolean and numeric arrays are written as false or zero and
                // therefore come back from readValue as false or 0, not null; only string arrays
                // keep their nulls.
                if (i == 8) {
                    Boolean v = ((obj instanceof Boolean) ? (Boolean) obj : null);
                    stream.writeBoolean(v != null ? v.booleanValue() : false);
                } else if (i == 9) {
                    Byte v2 = ((obj instanceof Byte) ? (Byte) obj : null);
                    stream.writeByte(v2 != null ? v2.byteValue() : 0);
                } else if (i == 10) {
                    Integer v3 = ((obj instanceof Integer) ? (Integer) obj : null);
                    stream.writeInt(v3 != null ? v3.intValue() : 0);
                } else if (i == 11) {
                    Long v4 = ((obj instanceof Long) ? (Long) obj : null);
                    stream.writeLong(v4 != null ? v4.longValue() : 0L);
                } else if (i == 12) {
                    Float v5 = ((obj instanceof Float) ? (Float) obj : null);
                    stream.writeFloat(v5 != null ? v5.floatValue() : 0.0f);
                } else if (i == 13) {
                    Double v6 = ((obj instanceof Double) ? (Double) obj : null);
                    stream.writeDouble(v6 != null ? v6.doubleValue() : 0.0d);
                } else if (i == 14) {
                    String v7 = ((obj instanceof String) ? (String) obj : null);
                    // writeUTF cannot take null, so a null string element is written as a reserved
                    // marker that readValue turns back into null.
                    if (v7 == null) {
                        // placeholder standing for a null element
                        v7 = "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d";
                    }
                    stream.writeUTF(v7);
                }
            }
        }
        // The key follows the value, which matches deserializeData: it calls readValue before
        // readUTF for each entry.
        stream.writeUTF(key);
    }

    /* ================================
     * host normalization
     * ================================ */

    public static final String normalizeHost(String host) {
        // Without a colon the host is treated as a domain name. IDN.toASCII converts it, it is
        // lowercased with Locale.US, and it is refused with null when it is empty or contains a
        // control character, DEL, a non-ASCII character or one of the listed delimiters. Example:
        // "Example.COM" becomes "example.com", while "a b" returns null because of the space.
        if (!host.contains(":")) {
            try {
                String asciiHost = IDN.toASCII(host);
                Locale locale = Locale.US;
                String lowercaseHost = asciiHost.toLowerCase(locale);
                if (lowercaseHost.length() == 0) {
                    return null;
                }
                int hostLength = lowercaseHost.length();
                for (int i = 0; i < hostLength; i++) {
                    char hostChar = lowercaseHost.charAt(i);
                    // Refusing characters up to 31 and from 127 upward removes control codes and
                    // DEL.
                    if (Integer.compare(hostChar, 31) <= 0) {
                        return null;
                    }
                    if (Integer.compare(hostChar, 127) >= 0) {
                        return null;
                    }
                    if (" #%/:?@[\\]".indexOf(hostChar) != -1) {
                        return null;
                    }
                }
                return lowercaseHost;
            } catch (IllegalArgumentException e) {
                // IDN.toASCII throws IllegalArgumentException for labels it cannot convert; that
                // case also yields null.
                return null;
            }
        } else {
            InetAddress address;
            // A colon means an IP literal. For a bracketed form, parseIpv6 receives positions 1
            // and length minus 1, which skips the brackets.
            if (kotlin.text.StringsKt.startsWith(host, "[", false) && kotlin.text.StringsKt.endsWith(host, "]", false)) {
                address = parseIpv6(1, host, host.length() - 1);
            } else {
                address = parseIpv6(0, host, host.length());
            }
            if (address == null) {
                return null;
            }
            byte[] addr = address.getAddress();
            // Sixteen bytes is the IPv6 case, printed in compressed form. Four bytes occur when
            // InetAddress.getByAddress turns an IPv4-mapped address into an Inet4Address, and that
            // case is printed in dotted form.
            if (addr.length == 16) {
                // find the longest run of zero groups to compress with "::"
                int longestRunOffset = -1;
                // Only runs of at least four bytes (two zero groups) are compressed, and on a tie
                // the first run wins because the comparison is strict. Example: for the groups
                // 1,0,0,2,0,0,0,3, the two-group run at bytes 2 to 5 is written out and the
                // three-group run at bytes 8 to 13 becomes the double colon.
                int longestRunLength = 0;
                int i2 = 0;
                while (i2 < addr.length) {
                    int currentRunOffset = i2;
                    while (true) {
                        if (currentRunOffset >= 16 || addr[currentRunOffset] != 0
                                || addr[currentRunOffset + 1] != 0) {
                            break;
                        }
                        currentRunOffset += 2;
                    }
                    int currentRunLength = currentRunOffset - i2;
                    if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                        longestRunLength = currentRunLength;
                        longestRunOffset = i2;
                    }
                    // Resuming two bytes past the run's end also skips the nonzero group that
                    // ended the run, since no run can start inside it.
                    i2 = currentRunOffset + 2;
                }
                TrieBuilder buffer = new TrieBuilder();
                int index = 0;
                while (index < addr.length) {
                    // A single ':' (char 58) is written at the run start, and the next group's
                    // leading ':' completes the "::". A run that reaches byte 16 writes the second
                    // ':' here instead, so an all-zero address comes out as "::".
                    if (index == longestRunOffset) {
                        buffer.appendChar(58);
                        index += longestRunLength;
                        if (index == 16) {
                            buffer.appendChar(58);
                        }
                    } else {
                        if (index > 0) {
                            buffer.appendChar(58);
                        }
                        // Each group is rebuilt big-endian from two bytes; the masks stop negative
                        // byte values from sign-extending into the other byte.
                        int group =
                                ((addr[index] & 255) << 8) | (addr[index + 1] & 255);
                        buffer.appendHex(group);
                        index += 2;
                    }
                }
                return buffer.build();
            } else if (addr.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            } else {
                return address.getHostAddress();
            }
        }
    }

    /**
     * Computed once per process and cached in deviceIdHash; synchronized so concurrent first calls
     * neither hash twice nor see a partly set value. The Android ID is the input, or the literal
     * "emulator" when the ID is missing or ActionDispatcher.isEmulator() is true. The MD5 digest
     * is printed as 32 upper-case hex digits, zero-padded, because the BigInteger is built with a
     * positive sign.
     */
    public static synchronized String getDeviceIdHash(Context context) {
        String deviceId;
        if (deviceIdHash == null) {
            ContentResolver resolver =
                    context.getContentResolver();
            if (resolver == null) {
                deviceId = null;
            } else {
                deviceId = Settings.Secure.getString(resolver
                        , "android_id");
            }
            if (deviceId == null || ActionDispatcher.isEmulator()) {
                deviceId = "emulator";
            }
            int i = 0;
            // Up to three attempts are made on NoSuchAlgorithmException. After the third failure,
            // or after an ArithmeticException, the cached result is the empty string, so later
            // calls return it without retrying.
            while (true) {
                if (i < 3) {
                    try {
                        Object[] objArr = new Object[1];
                        MessageDigest digester = MessageDigest.getInstance("MD5");
                        digester.update(deviceId.getBytes());
                        objArr[0] = new BigInteger(1, digester.digest());
                        deviceId
                                = String.format("%032X", objArr);
                        break;
                    } catch (NoSuchAlgorithmException e) {
                        i++;
                        continue;
                    } catch (ArithmeticException e2) {
                    }
                }
                deviceId = "";
                break;
            }
            deviceIdHash = deviceId;
        }
        return deviceIdHash;
    }

    public static void requireNonNullElements(int count, Object[] array) {
        // Only the first count elements are checked; the first null fails with a
        // NullPointerException naming its index.
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                Checks.throwNullPointer(MathUtils.concat(i, "at index "));
                return;
            }
        }
    }

    public static boolean isMainThread(Thread thread) {
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return thread == mainThread;
    }

    /**
     * Double-checked creation: the unlocked read serves every call after the first, and the second
     * check inside the lock keeps two threads that both saw null from each creating a Handler.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (mainHandlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }

    /**
     * Decoding only the bounds reads the header without allocating pixels. A missing, unreadable
     * or non-image file leaves outWidth and outHeight non-positive, and the result is false.
     */
    public static boolean isDecodableImage(File file) {
        try {
            BitmapFactory.Options options =
                    new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void validateThemeId(String themeId) throws BackupException {
        // matches requires the whole id to fit: 1 to 80 ASCII letters, digits, dots, underscores
        // or hyphens. An empty id or one containing a slash or space fails with code 1.
        if (!themeId.matches("[A-Za-z0-9._-]{1,80}")) {
            throw new BackupException(1, "Invalid theme id.");
        }
    }

    /**
     * The file is streamed in 16 KiB chunks and the result is 64 lower-case hex characters; a file
     * that cannot be read fails with a BackupException.
     */
    public static String computeSha256Hex(File file) throws BackupException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[16 * 1024];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    digest.update(buffer, 0, bytesRead);
                }
            }
            byte[] value = digest.digest();
            StringBuilder builder = new StringBuilder(value.length * 2);
            for (byte item : value) {
                // Masking with 0xFF maps negative bytes to 0..255, so a byte of -1 prints as "ff"
                // and every byte takes exactly two characters.
                builder.append(String.format(Locale.US, "%02x", item & 0xFF));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException exception) {
            // An IOException and a NoSuchAlgorithmException both end in the same BackupException,
            // with code 1.
            throw new BackupException(1, "Cannot hash asset.");
        }
    }

    /**
     * Builds an np2 from the element "name" read as a string and from the optional "info" object;
     * a missing info element gives a null info. Any exception makes the method return null, after
     * the exception's message, or its class name when the message is null, is added to the
     * messages list of UiUtils.combineErrors(e, e).
     */
    public static dramerex.np2 parseNamedEntry(JsonObjectWrapper obj) {
        try {
            String name = obj.getElement("name").asString();
            JsonValue infoEl = obj.getElement("info");
            JsonObjectWrapper info = infoEl != null ? infoEl.asObject() : null;
            return new dramerex.np2(info, name);
        } catch (Exception e) {
            List errors = UiUtils.combineErrors(e, e).messages;
            String message = e.getMessage();
            errors.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    public static boolean isCloudConsentGranted() {
        // Consent counts only while cloud categories are enabled; otherwise the stored consent
        // flag is not read. Both flags default to false when nothing is stored.
        if (!isCloudCategoryEnabled()) {
            return false;
        }
        return (Boolean) CacheStore.getInstance()
                .getWithFallback(Boolean.FALSE, "cloud_category_consent_granted");
    }

    /** Returns the night flag of the configuration, or null when it is undefined. */
    public static Boolean readNightMode(Configuration configuration) {
        if (configuration == null) {
            return null;
        }
        // Masking with 0x30 keeps only the night bits. 32 yields true and 16 yields false, the
        // same pair that withUiMode writes; any other value, such as 0, yields null.
        int nightBits = configuration.uiMode & 0x30;
        if (nightBits == 32) {
            return Boolean.TRUE;
        }
        if (nightBits == 16) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static SourceMeta createAppItem(AppRecord app, int metaType) {
        SourceMeta item = new SourceMeta();
        item.metaType = metaType;
        // ComponentName.createRelative expands an activity name starting with '.' against the
        // package, and flattenToString joins the two parts with '/'.
        item.component = ComponentName.createRelative(app.packageName, app.activityName).flattenToString();
        item.label = app.label;
        item.customLabel = app.customLabel;
        item.customIcon = app.customIcon;
        item.userHint = app.userHint;
        // App items always start with a span of 1 by 1.
        item.spanV = 1.0F;
        item.spanH = 1.0F;
        return item;
    }

    public static SourceMeta createCoreItem(CoreKey key) {
        SourceMeta item = new SourceMeta();
        // The fixed type 100001 marks a core item. Example: name "clock", variant 2, size 4 and
        // tags ["a", "b"] give "clock_2*4/a,b"; with null or empty tags the string ends at the
        // slash, "clock_2*4/".
        item.metaType = 100001;
        // core format: name_variant*size/tag1,tag2,...
        StringBuilder builder = new StringBuilder().append(key.name).append('_').append(key.variant).append('*')
                .append(key.size).append('/');
        List tags = key.tags;
        String core;
        if (tags != null && !tags.isEmpty()) {
            for (String tag : (List<String>) tags) {
                builder.append(tag);
                builder.append(',');
            }
            // Removes the comma after the last tag; the loop has run at least once, so there is
            // always one to drop.
            builder.deleteCharAt(builder.length() - 1);
            core = builder.toString();
        } else {
            core = builder.toString();
        }
        item.core = core;
        return item;
    }

    /* ================================
     * backup export
     * ================================ */

    public static BackupPayload buildBackup(Context context) throws JSONException, BackupException {
        // Assembles the whole backup. Database rows are read first and then turned into the
        // workspace, app customization, category, folder and theme arrays; settings, applied-theme
        // state, counts and fixed metadata follow. The collector supplies the asset manifest and
        // the file list at the end. Null strings are written as "" throughout, because
        // JSONObject.put with a null value would drop the key.
        BackupAssetCollector assets = new BackupAssetCollector(context);
        LauncherDatabase database = LauncherDatabase.getInstance(false);
        ArrayList<SourceMeta> items = new ArrayList<>();
        ArrayList<AppRecord> apps = new ArrayList<>();
        ArrayList<CategoryRecord> categories = new ArrayList<>();
        ArrayList<DrawerFolderRecord> folders = new ArrayList<>();
        ArrayList<DrawerFolderItemRecord> folderItems = new ArrayList<>();
        ArrayList<ThemeRecord> themes = new ArrayList<>();
        // All seven lists are filled inside one transaction, so they describe the same database
        // state; nothing below queries the database again.
        database.runInTransaction(new BackupQueryTask(items, database, apps, categories, folders, folderItems, themes));

        JSONArray workspace = new JSONArray();
        int widgetCount = 0;
        // Null rows are skipped, so widgetCount covers only non-null items of metaType 20000, the
        // widget type handled further down.
        for (SourceMeta item : items) {
            if (item == null) {
                continue;
            }
            if (item.metaType == 20000) {
                widgetCount++;
            }
            JSONObject entry = new JSONObject();
            entry.put("sourceId", item.sourceId);
            entry.put("launcherStyle", item.launcherStyle);
            String owner = item.owner;
            if (owner == null) {
                owner = "";
            }
            entry.put("owner", owner);
            entry.put("metaType", item.metaType);
            entry.put("containerType", item.containerType);
            int containerType = item.containerType;
            long containerId = item.sourceContainerId;
            String containerKey;
            // Items with no positive container id get a root key built from the container type
            // alone; other items get a key such as "source-meta:3:42" for type 3 and id 42.
            if (containerId <= 0L) {
                containerKey = MathUtils.concat(containerType, "root:");
            } else {
                containerKey = "source-meta:" + containerType + ":" + containerId;
            }
            entry.put("containerStableKey", containerKey);
            entry.put("sourceContainerId", item.sourceContainerId);
            entry.put("row", item.row);
            entry.put("column", item.column);
            entry.put("gravity", item.gravity);
            entry.put("paddings", item.paddings);
            entry.put("index", item.index);
            String label = item.label;
            if (label == null) {
                label = "";
            }
            entry.put("label", label);
            String component = item.component;
            if (component == null) {
                component = "";
            }
            entry.put("component", component);
            entry.put("userHint", item.userHint);
            String core = item.core;
            if (core == null) {
                core = "";
            }
            entry.put("core", core);
            entry.put("cellH", item.cellH);
            entry.put("cellV", item.cellV);
            entry.put("spanH", item.spanH);
            entry.put("spanV", item.spanV);
            String customLabel = item.customLabel;
            if (customLabel == null) {
                customLabel = "";
            }
            entry.put("customLabel", customLabel);
            entry.put("customIconAssetRef", assets.registerCustomIcon(item.customIcon));
            entry.put("isVisible", item.visible);
            entry.put("isLocked", item.locked);
            entry.put("isMain", item.main);
            entry.put("isSingle", item.single);
            if (item.metaType == 20000) {
                JSONObject widget = new JSONObject();
                String providerComponent = item.component;
                if (providerComponent == null) {
                    providerComponent = "";
                }
                widget.put("providerComponent", providerComponent);
                String flattened = item.component;
                String providerPackage;
                int slashIndex;
                // The provider package is the text before the first '/' (char 47) of the flattened
                // component, so "a.b/.W" gives "a.b". No slash, or a slash at position 0, gives an
                // empty package.
                if (!TextUtils.isEmpty(flattened) && (slashIndex = flattened.indexOf(47)) > 0) {
                    providerPackage = flattened.substring(0, slashIndex);
                } else {
                    providerPackage = "";
                }
                widget.put("providerPackage", providerPackage);
                String widgetLabel = item.label;
                if (widgetLabel == null) {
                    widgetLabel = "";
                }
                widget.put("label", widgetLabel);
                widget.put("userHint", item.userHint);
                String widgetCore = item.core;
                JSONObject widgetConfig;
                // A widget's core string is parsed as JSON twice, once for each field; text that
                // is empty or not valid JSON yields 0 for both widget_id and resize_mode.
                if (!TextUtils.isEmpty(widgetCore)) {
                    try {
                        widgetConfig = new JSONObject(widgetCore);
                    } catch (JSONException e) {
                        widgetConfig = null;
                    }
                } else {
                    widgetConfig = null;
                }
                widget.put("sourceAppWidgetId", widgetConfig == null ? 0 : widgetConfig.optInt("widget_id", 0));
                String resizeCore = item.core;
                JSONObject resizeConfig;
                if (!TextUtils.isEmpty(resizeCore)) {
                    try {
                        resizeConfig = new JSONObject(resizeCore);
                    } catch (JSONException e) {
                        resizeConfig = null;
                    }
                } else {
                    resizeConfig = null;
                }
                widget.put("resizeMode", resizeConfig == null ? 0 : resizeConfig.optInt("resize_mode", 0));
                widget.put("spanH", item.spanH);
                widget.put("spanV", item.spanV);
                // The source widget id is kept alongside this restore mode, and the widgets
                // summary later marks source ids as diagnostic only.
                widget.put("restoreMode", "plan_only_new_id_required");
                entry.put("widget", widget);
            }
            workspace.put(entry);
        }

        JSONArray appCustomization = new JSONArray();
        int lockedCount = 0;
        int hiddenCount = 0;
        for (AppRecord app : apps) {
            if (app == null) {
                continue;
            }
            boolean hidden;
            // Bits 1 to 3 of the visibility mask (0xe) decide hidden; bit 0 is ignored and also
            // stripped from the exported mask. Example: mask 5 counts as hidden and is exported as
            // 4, while mask 1 is not hidden.
            if ((app.visibilityMask & 0xe) != 0) {
                hidden = true;
            } else {
                hidden = false;
            }
            // Hidden and locked apps are counted before the customization test, and these counters
            // feed both counts and the summary.
            if (hidden) {
                hiddenCount++;
            }
            if (app.locked) {
                lockedCount++;
            }
            // only apps with any customization are exported
            if (!TextUtils.isEmpty(app.customLabel) || !TextUtils.isEmpty(app.customIcon)
                    || !TextUtils.isEmpty(app.customCategory) || app.customColor != 0 || app.locked
                    || hidden || app.main || app.single) {
                JSONObject entry = new JSONObject();
                String packageName = app.packageName;
                if (packageName == null) {
                    packageName = "";
                }
                entry.put("pkg", packageName);
                String activityName = app.activityName;
                if (activityName == null) {
                    activityName = "";
                }
                entry.put("activity", activityName);
                String component = app.component;
                if (component == null) {
                    component = "";
                }
                entry.put("component", component);
                entry.put("userHint", app.userHint);
                String customLabel = app.customLabel;
                if (customLabel == null) {
                    customLabel = "";
                }
                entry.put("customLabel", customLabel);
                entry.put("customIconAssetRef", assets.registerCustomIcon(app.customIcon));
                String customCategory = app.customCategory;
                if (customCategory == null) {
                    customCategory = "";
                }
                entry.put("customCategory", customCategory);
                entry.put("customColor", app.customColor);
                entry.put("isLocked", app.locked);
                entry.put("userHidden", hidden);
                entry.put("visibilityMask", app.visibilityMask & 0xe);
                entry.put("isMain", app.main);
                entry.put("isSingle", app.single);
                appCustomization.put(entry);
            }
        }

        JSONArray appCategories = new JSONArray();
        for (CategoryRecord category : categories) {
            if (category != null) {
                JSONObject entry = new JSONObject();
                entry.put("appCategory", category.appCategory);
                String cloudTag = category.cloudTag;
                if (cloudTag == null) {
                    cloudTag = "";
                }
                entry.put("cloudTag", cloudTag);
                String categoryName = category.categoryName;
                if (categoryName == null) {
                    categoryName = "";
                }
                entry.put("categoryName", categoryName);
                String customName = category.customName;
                if (customName == null) {
                    customName = "";
                }
                entry.put("customName", customName);
                entry.put("orderIndex", category.orderIndex);
                entry.put("isEnable", category.enabled);
                String icon = category.icon;
                if (icon == null) {
                    icon = "";
                }
                entry.put("icon", icon);
                entry.put("isDeletable", category.deletable);
                appCategories.put(entry);
            }
        }

        // Folder items are grouped by folder id in first-seen order, so each folder below finds
        // its items with one map lookup instead of rescanning the list.
        LinkedHashMap<Object, List<DrawerFolderItemRecord>> itemsByFolder = new LinkedHashMap<>();
        for (DrawerFolderItemRecord folderItem : folderItems) {
            if (folderItem == null) {
                continue;
            }
            List<DrawerFolderItemRecord> folderEntries = itemsByFolder.get(folderItem.folderId);
            if (folderEntries == null) {
                folderEntries = new ArrayList<>();
                itemsByFolder.put(folderItem.folderId, folderEntries);
            }
            folderEntries.add(folderItem);
        }
        JSONArray drawerFolders = new JSONArray();
        for (DrawerFolderRecord folder : folders) {
            if (folder == null) {
                continue;
            }
            JSONObject entry = new JSONObject();
            entry.put("sourceFolderId", folder.folderId);
            String name = folder.name;
            if (name == null) {
                name = "";
            }
            entry.put("name", name);
            entry.put("scopeType", folder.scopeType);
            entry.put("scopeCategory", folder.scopeCategory);
            entry.put("orderIndex", folder.orderIndex);
            entry.put("createdAt", folder.createdAt);
            entry.put("updatedAt", folder.updatedAt);
            JSONArray folderEntriesJson = new JSONArray();
            List<DrawerFolderItemRecord> folderEntries = itemsByFolder.get(folder.folderId);
            if (folderEntries != null) {
                for (DrawerFolderItemRecord folderItem : folderEntries) {
                    // Items with an empty appKey are left out of the JSON; app_drawer_folder_items
                    // in counts uses the raw list size, which still includes them.
                    if (folderItem != null && !TextUtils.isEmpty(folderItem.appKey)) {
                        JSONObject itemJson = new JSONObject();
                        itemJson.put("appKey", folderItem.appKey);
                        itemJson.put("itemIndex", folderItem.itemIndex);
                        itemJson.put("addedAt", folderItem.addedAt);
                        folderEntriesJson.put(itemJson);
                    }
                }
            }
            entry.put("items", folderEntriesJson);
            drawerFolders.put(entry);
        }

        JSONArray themesJson = new JSONArray();
        for (ThemeRecord theme : themes) {
            if (theme != null) {
                String themeId = theme.themeId;
                if (themeId == null) {
                    themeId = "";
                }
                JSONObject entry = new JSONObject();
                entry.put("sourceThemeId", themeId);
                entry.put("schemaVersion", theme.schemaVersion);
                String name = theme.name;
                if (name == null) {
                    name = "";
                }
                entry.put("name", name);
                String description = theme.description;
                if (description == null) {
                    description = "";
                }
                entry.put("description", description);
                entry.put("launcherStyle", theme.launcherStyle);
                entry.put("themeColor", theme.themeColor);
                // Wallpaper and thumbnail are registered under the theme id with fixed file names;
                // a null id has already become "" at this point.
                entry.put("wallpaperAssetRef", assets.registerThemeAsset(themeId, "wallpaper.png", theme.wallpaperPath));
                entry.put("thumbnailAssetRef", assets.registerThemeAsset(themeId, "thumbnail.png", theme.thumbnailPath));
                entry.put("createdAt", theme.createdAt);
                entry.put("updatedAt", theme.updatedAt);
                entry.put("lastAppliedAt", theme.lastAppliedAt);
                entry.put("appliedTimes", theme.appliedTimes);
                String config = theme.configJson;
                // An empty config is exported as "". A non-empty one is parsed so that a custom
                // font (font_type 2) can be replaced by an asset reference before the config is
                // serialized again.
                if (TextUtils.isEmpty(config)) {
                    config = "";
                } else {
                    JSONObject configObject;
                    try {
                        configObject = new JSONObject(config);
                    } catch (JSONException e) {
                        // unparsable config is exported unchanged
                        configObject = null;
                    }
                    if (configObject != null) {
                        JSONObject font = configObject.optJSONObject("font");
                        if (font != null && font.optInt("font_type", 0) == 2) {
                            String fontRef = assets.registerFont(font.optString("custom_font_path", ""));
                            if (TextUtils.isEmpty(fontRef)) {
                                // custom font unavailable: fall back to the first system font
                                font.put("font_type", 0);
                                font.put("font_name", assets.context.getResources().getStringArray(R.array.sys_font_arr)[0]);
                                font.put("custom_font_path", "");
                                font.remove("custom_font_ext");
                                font.remove("custom_font_size");
                                font.remove("custom_font_sha256");
                            } else {
                                font.put("custom_font_path", fontRef);
                                int dotIndex;
                                String extension;
                                if (!TextUtils.isEmpty(fontRef) && (dotIndex = fontRef.lastIndexOf(46)) >= 0) {
                                    // The extension keeps its dot and is lowercased with
                                    // Locale.US, so a reference ending in "Font.TTF" gives ".ttf";
                                    // a reference with no '.' (char 46) gives "".
                                    extension = fontRef.substring(dotIndex).toLowerCase(Locale.US);
                                } else {
                                    extension = "";
                                }
                                font.put("custom_font_ext", extension);
                                // registeredAssets is keyed by the reference that registerFont
                                // returned, and that key is how the file behind it is found for
                                // its size and hash.
                                BackupAsset asset = (BackupAsset) assets.registeredAssets.get(fontRef);
                                // A font reference without a registered asset aborts the whole
                                // export with a BackupException.
                                if (asset == null) {
                                    throw new BackupException(1, "Missing registered asset.");
                                }
                                File fontFile = asset.file;
                                font.put("custom_font_size", fontFile.length());
                                // If hashing fails, computeSha256Hex throws and the export stops.
                                font.put("custom_font_sha256", computeSha256Hex(fontFile));
                            }
                        }
                        config = configObject.toString();
                    }
                }
                entry.put("configJson", config);
                entry.put("sanitizer", "theme_asset_restore_ready");
                themesJson.put(entry);
            }
        }

        // export every preference field that is not excluded and whose key passes the filter
        JSONObject settings = new JSONObject();
        // The same setting holders as BackupExporter's, plus the dark mode settings.
        ArrayList<Object> settingGroups = new ArrayList<>(BackupExporter.getSettingHolders());
        settingGroups.add(new DarkModePrefs());
        for (Object group : settingGroups) {
            // Each holder's declared fields are read by reflection. Fields marked
            // ExcludeFromBackup or BackupIgnore are skipped, and only CachedResourceValue fields
            // whose key passes the filter and whose current value is a Boolean, Number or String
            // are written. If two holders use the same key, the later holder's value replaces the
            // earlier one in the JSON object.
            for (Field field : group.getClass().getDeclaredFields()) {
                if (!field.isAnnotationPresent(ExcludeFromBackup.class) && !field.isAnnotationPresent(BackupIgnore.class)) {
                    // setAccessible allows private fields to be read; a field that still refuses
                    // access is skipped rather than failing the export.
                    field.setAccessible(true);
                    Object fieldValue;
                    try {
                        fieldValue = field.get(group);
                    } catch (IllegalAccessException e) {
                        continue;
                    }
                    if (fieldValue instanceof CachedResourceValue) {
                        CachedResourceValue pref = (CachedResourceValue) fieldValue;
                        String key = pref.key;
                        if (isExportableSettingKey(key)) {
                            Object current;
                            try {
                                // A preference whose reload throws a RuntimeException is left out
                                // instead of aborting the backup.
                                current = pref.reloadValue();
                            } catch (RuntimeException e) {
                                continue;
                            }
                            if (current instanceof Boolean || current instanceof Number || current instanceof String) {
                                settings.put(key, current);
                            }
                        }
                    }
                }
            }
        }
        new GestureConfigItem();
        // Lock-method preferences are created here for six gesture indexes and exported only when
        // their value is a String and their key passes the same filter.
        int[] indexes = {6, 8, 3, 4, 1, 2};
        for (int k = 0; k < 6; k++) {
            CachedResourceValue pref = GestureConfigItem.createLockMethod(indexes[k]);
            String key = pref.key;
            if (isExportableSettingKey(key)) {
                Object current;
                try {
                    current = pref.reloadValue();
                } catch (RuntimeException e) {
                    continue;
                }
                if (current instanceof String) {
                    settings.put(key, current);
                }
            }
        }
        LauncherPrefs themeColorPrefs = new LauncherPrefs();
        // Theme color and its source are written only when they are stored, so an unset color is
        // absent from the backup rather than exported as a default.
        if (themeColorPrefs.isThemeColorStored()) {
            settings.put("theme_color", LauncherPrefs.getThemeColor());
        }
        if (themeColorPrefs.isThemeColorSourceStored()) {
            settings.put("theme_color_source", themeColorPrefs.getThemeColorSource());
        }
        FontSettings fontPrefs = new FontSettings();
        String fontTypeKey = fontPrefs.fontTypeSetting.key;
        String fontPathKey = fontPrefs.customFontPathSetting.key;
        boolean hasAppliedTheme = false;
        // A global custom font (type 2) is treated like a theme font: its path becomes an asset
        // reference, or, when registration yields nothing, the settings fall back to type 0 and
        // the first system font name. Unlike theme fonts, no extension, size or hash is added.
        if (settings.optInt(fontTypeKey, 0) == 2) {
            String fontRef = assets.registerFont(settings.optString(fontPathKey, ""));
            if (TextUtils.isEmpty(fontRef)) {
                settings.put(fontTypeKey, 0);
                settings.put(fontPrefs.fontNameSetting.key, assets.context.getResources().getStringArray(R.array.sys_font_arr)[0]);
                settings.put(fontPathKey, "");
            } else {
                settings.put(fontPathKey, fontRef);
            }
        }

        CacheStore prefs = CacheStore.getInstance();
        String appliedThemeId = (String) prefs.getWithFallback("", "launcher_studio_applied_theme_id");
        // The applied theme is reported only when its id matches an exported sourceThemeId.
        // Otherwise theme_state holds "", false and -1, and the stored wallpaper path and id are
        // not read.
        if (!TextUtils.isEmpty(appliedThemeId)) {
            for (int k = 0; k < themesJson.length(); k++) {
                JSONObject themeJson = themesJson.optJSONObject(k);
                if (themeJson != null && TextUtils.equals(appliedThemeId, themeJson.optString("sourceThemeId", ""))) {
                    hasAppliedTheme = true;
                    break;
                }
            }
        }
        JSONObject themeState = new JSONObject();
        themeState.put("applied_theme_id", !hasAppliedTheme ? "" : appliedThemeId);
        themeState.put("has_applied_theme", hasAppliedTheme);
        themeState.put("applied_wallpaper_path",
                hasAppliedTheme ? prefs.peek("", "launcher_studio_applied_wallpaper_path") : "");
        themeState.put("applied_wallpaper_id",
                hasAppliedTheme ? ((Integer) prefs.peek(Integer.valueOf(-1), "launcher_studio_applied_wallpaper_id")).intValue() : -1);

        JSONObject counts = new JSONObject();
        counts.put("workspace_items", workspace.length());
        counts.put("app_customization", appCustomization.length());
        counts.put("categories", appCategories.length());
        counts.put("app_drawer_folders", drawerFolders.length());
        // Every count comes from the built arrays or counters, except folder items, which use the
        // raw query list.
        counts.put("app_drawer_folder_items", folderItems.size());
        counts.put("themes", themesJson.length());
        counts.put("widgets", widgetCount);
        counts.put("hidden_apps", hiddenCount);
        counts.put("locked_apps", lockedCount);
        counts.put("launcher_settings", settings.length());
        JSONArray manifest = assets.manifest;
        counts.put("assets", manifest.length());
        counts.put("skipped_custom_icons", assets.skippedCustomIcons);

        JSONArray scopes = new JSONArray();
        scopes.put("workspace");
        scopes.put("widgets");
        scopes.put("app_customization");
        scopes.put("app_categories");
        scopes.put("app_drawer_folders");
        scopes.put("launcher_settings");
        scopes.put("themes");

        JSONObject root = new JSONObject();
        root.put("backup_schema_version", 1);
        root.put("created_at", System.currentTimeMillis());
        JSONObject source = new JSONObject();
        source.put("app_package", context.getPackageName());
        source.put("app_version_name", "3.0.10");
        source.put("app_version_code", 1046);
        source.put("android_sdk", Build.VERSION.SDK_INT);
        source.put("source_room_db", "launcher.db");
        source.put("source_room_version", 6);
        root.put("source", source);
        root.put("scopes", scopes);
        root.put("counts", counts);
        root.put("workspace", workspace);
        JSONObject widgets = new JSONObject();
        widgets.put("count", widgetCount);
        widgets.put("restore_plan", "target_side_new_app_widget_ids_with_placeholders");
        widgets.put("source_ids_diagnostic_only", true);
        root.put("widgets", widgets);
        root.put("app_customization", appCustomization);
        root.put("app_categories", appCategories);
        root.put("app_drawer_folders", drawerFolders);
        root.put("launcher_settings", settings);
        root.put("themes", themesJson);
        root.put("theme_state", themeState);
        root.put("asset_manifest", manifest);
        JSONObject assetStatus = new JSONObject();
        assetStatus.put("custom_icon_assets", assets.customIconAssets);
        assetStatus.put("skipped_custom_icons", assets.skippedCustomIcons);
        assetStatus.put("theme_assets", assets.themeAssets);
        assetStatus.put("skipped_theme_assets", assets.skippedThemeAssets);
        assetStatus.put("font_assets", assets.fontAssets);
        assetStatus.put("skipped_font_assets", assets.skippedFontAssets);
        root.put("asset_status", assetStatus);
        JSONObject scopeStatus = new JSONObject();
        scopeStatus.put("workspace", "export_dto_ready_restore_apply_enabled");
        scopeStatus.put("widgets", "restore_apply_live_bind_or_placeholder_enabled");
        scopeStatus.put("app_customization", "export_dto_ready_restore_apply_enabled");
        scopeStatus.put("app_categories", "export_dto_ready_restore_apply_enabled");
        scopeStatus.put("app_drawer_folders", "export_dto_ready_restore_apply_enabled");
        scopeStatus.put("launcher_settings", "kv_whitelist_restore_apply_enabled");
        scopeStatus.put("themes", "metadata_and_assets_restore_apply_enabled");
        scopeStatus.put("restore_apply", "enabled_with_widget_restore_apply");
        root.put("scope_status", scopeStatus);
        // The summary reads created_at back from root instead of calling currentTimeMillis again,
        // so both carry the same timestamp.
        BackupSummary summary = new BackupSummary(root.optLong("created_at", 0L), 1, 1, workspace.length(),
                appCustomization.length(), appCategories.length(), drawerFolders.length(), folderItems.size(),
                themesJson.length(), widgetCount, hiddenCount, lockedCount, scopes);
        // The asset values are copied into a new list and wrapped as unmodifiable, so later
        // registrations in the collector do not change the returned payload.
        return new BackupPayload(root, scopes, summary, manifest,
                Collections.unmodifiableList(new ArrayList<>(assets.registeredAssets.values())), 5, false);
    }

    public static Context withUiMode(Context context, boolean dark) {
        // Works on a copy of the current configuration and replaces only the night bits: 32 for
        // dark and 16 for light, with the other uiMode bits kept. Example: uiMode 0x21 becomes
        // 0x11 for light. The returned context resolves resources for that mode and leaves the
        // given context unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.uiMode = (dark ? 32 : 16) | configuration.uiMode & ~0x30;
        return context.createConfigurationContext(configuration);
    }

    /** Parses an IPv6 literal between {@code pos} and {@code limit}, or returns null if it is invalid. */
    public static final InetAddress parseIpv6(int pos, String input, int limit) {
        // Parses hex groups separated by ':' into 16 bytes, with b as the next byte to fill. "::"
        // may appear once and sets compress, and a dotted IPv4 tail may take the place of the last
        // two groups. Any syntax error returns null. A result shorter than 16 bytes is accepted
        // only when "::" was seen; the bytes written after it are then moved to the end and the
        // gap is zero-filled.
        try {
            byte[] address = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                if (b == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                // "::" is tested before ':' so that the double separator is not read as an empty
                // group.
                if (afterColons <= limit && input.startsWith("::", pos)) {
                    if (compress != -1) {
                        return null;
                    }
                    // Advancing b by two counts "::" as at least one zero group. In "1::2", bytes
                    // 0-1 hold 1, bytes 4-5 hold 2 and bytes 2-3 stay zero before the final shift;
                    // compress records where the groups after "::" begin.
                    b += 2;
                    compress = b;
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    if (b != 0) {
                        if (!input.startsWith(":", pos)) {
                            // A '.' right after a group means that group was really the first IPv4
                            // octet. Decoding restarts at groupOffset, the group's start, and
                            // writes octets from b-2, so four octets fill the last two group
                            // slots.
                            if (input.startsWith(".", pos)) {
                                // embedded IPv4 address replaces the last group
                                int v4Index;
                                int v4Start = v4Index = b - 2;
                                int digitEnd;
                                for (; groupOffset < limit; groupOffset = digitEnd) {
                                    if (v4Index == 16) {
                                        return null;
                                    }
                                    if (v4Index != v4Start) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (digitEnd = groupOffset; digitEnd < limit; digitEnd++) {
                                        char c = input.charAt(digitEnd);
                                        if (Integer.compare(c, 48) < 0 || Integer.compare(c, 57) > 0) {
                                            break;
                                        }
                                        // A leading zero followed by more digits, as in "01", is
                                        // refused; a lone "0" is accepted.
                                        if (octet == 0 && groupOffset != digitEnd) {
                                            return null;
                                        }
                                        octet = octet * 10 + c - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (digitEnd - groupOffset == 0) {
                                        return null;
                                    }
                                    address[v4Index] = (byte) octet;
                                    v4Index++;
                                }
                                // Exactly four octets are required, which puts v4Index at b+2;
                                // three octets or five both fall through to null.
                                if (v4Index == b + 2) {
                                    b += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                int value = 0;
                // Hex digits are read up to the first non-hex character. A group of zero digits or
                // more than four digits, such as "12345", returns null.
                for (pos = groupOffset; pos < limit; pos++) {
                    int digit = WallpaperUtils.hexDigitValue(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    value = (value << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int low = b + 1;
                address[b] = (byte) (0xff & value >>> 8);
                b += 2;
                address[low] = (byte) (value & 0xff);
            }
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                // Example "::1": b ends at 4 with compress 2, so bytes 2-3 move to 14-15, bytes 2
                // to 13 are zeroed, and only the last byte is 1.
                int tail = b - compress;
                System.arraycopy(address, compress, address, 16 - tail, tail);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // Whatever is thrown is rethrown unchanged through sneakyThrow rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Picks the entry closest to the requested weight and italic style. */
    public static FontFileEntry findBestEntry(FontFileEntry[] entries, int style) {
        // Style bit 0 (Typeface.BOLD) selects a target weight of 700 instead of 400, and bit 1
        // (Typeface.ITALIC) selects italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        FontFileEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFileEntry entry : entries) {
            // Weight distance counts double and an italic mismatch adds one, so weight dominates.
            // Example for style 3 (700 italic): a 700 upright entry scores 1 and a 600 italic
            // entry scores 200. On a tie the earlier entry stays because the comparison is strict,
            // and an empty array returns null.
            int score = Math.abs(entry.weight - targetWeight) * 2 + (entry.italic == targetItalic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    public static ImmutableData deserializeData(byte[] bytes) {
        // Accepts two encodings, told apart by their first two bytes: an object stream read
        // through a class filter, or the format that serializeData writes. Input over 10240 bytes
        // goes to ErrorReporter.illegalState, and an empty array yields ImmutableData.EMPTY. An
        // IOException or ClassNotFoundException is logged, and the entries read before it remain
        // in the returned data.
        if (bytes.length <= 10240) {
            if (bytes.length == 0) {
                return ImmutableData.EMPTY;
            }
            LinkedHashMap map = new LinkedHashMap<>();
            try {
                ByteArrayInputStream byteInput = new ByteArrayInputStream(bytes);
                byte[] header = new byte[2];
                byteInput.read(header);
                int i = 0;
                // Java serialization stream header
                boolean isObjectStream = header[0] == -84 && header[1] == -19;
                // ByteArrayInputStream.reset returns to its default mark at position 0, so either
                // reader starts again at the header bytes.
                byteInput.reset();
                if (isObjectStream) {
                    ObjectInputStream input = new ObjectInputStream(byteInput) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            // Only boxed primitives, Number and String, or arrays of them, can be
                            // resolved. An array name such as "[Ljava.lang.Integer;" is reduced to
                            // its element name before the check. Number is listed because
                            // serialized Integer and the other boxes name it as their superclass,
                            // and any other class fails with InvalidClassException.
                            String name = desc.getName();
                            String element = name.startsWith("[L") && name.endsWith(";")
                                    ? name.substring(2, name.length() - 1) : name;
                            if (!Arrays.asList("java.lang.Boolean", "java.lang.Byte", "java.lang.Integer",
                                    "java.lang.Long", "java.lang.Float", "java.lang.Double", "java.lang.Number",
                                    "java.lang.String").contains(element)) {
                                throw new InvalidClassException(name, "Unsupported value type");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    try {
                        // In this encoding the count is followed by key-then-value pairs, the
                        // reverse of the order the binary branch below uses.
                        int count = input.readInt();
                        for (; i < count; i++) {
                            map.put(input.readUTF(), input.readObject());
                        }
                    } catch (Throwable thrown) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(input, thrown);
                        throw thrown;
                    }
                    input.close();
                } else {
                    DataInputStream input = new DataInputStream(byteInput);
                    try {
                        short magic = input.readShort();
                        // A wrong magic value or version is handed to ErrorReporter.illegalState,
                        // and the count is read only after these checks.
                        if (magic == -21521) {
                            short version = input.readShort();
                            if (version != 1) {
                                ErrorReporter.illegalState(MathUtils.concat(version, "Unsupported version number: "));
                            }
                        } else {
                            ErrorReporter.illegalState(MathUtils.concat(magic, "Magic number doesn't match: "));
                        }
                        int count = input.readInt();
                        for (; i < count; i++) {
                            Serializable value = readValue(input, input.readByte());
                            map.put(input.readUTF(), value);
                        }
                    } catch (Throwable thrown) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(input, thrown);
                        throw thrown;
                    }
                    input.close();
                }
            } catch (IOException e) {
                androidx.work.Logger.get().error(DataConstants.TAG, "Error in Data#fromByteArray: ", e);
            } catch (ClassNotFoundException e) {
                androidx.work.Logger.get().error(DataConstants.TAG, "Error in Data#fromByteArray: ", e);
            }
            return new ImmutableData(map);
        }
        ErrorReporter.illegalState("Data cannot occupy more than 10240 bytes when serialized");
        return null;
    }

    public static final Serializable readValue(DataInputStream stream, byte type) throws IOException {
        // Mirror of writeValue's type table. Array types read an int count first and allocate an
        // array of that size, so a negative count throws NegativeArraySizeException. An unknown
        // code is handed to ErrorReporter.fail.
        if (type == 0) {
            return null;
        }
        if (type == 1) {
            return stream.readBoolean();
        }
        if (type == 2) {
            return stream.readByte();
        }
        if (type == 3) {
            return stream.readInt();
        }
        if (type == 4) {
            return stream.readLong();
        }
        if (type == 5) {
            return stream.readFloat();
        }
        if (type == 6) {
            return stream.readDouble();
        }
        if (type == 7) {
            return stream.readUTF();
        }
        int i = 0;
        if (type == 8) {
            int count = stream.readInt();
            Boolean[] values = new Boolean[count];
            for (; i < count; i++) {
                values[i] = stream.readBoolean();
            }
            return values;
        }
        if (type == 9) {
            int count = stream.readInt();
            Byte[] values = new Byte[count];
            for (; i < count; i++) {
                values[i] = stream.readByte();
            }
            return values;
        }
        if (type == 10) {
            int count = stream.readInt();
            Integer[] values = new Integer[count];
            for (; i < count; i++) {
                values[i] = stream.readInt();
            }
            return values;
        }
        if (type == 11) {
            int count = stream.readInt();
            Long[] values = new Long[count];
            for (; i < count; i++) {
                values[i] = stream.readLong();
            }
            return values;
        }
        if (type == 12) {
            int count = stream.readInt();
            Float[] values = new Float[count];
            for (; i < count; i++) {
                values[i] = stream.readFloat();
            }
            return values;
        }
        if (type == 13) {
            int count = stream.readInt();
            Double[] values = new Double[count];
            for (; i < count; i++) {
                values[i] = stream.readDouble();
            }
            return values;
        }
        if (type == 14) {
            int count = stream.readInt();
            String[] values = new String[count];
            for (; i < count; i++) {
                String value = stream.readUTF();
                // The reserved marker written for null string elements is turned back into null
                // here.
                if (ClampUtils.areEqual(value, "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")) {
                    value = null;
                }
                values[i] = value;
            }
            return values;
        }
        ErrorReporter.fail(MathUtils.concat(type, "Unsupported type "));
        return null;
    }

    public static Bundle getInstrumentationArguments() {
        // Calls the static getArguments method by reflection on whichever registry class works
        // first; if both fail, the last exception is wrapped in an IllegalStateException.
        int i = 0;
        Exception lastError = null;
        while (i < 2) {
            String className = instrumentationClassNames[i];
            try {
                return (Bundle) Class.forName(className).getMethod("getArguments", (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Exception e) {
                lastError = e;
                i++;
            }
        }
        throw new IllegalStateException(lastError);
    }

    public static String getBiometricErrorMessage(Context context, int errorCode) {
        // Codes 1, 7, 9, 10, 11 and 12 have their own strings, with 7 and 9 sharing the lockout
        // text. Any other code is logged under the tag BiometricUtils and gets the default
        // message, and a null context yields "".
        if (context == null) {
            return "";
        }
        switch (errorCode) {
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case 7:
            case 9:
                return context.getString(R.string.fingerprint_error_lockout);
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(R.string.default_error_msg);
        }
    }

    /** Filters out keys that must not be part of a settings backup. */
    public static boolean isExportableSettingKey(String key) {
        // Keys are lowercased with Locale.ROOT and refused on plain substring matches, so the
        // filter is broad: "downloads_enabled" is refused because it contains "ads". Null or empty
        // keys, "device_type" and keys that BackupRestoreUtils.isSensitiveKey flags are refused
        // too.
        if (!TextUtils.isEmpty(key)) {
            String lowerKey = key.toLowerCase(Locale.ROOT);
            if (!"device_type".equals(lowerKey) && !lowerKey.contains("premium") && !lowerKey.contains("debug")
                    && !lowerKey.contains("prompt") && !BackupRestoreUtils.isSensitiveKey(lowerKey) && !lowerKey.contains("ads")
                    && !lowerKey.contains("advert") && !lowerKey.contains("analytics") && !lowerKey.contains("ump")
                    && !lowerKey.contains("consent") && !lowerKey.contains("integrity")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCloudCategoryEnabled() {
        return (Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "cloud_category_enabled");
    }

    public static boolean isDarkMode(Context context) {
        // Passes the context's own configuration, so the first configuration check in
        // resolveDarkMode and its resources fallback read the same values.
        return resolveDarkMode(context, context.getResources().getConfiguration());
    }

    public static boolean resolveDarkMode(Context context, Configuration configuration) {
        // Decision order: when auto mode is off, the stored dark flag decides. Scope
        // SUNSET_TO_SUNRISE calls DarkModePrefs.isInSchedule with the fixed times 6:00 and 18:00,
        // and scope CUSTOM passes the stored start and end times. Any other scope uses the night
        // bits of the given configuration, then those of the resources, then the stored dark flag.
        // With no DarkModePrefs registered, or when a lookup throws a RuntimeException, only the
        // two configurations are tried, and the default is false.
        try {
            DarkModePrefs darkModePrefs =
                    AppComponents.components.serviceContainer.get(DarkModePrefs.class);
            if (darkModePrefs != null) {
                CachedResourceValue darkMode = darkModePrefs.darkPref;
                if (!(Boolean) darkModePrefs.autoPref.getValue()) {
                    return (Boolean) darkMode.getValue();
                }
                String mode = (String) darkModePrefs.scopePref.getValue();
                if ("SUNSET_TO_SUNRISE".equals(mode)) {
                    return DarkModePrefs.isInSchedule(new int[]{6, 0}, new int[]{18, 0});
                }
                if ("CUSTOM".equals(mode)) {
                    return DarkModePrefs.isInSchedule(
                            new int[]{(Integer) darkModePrefs.startHour.getValue(), (Integer) darkModePrefs.startMinute.getValue()},
                            new int[]{(Integer) darkModePrefs.endHour.getValue(), (Integer) darkModePrefs.endMinute.getValue()});
                }
                Boolean night = readNightMode(configuration);
                if (night != null) {
                    return night;
                }
                Boolean resourcesNight = readNightMode(context.getResources().getConfiguration());
                if (resourcesNight != null) {
                    return resourcesNight;
                }
                return (Boolean) darkMode.getValue();
            }
        } catch (RuntimeException e) {
        }
        Boolean night = readNightMode(configuration);
        if (night != null) {
            return night;
        }
        Boolean resourcesNight = readNightMode(context.getResources().getConfiguration());
        return Boolean.TRUE.equals(resourcesNight);
    }

    public static boolean isVisibleColor(int color) {
        // Any color with alpha 0 counts as invisible, for example 0x00FF0000, even though its RGB
        // part is not zero.
        return Color.alpha(color) != 0 && color != 0;
    }

    public static int adjustForDarkBackground(int color) {
        // Starts from the accent of the Material roles built for a light theme (isLightTheme
        // true), corrected by adjustColorForContrast and made opaque.
        int adjusted = ColorMath.setAlpha(
                adjustColorForContrast(com.google.android.material.color.MaterialColors.getColorRoles(toOpaqueColor(color), true).getAccent()), 255);
        float[] hsv = new float[3];
        Color.colorToHSV(adjusted, hsv);
        float saturation = hsv[1];
        // Saturation above 0.08 is raised to at least 0.44, while near-grays keep their low
        // saturation; the HSV value is then clamped to the range 0.26 to 0.58.
        if (saturation > 0.08F) {
            hsv[1] = Math.max(saturation, 0.44F);
        }
        hsv[2] = Math.max(0.26F, Math.min(0.58F, hsv[2]));
        int result = ColorMath.setAlpha(Color.HSVToColor(hsv), 255);
        int steps = 0;
        // darken step by step until the color is dim enough
        for (; ColorMath.luminance(result) > 0.18 && steps < 6; result = ColorMath.blend(result, 0.14F, -16777216), steps++) {}
        // A result that ends up darker than 0.026 luminance is blended with white at 0.08, and
        // alpha is 255 in every case.
        return ColorMath.setAlpha(ColorMath.luminance(result) < 0.026 ? ColorMath.blend(result, 0.08F, -1) : result, 255);
    }

    /* ================================
     * typeface helpers
     * ================================ */

    public Typeface createTypeface(Context context, Resources resources, int resourceId,
                                   String resourceName, int textStyle) {
        // Typeface.createFromFile needs a path, so the raw resource is first copied into a
        // temporary file, which finally deletes whether creation worked or not. A missing
        // temporary file, a failed copy or a RuntimeException during creation returns null.
        File tempFile = CompatUtils.createTempFontFile(context);
        if (tempFile == null) return null;
        try {
            if (!CompatUtils.copyRawResource(tempFile, resources, resourceId)) return null;
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Implemented by subclasses; none of the static helpers in this class calls these three
     * methods.
     */
    public abstract Object getCache();

    public abstract Typeface createFromResource(Context context, FontFileFamily family, Resources resources,
                                                int resourceId);

    public abstract Typeface createFromFontFiles(Context context, FontFileEntry[] entries, int style);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
