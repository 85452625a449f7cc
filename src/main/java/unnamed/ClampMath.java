package unnamed;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Atomic access to the waiter, listener and value fields of a future (subclasses supply it with
 * field updaters), plus small clamp and theme color helpers.
 */
public abstract class ClampMath {

    public abstract ListenerNode takeListeners(AsyncValue future);

    public abstract WaiterNode takeWaiters(AsyncValue future);

    public abstract void setNextWaiter(WaiterNode waiter, WaiterNode next);

    public abstract void setWaiterThread(WaiterNode waiter, Thread thread);

    public abstract boolean compareAndSetListeners(AsyncValue future, ListenerNode expected, ListenerNode update);

    public abstract boolean compareAndSetValue(AsyncValue future, Object expected, Object update);

    public abstract boolean compareAndSetWaiters(AsyncValue future, WaiterNode expected, WaiterNode update);

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int getThemeColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    /**
     * The launcher's accent is its theme color.
     */
    public static int getAccentColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    public static int resolveAccentColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    public static int resolvePrimaryColor(Context context) {
        return IconLabelUtils.getPrimaryColor(context);
    }

    /**
     * Opaque black on light colors, opaque white on dark ones.
     */
    public static int contrastColor(int color) {
        return ImageUtils.contrastColor(color);
    }

    /**
     * Items that pass the filter; requireEnabled drops disabled items and excludeHidden drops
     * hidden ones. Null items are dropped. Never null.
     */
    public static ArrayList filterList(List items, ImageLoader filter, boolean requireEnabled, boolean excludeHidden) {
        ArrayList result = new ArrayList();
        if (items == null) {
            return result;
        }
        for (Object o : items) {
            LauncherAppItem item = (LauncherAppItem) o;
            if (item == null || !filter.isSelectable(item)) {
                continue;
            }
            if (requireEnabled && !item.enabled) {
                continue;
            }
            if (excludeHidden && item.hidden) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    public static String keyFor(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return androidId.toUpperCase(Locale.US);
        }
    }
}
