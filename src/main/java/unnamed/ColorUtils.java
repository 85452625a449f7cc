/*
 * Static helpers covering colour arithmetic, notification checks, activity launching, array
 * conversion, wallpaper-backed blur drawables, HTTP Cache-Control parsing, text-file I/O,
 * ad-response JSON parsing, feature routing and asynchronous font loading. Most methods stand
 * alone, but the blur path is layered. createBlurDrawable fills in default tint arguments for
 * createBlurDrawableInternal, which positions the wallpaper source through applyBlurToView and,
 * for the shader variant, attaches a down-sampled thumbnail through applyProgressiveDownSampling;
 * clearBlurIfNeeded later detaches such a drawable. These blur methods share the WallpaperCache
 * singleton, whose lock guards the thumbnail, its key, the scheduled flag and a list of weakly
 * held drawables waiting for a thumbnail. getTintedColor and getScrimColor both turn the
 * tint-strength preference into a 0–1 fraction and pass it to blendColor.
 */
package unnamed;

import com.lanravik.launcher.R;
import androidx.core.provider.FontRequest;
import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import com.lanravik.core.utils.LogUtils;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RuntimeShader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.revenue.page.RevenueActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ColorUtils {
    public static Context appContext;
    public static String sharedText;
    public static boolean sharedFlag;
    /**
     * Shared zero-length result that toObjectArray returns for empty input, so those calls
     * allocate nothing.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Scratch pair for View.getLocationOnScreen, reused by reportViewLocation and applyBlurToView.
     * Each call overwrites it, so both read x and y straight after filling it and keep no
     * reference to it.
     */
    public static final int[] LOCATION_BUFFER = new int[2];
    public static final ObjectPool sharedCache = new ObjectPool(5);

    /**
     * Depth-first delete. Children are removed before their parent because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file or an unreadable directory, so
     * recursion stops there. Every delete result is ignored, so a failure partway through leaves
     * the rest of the tree behind without any signal.
     */
    public static void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) deleteRecursively(child);
        }
        file.delete();
    }

    /**
     * Produces a C-style escaped text form of the byte sequence. Quotes, backslash and the eight
     * named control characters get their two-character escapes, printable ASCII is copied as is,
     * and every other byte becomes a backslash and three octal digits.
     */
    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0, length = input.size(); i < length; i++) {
            byte c = input.byteAt(i);
            switch (c) {
                case '\"':
                    builder.append("\\\"");
                    continue;
                case '\'':
                    builder.append("\\'");
                    continue;
                case '\\':
                    builder.append("\\\\");
                    continue;
                case '\007':
                    builder.append("\\a");
                    continue;
                case '\b':
                    builder.append("\\b");
                    continue;
                case '\f':
                    builder.append("\\f");
                    continue;
                case '\n':
                    builder.append("\\n");
                    continue;
                case '\r':
                    builder.append("\\r");
                    continue;
                case '\t':
                    builder.append("\\t");
                    continue;
                case '\013':
                    builder.append("\\v");
                    continue;
            }
            // The range from space (0x20) to tilde (0x7E) is printable ASCII. Bytes above 0x7F are
            // negative in Java and fail this test, so they fall through to the octal form.
            if (c >= ' ' && c <= '~') {
                builder.append((char) c);
                continue;
            }
            // The masks keep only the low 8 bits of the sign-extended byte, so negative bytes
            // still give three octal digits. For example, 0x7F gives 1, 7, 7 and appends "\177",
            // and 0x80 (-128) gives 2, 0, 0 and appends "\200".
            int high = (c >>> 6) & 0x3;
            int mid = (c >>> 3) & 0x7;
            int low = c & 0x7;
            // Adding 48 ('0') turns each digit value from 0 to 7 into its ASCII character.
            builder.append('\\').append((char) (high + 48)).append((char) (mid + 48)).append((char) (low + 48));
        }
        return builder.toString();
    }

    /**
     * Returns the bundle value as text, and never returns null. It first reads it as a
     * CharSequence and, if that is empty or missing, reads it again as a String. Both reads
     * default to "", so an absent key gives an empty string.
     */
    public static String getStringOrCharSequence(String key, Bundle bundle) {
        CharSequence value = bundle.getCharSequence(key, "");
        if (TextUtils.isEmpty(value)) value = bundle.getString(key, "");
        return value.toString();
    }

    /**
     * Makes a colour more vivid and lighter. It converts to HSL, raises saturation and lightness,
     * then rebuilds RGB with the standard chroma, x and m formula, treating hue as degrees. Alpha
     * is dropped: Color.rgb always returns an opaque colour.
     */
    public static int brightenColor(int color) {
        float[] hsl = new float[3];
        ColorMath.toHsl(Color.red(color), Color.green(color), Color.blue(color), hsl);
        // Saturation is scaled by 1.15 and capped at 1. Lightness gets 0.14 added and is capped at
        // 0.85, so already light colours do not turn white. For example, s 0.6 and l 0.5 become
        // 0.69 and 0.64.
        hsl[1] = Math.min(1.0F, hsl[1] * 1.15F);
        hsl[2] = Math.min(0.85F, hsl[2] + 0.14F);
        float h = hsl[0], s = hsl[1], l = hsl[2];
        // Worked case with h 0, s 0.69 and l 0.64: c = (1 - |1.28 - 1|) * 0.69 = 0.4968, m = 0.64
        // - 0.2484 = 0.3916 and x = 0. Sector 0 then gives R = round(0.8884 * 255) = 227 and G = B
        // = round(0.3916 * 255) = 100.
        float c = (1.0F - Math.abs(2.0F * l - 1.0F)) * s;
        float m = l - 0.5F * c;
        float x = c * (1.0F - Math.abs((h / 60.0F) % 2.0F - 1.0F));
        // The cast applies to h before the integer division, so this is floor(h) / 60 and picks
        // one of six 60-degree sectors. Hue 359.5 gives 359 / 60 = 5.
        int i = (int) h / 60;
        int finalR = 0;
        int finalG;
        int finalB;
        switch (i) {
            case 0:
                finalR = Math.round((c + m) * 255.0F);
                finalG = Math.round((x + m) * 255.0F);
                finalB = Math.round(m * 255.0F);
                break;
            case 1:
                finalR = Math.round((x + m) * 255.0F);
                finalG = Math.round((c + m) * 255.0F);
                finalB = Math.round(m * 255.0F);
                break;
            case 2:
                finalR = Math.round(m * 255.0F);
                finalG = Math.round((c + m) * 255.0F);
                finalB = Math.round((x + m) * 255.0F);
                break;
            case 3:
                finalR = Math.round(m * 255.0F);
                finalG = Math.round((x + m) * 255.0F);
                finalB = Math.round((c + m) * 255.0F);
                break;
            case 4:
                finalR = Math.round((x + m) * 255.0F);
                finalG = Math.round(m * 255.0F);
                finalB = Math.round((c + m) * 255.0F);
                break;
            // Sector 6 appears only when the hue is exactly 360. That is the same angle as 0, and
            // here it shares the magenta-to-red formula with sector 5.
            case 5:
            case 6:
                finalR = Math.round((c + m) * 255.0F);
                finalG = Math.round(m * 255.0F);
                finalB = Math.round((x + m) * 255.0F);
                break;
            // For a hue outside 0 to 419 the result is black, because finalR keeps its initial 0.
            default:
                finalG = 0;
                finalB = 0;
                break;
        }
        // clampByte guards against rounding pushing a channel just past the 0 to 255 range before
        // Color.rgb packs it.
        return Color.rgb(ColorMath.clampByte(finalR), ColorMath.clampByte(finalG), ColorMath.clampByte(finalB));
    }

    /**
     * 将颜色的透明度设为指定比例（0.0~1.0），其余通道不变。
     *
     * @param color 原始颜色（ARGB）；为 0 时原样返回
     * @param alpha 透明度比例；不在 [0, 1) 范围内时原样返回
     * @return 修改透明度后的颜色
     */
    /** The colour made fully opaque. */
    public static int withForcedAlpha(int color) {
        return color | 0xFF000000;
    }

    /** Relative luminance, 0 (black) to 1 (white), as WCAG defines it. */
    public static double luminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color | 0xFF000000);
    }

    /**
     * Same value as luminance: the colour is made opaque before the calculation, so its alpha
     * never affects the result.
     */
    public static double calculateLuminance(int color) {
        return luminance(color);
    }

    /** The colour a theme attribute of the view's context holds (MaterialColors.getColor). */
    public static int resolveViewColorAttr(android.view.View view, int attr) {
        return com.google.android.material.color.MaterialColors.getColor(view, attr);
    }

    /** WCAG contrast ratio of the two colours (1 to 21), both taken as opaque. */
    public static double contrastRatio(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.calculateContrast(foreground | 0xFF000000, background | 0xFF000000);
    }

    /** From start toward end by fraction, per channel: ColorTools.blend under this class's name. */
    public static int blend(int start, float fraction, int end) {
        return ColorTools.blend(start, fraction, end);
    }

    /**
     * Replaces the alpha byte with alpha * 255, truncated and kept within 0 to 255, and keeps the
     * RGB bits. For example, 0xFF336699 with alpha 0.5 becomes (int) 127.5 = 127, giving
     * 0x7F336699.
     */
    public static int withAlpha(int color, float alpha) {
        // A colour of 0, an alpha of 1 or more, or a negative alpha returns the input untouched.
        // At 1.0 the original alpha byte is kept rather than forced to 0xFF, and a NaN alpha
        // passes both tests and yields alpha 0.
        if (color == 0 || alpha >= 1f || alpha < 0f) return color;
        return (Math.min(255, Math.max(0, (int) (alpha * 255f))) << 24) | (color & 0xFFFFFF);
    }

    /**
     * 生成随机颜色。
     * 使用 Random 随机选取 RGB 三个通道的值（各 0~255 之间），
     * 并使用 Color.rgb 返回该颜色。
     * @return 返回一个随机颜色值
     */
    public static int randomColor() {
        // A new Random is created on each call. Two random hex digits per channel give a value
        // from 0 to 255 (for example 0xA then 0x3 gives 163), so the colour is opaque with
        // uniformly random channels.
        Random random = new Random();
        int r = 0, g = 0, b = 0;
        for (int i = 0; i < 2; i++) {
            r = r * 16 + random.nextInt(16);
            g = g * 16 + random.nextInt(16);
            b = b * 16 + random.nextInt(16);
        }
        return Color.rgb(r, g, b);
    }

    /**
     * Adds up the elements' hash codes, counting null as 0 and letting int overflow wrap. The Set
     * contract defines hashCode the same way, so the result matches set.hashCode() for any
     * conforming set.
     */
    public static int hashCodeOfSet(Set<?> set) {
        int hash = 0;
        for (Object element : set) {
            int h = (element != null) ? element.hashCode() : 0;
            hash += h;
        }
        return hash;
    }

    public static boolean isMediaNotification(Notification notification) {
        //检查 notification.extras 中是否包含android.mediaSession
        if (notification.extras.get(Notification.EXTRA_MEDIA_SESSION) != null) return true;
        //检查 notification.category 是否等于常量 Notification.CATEGORY_TRANSPORT
        String category = notification.category;
        return category != null && category.equals(Notification.CATEGORY_TRANSPORT);
    }

    /**
     * 判断当前应用是否已启用“通知使用权”。
     *
     * 从 Settings.Secure 读取 "enabled_notification_listeners"，
     * 格式形如：包名/服务类名:包名/服务类名，多个组件用 : 分割，
     * 逐一比对其中的包名。
     */
    public static boolean isNotificationListenerEnabled() {
        // 1. 获取当前应用包名
        String pkgName = DnaLauncherApp.instance.getPackageName();

        // 2. 从系统设置中读取“通知使用权监听列表”
        final String flat = Settings.Secure.getString(DnaLauncherApp.instance.getContentResolver(),
                "enabled_notification_listeners");

        // 如果获取到内容，则进行解析
        if (!TextUtils.isEmpty(flat)) {
            // 3. 用冒号分割成多个服务组件
            final String[] components = flat.split(":");

            // 4. 遍历所有服务，逐一比对包名
            for (String component : components) {
                final ComponentName cn = ComponentName.unflattenFromString(component);

                // 5. 只对比包名，服务类名不参与比较
                if (cn != null && TextUtils.equals(pkgName, cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the notification should be left out. Media notifications are never hidden.
     * On Android O and later the ranking decides first. The legacy priority and flag rule runs on
     * older releases, and on newer ones when the ranking did not decide.
     */
    public static boolean shouldHideNotification(LocalNotificationService service, StatusBarNotification statusBarNotification) {
        Notification notification = statusBarNotification.getNotification();
        if (!isMediaNotification(notification)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The Ranking object is filled in place from the service's current ranking map,
                // looked up by the notification key.
                NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
                service.getCurrentRanking().getRanking(statusBarNotification.getKey(), ranking);
                // Any notification with importance LOW or higher that may show a badge is kept,
                // whatever its flags.
                if (ranking.getImportance() >= NotificationManager.IMPORTANCE_LOW && ranking.canShowBadge()) {
                    return false;
                }
                // A notification on a custom channel (non-null and not the default channel id) is
                // hidden only when it is a group summary. That ends the decision without reaching
                // the priority rule below.
                NotificationChannel channel = ranking.getChannel();
                if (channel != null && !channel.getId().equals(NotificationChannel.DEFAULT_CHANNEL_ID)) {
                    return (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
                }
            }
            // A notification is kept only when its priority is above MIN (-2), it is not ongoing
            // and it is not a group summary. For example, an ongoing one at default priority is
            // hidden, and a PRIORITY_MIN one is hidden whatever its flags.
            if (notification.priority > -2 && (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0 && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Tries the settings screens in order and stops at the first one that starts. If every attempt
     * throws, the method returns quietly and nothing opens. A null context does nothing.
     */
    public static void openNotificationListenerSettings(Context context) {
        if (context == null) return;
        // The flattened component of LocalNotificationService identifies which listener the detail
        // screen should show.
        String flattenToString = new ComponentName(context, LocalNotificationService.class).flattenToString();
        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList intentList = new ArrayList();
        // On Android R and later, the per-listener detail screen is tried first. The general
        // listener list follows as the fallback on every release.
        if (sdkInt >= Build.VERSION_CODES.R) intentList.add(new PairInfo("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", flattenToString));
        intentList.add(new PairInfo("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", null));
        for (int i = 0; i < intentList.size(); i++) {
            PairInfo entry = (PairInfo) intentList.get(i);
            if (entry != null) {
                Intent intent = new Intent(entry.first);
                String componentName = entry.second;
                if (!TextUtils.isEmpty(componentName)) intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", componentName);
                // NEW_TASK is added because the context may not be an Activity, for example the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // ActivityNotFound, Security and IllegalArgument exceptions are swallowed so
                    // the loop goes on to the next candidate action.
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
    }

    /**
     * Sizes a HashSet so that expectedSize insertions stay under the default 0.75 load factor
     * without a rehash. Sizes from 3 up use ceil(n / 0.75), so 100 gives 134. Sizes from 2^30 up
     * use Integer.MAX_VALUE.
     */
    public static HashSet newHashSetWithExpectedSize(int expectedSize) {
        int i;
        // Small sizes are first passed to checkNonNegative and then just get one extra slot. For
        // example, 2 becomes an initial capacity of 3.
        if (expectedSize < 3) {
            LauncherUtils4.checkNonNegative(expectedSize, "expectedSize");
            i = expectedSize + 1;
        } else i = expectedSize < 1073741824 ? (int) Math.ceil(expectedSize / 0.75) : Integer.MAX_VALUE;
        return new HashSet(i);
    }


    /**
     * Starts the intent only when some activity resolves it. Every failure is reported through
     * ApkSigningBlockVerifier events instead of thrown.
     */
    public static void startActivitySafely(Context context, Intent intent, Integer displayCode) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
                // Launch exceptions are reported as a "Permission Denied: " message with the
                // exception's text.
                ApkSigningBlockVerifier.dispatchStringEvent("Permission Denied: " + e.getMessage());
                return;
            }
        }
        // When nothing resolves the intent, a null displayCode sends a generic string event.
        // Otherwise the code itself is dispatched as an int event.
        if (displayCode == null) {
            ApkSigningBlockVerifier.dispatchStringEvent("Permission Denied.");
            return;
        }
        ApkSigningBlockVerifier.dispatchIntEvent(displayCode);
    }

    /**
     * The night-mode check chooses which adaptive tint colour serves as the base. The theme colour
     * is then blended over it by the stored strength percentage.
     */
    public static int getTintedColor(Context context, int mode) {
        boolean enableAdaptiveTint = AppComponents.components.resolve(DarkModeFeature.class).isUiModeNight(context);
        LauncherPreferences prefs = AppComponents.components.serviceContainer.lookup(LauncherPreferences.class);
        float strength = ((Float) prefs.adaptiveTintStrengthSetting.getValue()).floatValue();
        // A NaN preference counts as zero strength. clamp01 would let NaN through, so it is
        // replaced before that call.
        if (Float.isNaN(strength)) strength = 0f;
        // The preference is a percentage. For example, 40 becomes 0.4, and anything above 100 is
        // capped at 1.
        float f2 = clamp01(strength / 100.0F);
        int adaptiveTintColor = LauncherPreferences.getAdaptiveTintColor(enableAdaptiveTint);
        int themeColor = LauncherPreferences.getThemeColor();
        // The colour returned is the adaptive tint unchanged unless blendColor's mode check and
        // strength allow blending.
        return blendColor(f2, mode, adaptiveTintColor, themeColor);
    }

    /**
     * Never eligible in power-saving mode or on low-RAM devices. Otherwise, with mustRevalidate
     * false, layout modes 1 and 2 are both eligible. With mustRevalidate true, only mode 2
     * qualifies, and only when the profile reports Android 13 or later and the system flag. Any
     * other layout mode is never eligible.
     */
    public static boolean isPromoEligible(Context context, boolean mustRevalidate) {
        DeviceProfile profile = DeviceProfile.obtain(context, mustRevalidate);
        if (!profile.isPowerSaving && !profile.isLowRamDevice) {
            int layoutMode = AppUtils4.getLayoutMode();
            if (layoutMode == 2) return (profile.isAndroid13OrLater && profile.hasSystemFlag) || !mustRevalidate;
            if (layoutMode == 1) return !mustRevalidate;
        }
        return false;
    }

    /**
     * Copies a collection into an Object array the way Collection.toArray does, trusting the
     * iterator over size(). If fewer elements arrive, the array is trimmed to the real count. If
     * more arrive, it grows.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size == 0) return EMPTY_ARRAY;
        Iterator it = collection.iterator();
        // If size() was non-zero but the iterator yields nothing, the result is still the shared
        // empty array.
        if (!it.hasNext()) return EMPTY_ARRAY;
        Object[] result = new Object[size];
        int index = 0;
        while (true) {
            // next is the number of elements stored so far, including the one written on this
            // pass.
            int next = index + 1;
            result[index] = it.next();
            // Growth example: with 4 slots full and more to come, (4 * 3 + 1) >>> 1 = 6. If next *
            // 3 overflows, the unsigned shift can make newSize no larger than next; that case
            // falls back to the largest length, and a full maximum-length array throws
            // OutOfMemoryError.
            if (next >= result.length) {
                if (!it.hasNext()) return result;
                // 按 1.5 倍扩容，溢出时退到最大数组长度
                int newSize = next * 3 + 1 >>> 1;
                if (newSize <= next) {
                    newSize = 2147483645;
                    if (next >= 2147483645) throw new OutOfMemoryError();
                }
                result = Arrays.copyOf(result, newSize);
            } else if (!it.hasNext()) return Arrays.copyOf(result, next);
            index = next;
        }
    }

    /**
     * Follows the Collection.toArray(T[]) contract. The caller's array is filled when it is large
     * enough, and otherwise a new array of the same component type is made. When the caller's
     * array is longer than the content, a null is written just past the last element.
     */
    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        // For an empty collection, a null in slot 0 tells the caller that no elements follow.
        if (size == 0) {
            if (array.length > 0) array[0] = null;
            return array;
        }
        Iterator it = collection.iterator();
        if (it.hasNext()) {
            Object[] result = array;
            // A new array has exactly size() slots, so it ends up trimmed or grown only if the
            // collection changes during iteration.
            if (size > array.length) {
                Object newInstance = Array.newInstance(array.getClass().getComponentType(), size);
                result = (Object[]) newInstance;
            }
            int index = 0;
            while (true) {
                int next = index + 1;
                result[index] = it.next();
                // As in toObjectArray, a full array is returned only when the iterator is
                // exhausted, and otherwise grows by about 1.5 times.
                if (next >= result.length) {
                    if (!it.hasNext()) {
                        return result;
                    }
                    // 按 1.5 倍扩容，溢出时退到最大数组长度
                    int newSize = next * 3 + 1 >>> 1;
                    if (newSize <= next) {
                        newSize = 2147483645;
                        if (next >= 2147483645) throw new OutOfMemoryError();
                    }
                    result = Arrays.copyOf(result, newSize);
                } else if (!it.hasNext()) {
                    // For example, with a caller array of length 5 and three elements, slot 3 is
                    // set to null and that same array is returned. Slot 4 keeps whatever it held
                    // before.
                    if (result == array) {
                        array[next] = null;
                        return array;
                    }
                    // A self-allocated array that was not filled is trimmed to the element count.
                    return Arrays.copyOf(result, next);
                }
                index = next;
            }
        } else {
            // This branch covers a non-zero size() with an iterator that yields nothing, and
            // handles it the same as an empty collection.
            if (array.length > 0) array[0] = null;
            return array;
        }
    }

    /**
     * The layout mode and the device profile are combined by AppUtils4.resolveFlagState.
     * mustRevalidate only affects how the profile is obtained.
     */
    public static int resolveMode(Context context, boolean mustRevalidate) {
        DeviceProfile profile = DeviceProfile.obtain(context, mustRevalidate);
        return AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), profile);
    }

    /**
     * A consent result may still be applied only while consent is not settled yet, ads are enabled
     * and startup has not finished; anything else is a late result.
     */
    public static boolean canProceed(boolean ready, boolean adsEnabled, boolean startupDone) {
        return !ready && adsEnabled && !startupDone;
    }

    /**
     * True whenever ads are disabled. With ads enabled, it is true only when userOptedOut and
     * mustRevalidate are both false.
     */
    public static boolean isBlocked(boolean adEnabled, boolean userOptedOut, boolean mustRevalidate) {
        return !adEnabled || (!userOptedOut && !mustRevalidate);
    }

    /**
     * Passes the view's on-screen position to the drawable. Nothing happens for a null drawable,
     * or for a view that is missing or not attached to a window, because an unattached view has no
     * meaningful screen position.
     */
    public static void reportViewLocation(PopupBackgroundDrawable drawable, View view) {
        if (drawable != null) {
            if (view != null && view.isAttachedToWindow()) {
                int[] location = LOCATION_BUFFER;
                view.getLocationOnScreen(location);
                drawable.setScreenPosition(location[0], location[1]);
            }
        }
    }

    /**
     * Detaches a shader blur drawable from the thumbnail pipeline. Only type 3 on Android 13 or
     * later is handled, and any other input is returned unchanged.
     */
    public static PopupBackgroundDrawable clearBlurIfNeeded(int type, View view, PopupBackgroundDrawable drawable) {
        if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WallpaperCache wallpaperCache = WallpaperCache.getInstance();
            Bitmap bitmap = wallpaperCache.getCachedBitmap();
            // Without a cached bitmap, the result is null instead of the drawable passed in.
            if (bitmap == null) return null;
            if (drawable instanceof BitmapRippleDrawable) {
                BitmapRippleDrawable bitmapRippleDrawable = (BitmapRippleDrawable) drawable;
                applyBlurToView(bitmapRippleDrawable, bitmap, wallpaperCache, view);
                synchronized (wallpaperCache.lock) {
                    // Under the cache lock, this drawable and any cleared weak references are
                    // removed from the pending list, so later thumbnails are not delivered to it.
                    // The walk goes backwards so each removal leaves the indices still to visit
                    // unchanged.
                    for (int i = wallpaperCache.pendingRunnables.size() - 1; i >= 0; i--) {
                        BitmapRippleDrawable drawable2 = (BitmapRippleDrawable) ((WeakReference) wallpaperCache.pendingRunnables.get(i)).get();
                        if (drawable2 == null || drawable2 == bitmapRippleDrawable) wallpaperCache.pendingRunnables.remove(i);
                    }
                }
                // The drawable keeps its re-applied wallpaper source but loses its thumbnail
                // bitmap.
                bitmapRippleDrawable.setBitmap(null);
                return drawable;
            }
        }
        return drawable;
    }

    /**
     * Shorthand for the untinted case. With a tint alpha of 0, the shader variant takes the
     * progressive down-sampling path.
     */
    public static PopupBackgroundDrawable createBlurDrawable(int mode, int blurType, View targetView, float alpha, int bgColor, boolean isDarkTheme) {
        return createBlurDrawableInternal(mode, blurType, targetView, alpha, bgColor, isDarkTheme, 0, 0f);
    }

    /**
     * Builds a wallpaper-backed popup background. Mode 3 on Android 13 or later uses a
     * RuntimeShader glass effect, and mode 1 uses a rounded bitmap drawable. Any missing bitmap,
     * unavailable shader or other mode returns null, so callers must handle null. The alpha
     * argument is used as the corner radius.
     */
    public static PopupBackgroundDrawable createBlurDrawableInternal(int mode, int blurType, View targetView, float alpha, int bgColor, boolean isDarkTheme, int tintColor, float tintAlpha) {
        WallpaperCache wallpaperCache = WallpaperCache.getInstance();

        // RuntimeShader exists only from API 33 (TIRAMISU), which is why the shader variant is
        // gated on that release.
        if (mode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Bitmap wallpaper = wallpaperCache.getWallpaperBitmap();
            if (wallpaper == null) return null;

            // The style's base colour follows the theme, black when dark and white otherwise,
            // together with the tint colour and strength.
            PopupStyle blurConfig = PopupStyle.create(blurType, isDarkTheme, isDarkTheme ? Color.BLACK : Color.WHITE, tintColor, tintAlpha);
            RuntimeShader shader;
            // Shader creation failures, including linkage errors, are caught and treated the same
            // as unsupported devices.
            if (UiUtils.isShaderSupported()) {
                try {
                    GlassShaderUtils.noOp();
                    shader = GlassShaderUtils.createGlassShader();
                } catch (RuntimeException | LinkageError e) {
                    shader = null;
                }
            } else {
                shader = null;
            }
            if (shader == null) return null;
            BitmapRippleDrawable drawable = new BitmapRippleDrawable(shader, blurConfig);
            // The alpha parameter sets the corner radius here.
            drawable.setCornerRadius(alpha);

            applyBlurToView(drawable, wallpaper, wallpaperCache, targetView);

            // An untinted drawable gets the radius-matched thumbnail, possibly later on the main
            // thread. A tinted one takes the cached bitmap straight away.
            if (tintAlpha == 0f) {
                applyProgressiveDownSampling(blurConfig, wallpaperCache, drawable);
            } else {
                drawable.setBitmap(wallpaperCache.getCachedBitmap());
            }

            // Every returned drawable is registered with SpringTransform. Only styles flagged
            // observeWallpaper are also registered with BlurUtils.
            SpringTransform.addListener(drawable);
            if (blurConfig.observeWallpaper) {
                BlurUtils.register(drawable);
            }
            return drawable;
        } else if (mode == 1) {
            // Mode 1 needs the cached bitmap. Without one it falls through to the null return.
            Bitmap wallpaper = wallpaperCache.getCachedBitmap();
            if (wallpaper != null) {
                // A positive tint alpha replaces bgColor with the tint at alpha round(tintAlpha *
                // 255), clamped to 0 to 1 first. For example, 0.5 gives round(127.5) = 128.
                int tintColorInt = (tintAlpha > 0f) ? ColorMath.withAlphaChannel(tintColor, Math.round(clamp01(tintAlpha) * 255.0F)) : bgColor;
                // blurType 10 gets no overlay. Every other type gets 0.18.
                float overlayAmount = (blurType != 10) ? 0.18F : 0.0F;

                RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(tintColorInt, overlayAmount);
                drawable.setCornerRadius(alpha);

                applyBlurToView(drawable, wallpaper, wallpaperCache, targetView);
                SpringTransform.addListener(drawable);
                return drawable;
            }
        }

        return null;
    }

    /**
     * Clamps to 0 to 1. NaN passes through unchanged, because Math.min and Math.max both return
     * NaN, so callers replace NaN before calling.
     */
    public static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * Gives the drawable the wallpaper, its full size from the cache and the view's screen
     * position, so that it can find the part of the wallpaper behind the view. targetView must be
     * non-null.
     */
    public static void applyBlurToView(PopupBackgroundDrawable drawable, Bitmap wallpaper, WallpaperCache wallpaperCache, View targetView) {
        int imgWidth = wallpaperCache.getWallpaperWidth();
        int imgHeight = wallpaperCache.getWallpaperHeight();

        int[] location = LOCATION_BUFFER;
        targetView.getLocationOnScreen(location);

        drawable.setSource(wallpaper, imgWidth, imgHeight, location[0], location[1]);
    }

    /**
     * Attaches a thumbnail that matches the style's blur radius. A reload is scheduled on a
     * background thread when the cached thumbnail is missing, recycled or keyed to another radius.
     * Meanwhile the drawable shows whatever thumbnail exists and waits in the weakly held pending
     * list for the matching one.
     */
    private static void applyProgressiveDownSampling(PopupStyle blurConfig, WallpaperCache wallpaperCache, BitmapRippleDrawable drawable) {
        // The radius is rounded to get the cache key, and negative radii map to key 0. For
        // example, 7.6 gives key 8.
        int blurSize = Math.round(blurConfig.getRadius());
        int targetSize = Math.max(0, blurSize);

        boolean needReload;
        // The key check and the scheduled flag change in one lock section, so concurrent callers
        // cannot schedule two reloads for the same need.
        synchronized (wallpaperCache.lock) {
            // pendingKey records the most recently requested radius. Thumbnails are delivered
            // below only when they match it.
            wallpaperCache.pendingKey = targetSize;

            Bitmap bitmap = wallpaperCache.thumbnailBitmap;
            // A reload also needs a live wallpaper bitmap and no job already scheduled. A job in
            // flight is left alone even if its key differs.
            needReload = (bitmap == null || bitmap.isRecycled() || wallpaperCache.thumbnailKey != targetSize) && !wallpaperCache.scheduled && wallpaperCache.wallpaperBitmap != null && !wallpaperCache.wallpaperBitmap.isRecycled();

            // A zero key means no blur, so the cached thumbnail is dropped and no reload is
            // started.
            if (targetSize == 0) {
                wallpaperCache.thumbnailBitmap = null;
                wallpaperCache.thumbnailKey = 0;
                needReload = false;
            }

            if (needReload) {
                wallpaperCache.scheduled = true;
            }
        }
        // The background task starts after the lock is released, so the lock is not held while it
        // runs.
        if (needReload) {
            ThreadUtils.executeCached(new CallbackTask(wallpaperCache, targetSize, 22));
        }

        // Whatever live thumbnail exists is attached immediately as a placeholder, even if it was
        // made for another radius. It may also be null.
        Bitmap bitmap = null;
        synchronized (wallpaperCache.lock) {
            Bitmap currentBitmap = wallpaperCache.thumbnailBitmap;
            if (currentBitmap != null && !currentBitmap.isRecycled()) bitmap = wallpaperCache.thumbnailBitmap;
        }

        drawable.setBitmap(bitmap);

        // Only a positive radius registers the drawable for delivery. Key 0 and negative radii
        // stop after the placeholder step.
        if (blurSize > 0) {
            Bitmap readyBitmap = null;
            synchronized (wallpaperCache.lock) {
                // Dead weak references are pruned. If this drawable is already registered, the
                // method returns without adding a duplicate or posting a delivery.
                for (int i = wallpaperCache.pendingRunnables.size() - 1; i >= 0; i--) {
                    BitmapRippleDrawable drawable2 = (BitmapRippleDrawable) ((WeakReference) wallpaperCache.pendingRunnables.get(i)).get();
                    if (drawable2 == null) wallpaperCache.pendingRunnables.remove(i);
                    else if (drawable2 == drawable) return;
                }
                // Held weakly, so a popup dismissed before its thumbnail arrives can still be
                // garbage collected.
                wallpaperCache.pendingRunnables.add(new WeakReference<>(drawable));
                Bitmap scaled = wallpaperCache.thumbnailBitmap;
                // If the thumbnail already matches the latest requested key, it is posted to the
                // drawable on the main thread instead of waiting for a reload.
                if (scaled != null && !scaled.isRecycled() && wallpaperCache.thumbnailKey == wallpaperCache.pendingKey) {
                    readyBitmap = wallpaperCache.thumbnailBitmap;
                }
            }
            if (readyBitmap != null) {
                ThreadUtils.runOnMain(new ApplyBitmapTask(drawable, readyBitmap, false, 12));
            }
        }
    }

    /**
     * Blends tintColor over defaultColor by percentage. A mode that sanitizes to anything other
     * than 0, a NaN, zero or negative percentage returns defaultColor unchanged.
     */
    public static int blendColor(float percentage, int mode, int defaultColor, int tintColor) {
        if (IntUtils.sanitizeMode(mode) != 0) return defaultColor;
        percentage = clamp01(Float.isNaN(percentage)? 0.0F : percentage);
        if (percentage <= 0f) return defaultColor;
        // The tint is made opaque and then given alpha round(percentage * 255) before compositing
        // over the default. For example, 0.4 gives alpha 102.
        return ColorMath.compositeColors(ColorMath.withAlphaChannel(ColorMath.withAlphaChannel(tintColor, 255), Math.round(percentage * 255.0F)), defaultColor);
    }

    /**
     * Same blend as getTintedColor, but with the caller's colour as the base and the current
     * layout mode as the blend mode.
     */
    public static int getScrimColor(int defaultColor) {
        // Any RuntimeException, such as a failed lookup or a preference value that is not a Float,
        // falls back to defaultColor.
        try {
            LauncherPreferences prefs = AppComponents.components.serviceContainer.lookup(LauncherPreferences.class);
            float percentage = ((Float) prefs.adaptiveTintStrengthSetting.getValue()).floatValue();

            if (Float.isNaN(percentage)) percentage = 0f;

            int layoutMode = AppUtils4.getLayoutMode();
            int themeColor = LauncherPreferences.getThemeColor();

            return blendColor(clamp01(percentage / 100.0f), layoutMode, defaultColor, themeColor);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    public static CacheDirectives parseCacheControl(HeaderList headers) {
        int size = headers.size();
        boolean canUseHeaderValue = true;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        int maxAge = -1;
        int sMaxAge = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStale = -1;
        int minFresh = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Header names match case-insensitively. A second Cache-Control header stops the raw
            // text from representing the whole policy.
            if (kotlin.text.StringsKt.equals(name, "Cache-Control", true)) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else if (!kotlin.text.StringsKt.equals(name, "Pragma", true)) {
                continue;// 如果既不是 Cache-Control，也不是 Pragma，直接跳过
            } else {
                canUseHeaderValue = false;
            }
            // Scans comma- or semicolon-separated directives. Each is a token, optionally followed
            // by '=' and a plain or quoted value.
            int parsePos = 0;
            while (parsePos < value.length()) {
                int directiveEnd = parsePos;
                // The directive name runs up to the first '=', ',' or ';', or to the end of the
                // text.
                while (true) {
                    if (directiveEnd >= value.length()) {
                        directiveEnd = value.length();
                        break;
                    }
                    if (kotlin.text.StringsKt.contains("=,;", value.charAt(directiveEnd), false)) {
                        break;
                    }
                    directiveEnd++;
                }
                // Trimming allows for spaces after separators. For example, " no-cache" matches
                // "no-cache".
                String directive = MathUtils.trimmed(value.substring(parsePos, directiveEnd)).toString();
                String directiveValue;
                // Only '=' introduces a value. After a ',' or ';' or at the end of the text, the
                // directive has no value and scanning resumes after the separator.
                if (directiveEnd != value.length() && value.charAt(directiveEnd) != ',' && value.charAt(directiveEnd) != ';') {
                    int valuePos = directiveEnd + 1;
                    // 跳过 '=' 之后的空白
                    while (true) {
                        if (valuePos >= value.length()) {
                            valuePos = value.length();
                            break;
                        }
                        char charAt = value.charAt(valuePos);
                        if (charAt != ' ' && charAt != '\t') {
                            break;
                        }
                        valuePos++;
                    }
                    // A quoted value is taken without its quotes, and it may contain commas.
                    if (valuePos < value.length() && value.charAt(valuePos) == '\"') {
                        int quotedParameterStart = valuePos + 1;
                        int quoteEnd = kotlin.text.StringsKt.indexOf(value, '\"', quotedParameterStart, false);
                        if (quoteEnd < 0) quoteEnd = value.length();
                        // A quoted value runs to the next double quote, or to the end of the value
                        // when unclosed, and parsing resumes just after that quote.
                        directiveValue = value.substring(quotedParameterStart, quoteEnd);
                        parsePos = quoteEnd + 1;
                    } else {
                        // An unquoted value runs to the next ',' or ';' and is trimmed. parsePos
                        // stays on that separator, so the next pass reads an empty directive that
                        // matches nothing and then moves past it. For example, "max-age=60,
                        // no-cache" sets maxAge 60 and noCache.
                        int parameterEnd = valuePos;
                        while (true) {
                            if (parameterEnd >= value.length()) {
                                parameterEnd = value.length();
                                break;
                            }
                            if (kotlin.text.StringsKt.contains(",;", value.charAt(parameterEnd), false)) {
                                break;
                            }
                            parameterEnd++;
                        }
                        directiveValue = MathUtils.trimmed(value.substring(valuePos, parameterEnd)).toString();
                        parsePos = parameterEnd;
                    }
                } else {
                    // For example, "no-store;private" stops at ';', so the next directive starts
                    // at "private".
                    parsePos = directiveEnd + 1;
                    directiveValue = null;
                }
                if ("no-cache".equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if ("no-store".equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if ("max-age".equalsIgnoreCase(directive)) {
                    // -1 marks max-age as absent. A value that is missing or not numeric keeps
                    // that default.
                    maxAge = okhttp3.internal.Util.toNonNegativeInt(directiveValue, -1);
                } else if ("s-maxage".equalsIgnoreCase(directive)) {
                    sMaxAge = okhttp3.internal.Util.toNonNegativeInt(directiveValue, -1);
                } else if ("private".equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if ("public".equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if ("max-stale".equalsIgnoreCase(directive)) {
                    // A bare max-stale with no number gets Integer.MAX_VALUE, which means any
                    // staleness is accepted.
                    maxStale = okhttp3.internal.Util.toNonNegativeInt(directiveValue, Integer.MAX_VALUE);
                } else if ("min-fresh".equalsIgnoreCase(directive)) {
                    minFresh = okhttp3.internal.Util.toNonNegativeInt(directiveValue, -1);
                } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if ("no-transform".equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if ("immutable".equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }
        if (!canUseHeaderValue) headerValue = null;
        return new CacheDirectives(noCache, noStore, maxAge, sMaxAge, isPrivate, isPublic, mustRevalidate, maxStale, minFresh, onlyIfCached, noTransform, immutable, headerValue);
    }

    /**
     * Overwrites the file with the text in the platform default charset. Text that is null, empty
     * or only whitespace leaves the file untouched: it is neither created nor truncated.
     */
    public static void writeText(File file, String text) throws IOException {
        if (!TextUtils.isEmpty(text) && TextUtils.getTrimmedLength(text) > 0) {
            // The writer is closed in finally, so the file handle is released even when write
            // throws, and the IOException still reaches the caller.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
            try {
                bufferedWriter.write(text);
            } finally {
                bufferedWriter.close();
            }
        }
    }

    /**
     * Reads the file as text. Lines are joined with the system line separator, so a trailing
     * newline is dropped and "\r\n" becomes that separator. An empty file gives "".
     */
    public static String readText(File file) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuilder builder;
            try {
                String lineSeparator = System.getProperty("line.separator");
                builder = new StringBuilder();
                String line = reader.readLine();
                if (line != null) {
                    builder.append(line);
                    while ((line = reader.readLine()) != null) {
                        builder.append(lineSeparator);
                        builder.append(line);
                    }
                }
            } finally {
                reader.close();
            }
            return builder.toString();
        } catch (IOException e) {
            // A missing or unreadable file is logged under the "AppCenter" tag and gives null, so
            // callers must handle null as well as "".
            LogUtils.error("AppCenter", e, "Could not read file " + file.getAbsolutePath());
            return null;
        }
    }

    /**
     * Retries compareAndSet while the field still holds expected, comparing by reference. It
     * returns true once the swap succeeds, and false as soon as the field holds any other
     * reference.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, AtomicHolder holder, Object expected, Object update) {
        do {
            if (updater.compareAndSet(holder, expected, update)) {
                return true;
            }
        } while (updater.get(holder) == expected || updater.get(holder) == expected);
        return false;
    }

    /**
     * Throws CheckFailedException when the condition is false. The message is built with Guava's
     * lenientFormat, so "size %s" with value 3 reads "size 3".
     */
    public static void checkArgument(Object value, String message, boolean condition) {
        if (!condition) {
            throw new CheckFailedException(com.google.common.base.Strings.lenientFormat(message, value), 11);
        }
    }

    /**
     * Reads an {r, g, b} object under name and returns an opaque colour from it. A null json, a
     * failed lookup, or a missing or non-integer channel returns null instead of throwing, because
     * every exception is swallowed.
     */
    public static final Integer parseColor(JsonObjectWrapper json, String name) {
        int ignored = dramerex.fq1.h;
        JsonObjectWrapper colorObject = null;
        if (json != null) {
            try {
                colorObject = json.getObject(name);
            } catch (Exception e) {
            }
        }
        Integer systemColor = null;
        if (colorObject != null) {
            try {
                int r = colorObject.getElement("r").asInt();
                int g = colorObject.getElement("g").asInt();
                int b = colorObject.getElement("b").asInt();
                systemColor = Integer.valueOf(Color.rgb(r, g, b));
            } catch (Exception e) {
            }
        }
        return systemColor;
    }

    /**
     * Only "start", in any case and with surrounding whitespace, gives "start". Anything else,
     * null included, gives "center".
     */
    public static String parseAlignment(String name) {
        if (name == null) return "center";
        // Lower-casing in Locale.US keeps the comparison independent of the device locale, for
        // example the Turkish dotless i.
        Locale locale = Locale.US;
        String lowerValue = name.trim().toLowerCase(locale);
        return "start".equals(lowerValue) ? "start" : "center";
    }

    /**
     * Collects known keys from the ad-response JSON into the result object. Each field starts from
     * a default (empty string, empty object, 0, 1 renderer, no error), and unknown or null keys
     * are skipped. A null jsonObject gives a result made entirely of these defaults.
     */
    public static dramerex.ft parseAdResponse(JsonObjectWrapper jsonObject) {
        String adRequestUrl = "";
        String adRequestPostBody = "";
        String adResponseBody = "";
        JsonObjectWrapper biddingData = new JsonObjectWrapper();
        JsonObjectWrapper responseInfoExtras = new JsonObjectWrapper();
        JsonObjectWrapper extrasJsonWrapper = new JsonObjectWrapper();

        String adapterResponseReplacementKey = "";
        JsonObjectWrapper adResponseHeaders = new JsonObjectWrapper();

        int responseCode = 0;
        List<Uri> nofillUrls = new ArrayList<>();

        dramerex.mn publicError = null;
        long latency = 0;

        int maxParallelRenderers = 1;
        boolean isIdless = false;
        String gwsQueryId = "";
        String analyticsQueryAdEventId = "";

        long refreshInterval = 0L;
        // The default refresh delay is the duration built from 1 second added to zero.
        // refresh_load_delay_time_interval replaces it.
        long refreshDelay = TimeDefaults.add(0L, AppUtils.durationOfInt(1, kotlin.time.DurationUnit.SECONDS));
        if (jsonObject != null) {
            Iterator it = jsonObject.members.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                String key = (String) next.getKey();
                JsonValue value = (JsonValue) next.getValue();
                if (key != null) {
                    switch (key) {
                        case "adResponseHeaders":
                            JsonObjectWrapper headersObj = dramerex.ae1.a(value); //尝试 从 JSON 中解析出一个 JsonObjectWrapper
                            // When the first lookup gives no object, the value is read as a JSON
                            // string and parsed. On failure the error message, or the exception
                            // class name when there is no message, is recorded and the default
                            // empty headers stay.
                            if (headersObj == null) {
                                try {
                                    headersObj = JsonTreeParser.parse(value.asString()).getAsJsonObject();
                                } catch (Exception e) {
                                    List list = UiUtils.combineErrors(e, e).messages;
                                    String message = e.getMessage();
                                    if (message == null) {
                                        message = e.getClass().getName();
                                    }
                                    list.add(message);
                                    headersObj = null;
                                }
                                if (headersObj == null) break;
                            }
                            adResponseHeaders = headersObj; // 最终赋值
                            break;
                        case "nofill_urls":
                            int index = 0;
                            for (Object item : value.asArray().elements) {
                                // The index check guards against the counter wrapping past
                                // Integer.MAX_VALUE elements.
                                if (index < 0) CollectionUtils2.throwIndexOverflow();
                                String str = ((JsonValue) item).asString();
                                Uri parsed = Uri.parse(str);
                                // Each entry is parsed with Uri.parse, and null results are
                                // skipped.
                                if (parsed != null) nofillUrls.add(parsed);
                                index++;
                            }
                            break;
                        case "max_parallel_renderers":
                            maxParallelRenderers = value.asInt();
                            break;
                        case "is_idless":
                            isIdless = value.asBoolean();
                            break;
                        case "adResponseBody":
                            adResponseBody = value.asString();
                            break;
                        case "analytics_query_ad_event_id":
                            analyticsQueryAdEventId = value.asString();
                            break;
                        case "bidding_data":
                            // bidding_data and inspector_ad_transaction_extras accept an object or
                            // a JSON string and keep their empty defaults when neither parses.
                            // response_info_extras is read with asObject directly.
                            JsonObjectWrapper parsedBiddingData = getObjectOrNull(value);
                            if (parsedBiddingData != null) biddingData = parsedBiddingData;
                            break;
                        case "response_info_extras":
                            responseInfoExtras = value.asObject();
                            break;
                        case "inspector_ad_transaction_extras":
                            JsonObjectWrapper parsedExtras = getObjectOrNull(value);
                            if (parsedExtras != null) extrasJsonWrapper = parsedExtras;
                            break;
                        case "adRequestUrl":
                            adRequestUrl = value.asString();
                            break;
                        case "adRequestPostBody":
                            adRequestPostBody = value.asString();
                            break;
                        case "gws_query_id":
                            gwsQueryId = value.asString();
                            break;
                        case "latency":
                            latency = value.asLong();
                            break;
                        case "adapter_response_replacement_key":
                            adapterResponseReplacementKey = value.asString();
                            break;
                        case "response_code":
                            responseCode = value.asInt();
                            break;
                        case "public_error":
                            dramerex.mn publicErrorVar;
                            // A NoneSpec value clears the error. Otherwise, a missing code or a
                            // null description is caught (requireNonNull throws on null),
                            // recorded, and leaves no error.
                            if (!(value instanceof NoneSpec)) {
                                try {
                                    int code = value.asObject().getElement("code").asInt();
                                    String description = value.asObject().getElement("description").asString();
                                    publicErrorVar = new dramerex.mn(Objects.requireNonNull(description), code);
                                } catch (Exception e) {
                                    List list = UiUtils.combineErrors(e, e).messages;
                                    String message = e.getMessage();
                                    if (message == null) {
                                        message = e.getClass().getName();
                                    }
                                    list.add(message);
                                    publicErrorVar = null;
                                }
                            } else publicErrorVar = null;
                            publicError = publicErrorVar;
                            break;
                        case "refresh_interval":
                            // Both refresh fields arrive as whole seconds and are converted to
                            // durations with the same helper.
                            refreshInterval = AppUtils.durationOfInt(value.asInt(), kotlin.time.DurationUnit.SECONDS);
                            break;
                        case "refresh_load_delay_time_interval":
                            refreshDelay = AppUtils.durationOfInt(value.asInt(), kotlin.time.DurationUnit.SECONDS);
                            break;
                    }
                }
            }
        }

        return new dramerex.ft(
                adapterResponseReplacementKey,
                adRequestPostBody,
                adRequestUrl,
                adResponseBody,
                adResponseHeaders,
                biddingData,
                publicError,
                gwsQueryId,
                extrasJsonWrapper,
                isIdless,
                latency,
                maxParallelRenderers,
                nofillUrls,
                refreshInterval,
                refreshDelay,
                responseCode,
                responseInfoExtras,
                analyticsQueryAdEventId
        );
    }

    /**
     * Same fallback as the adResponseHeaders case. The value is tried as an object first, then
     * parsed from its string form, and a parse failure is recorded and gives null.
     */
    private static JsonObjectWrapper getObjectOrNull(JsonValue jsonValue) {
        JsonObjectWrapper jsonObjectWrapper = dramerex.ae1.a(jsonValue);
        if (jsonObjectWrapper != null) return jsonObjectWrapper;
        try {
            return JsonTreeParser.parse(jsonValue.asString()).getAsJsonObject();
        } catch (Exception e) {
            List list = UiUtils.combineErrors(e, e).messages;
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getName();
            }
            list.add(message);

        }
        return null;
    }

    public static Dialog createPaywallDialog(ProFeature key, RewardRequest holder, PaywallModel listener) {
        // Only level 2 gets a dialog. Other levels log a warning and return null, and a failed
        // dialog creation also returns null.
        if (key.featureLevel == 2) {
            ExpandableDialogController dialogHolder = AppUtils3.showPaywallDialog((Context) holder.primary, listener);
            if (dialogHolder == null) {
                return null;
            }
            return (Dialog) dialogHolder.primary;
        }
        AppLogger.warn("Feature " + key.name() + " is not a paywall-only feature");
        return null;
    }

    public static void handleFeatureRequest(ProFeature key, RewardRequest holder) {
        Context ctx = (Context) holder.primary;
        // featureLevel is mapped through ordinalOf. Only 2 and 3 are handled; anything else logs a
        // warning.
        switch (MathUtils.ordinalOf(key.featureLevel)) {
            case 2:
                BillingNavigator.openBillingManager(ctx);
                return;

            case 3:
                // 打开付费页并直接进入恢复会员流程
                if (DnaLauncherApp.instance.isDebuggable()) {
                    return;
                }
                // Callbacks are installed before the page opens, and the restore click is logged
                // first.
                EntitlementManager.getInstance(ctx).installCallbacks();
                LauncherUtils5.logEventDirect("dna_pro_page",
                        LauncherUtils5.makeParam("restore_entry_click", "action"),
                        LauncherUtils5.makeParam("settings_debug_restore_membership", "source"),
                        LauncherUtils5.makeParam("paywall_restore", "destination"));

                // The three product ids travel in the intent under ConsentKey's simple class name.
                // start_restore_membership asks RevenueActivity to begin the restore flow.
                ConsentKey products = new ConsentKey("pro_subs", "pro_lifetime", "pro_feature");
                Intent intent = new Intent(ctx, RevenueActivity.class);
                intent.putExtra(ConsentKey.class.getSimpleName(), products);
                intent.putExtra("start_restore_membership", true);
                ctx.startActivity(intent);
                return;

            default:
                AppLogger.warnUnsupported(key.name(), "request(feature, ctx) supports billing features only; got ");
                return;
        }
    }

    /**
     * Requests a font asynchronously. The query comes from the quantizer's cache key, along with
     * the provider authority, the provider package and the certificate array resource. The
     * callback is wrapped together with a main-looper handler.
     */
    public static void loadAd(Context context, ColorQuantizer colorQuantizer, FutureUtil imageCallback) {
        String key = colorQuantizer.buildCacheKey();
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", key,
                R.array.c_preload_fonts);
        // The load is driven from the shared worker thread's handler, through an executor backed
        // by that handler.
        Handler handler = ThreadUtils.workerHandler.handler;
        MultiDelegate imageContainer = new MultiDelegate(imageCallback, new Handler(Looper.getMainLooper()), false, 21);
        HandlerBackedExecutor delivery = new HandlerBackedExecutor(handler, 0);
        // The application context is passed in, so the request does not hold a reference to an
        // activity.
        TypefaceLoader.loadFontAsync(context.getApplicationContext(), request, 0, delivery, imageContainer);
    }
}
