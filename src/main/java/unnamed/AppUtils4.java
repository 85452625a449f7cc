package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.lanravik.launcher.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers around the surface effect (the requested mode, the material tier a device can
 * show, the frosted blur strength), the ad cache cap from the memory class, and a few item-list
 * and search-engine lookups.
 */
public final class AppUtils4 {

    private AppUtils4() {
    }

    /**
     * The stored surface effect: 0 none, 1 frosted glass, 2 liquid glass. Callers sanitize it
     * where an unknown value must count as 0.
     */
    public static int getLayoutMode() {
        return (Integer) MiscUtils.getSettings().surfaceEffect.getValue();
    }

    /**
     * The material tier that the requested surface effect gets on this device: 0 flat fill, 1
     * sampled frost, 2 cross-window blur, 3 liquid glass. Power-save mode and low-RAM devices
     * get the flat fill; liquid glass needs API 33, runtime shaders and the wallpaper bitmap,
     * and otherwise falls back to what frosted glass gets.
     */
    public static int resolveFlagState(int requested, HomeLayoutState state) {
        int mode = ProviderUtils.sanitizeMode(requested);
        if (mode == 0 || state.seedTaskbar || state.seedPinned) {
            return 0;
        }
        if (mode == 2 && state.createRoot && state.createHome && state.createTaskbar) {
            return 3;
        }
        if (state.seedHome) {
            return 2;
        }
        return state.createTaskbar ? 1 : 0;
    }

    /** The same tier from a DeviceProfile, which holds the same snapshot under other names. */
    public static int resolveFlagState(int requested, DeviceProfile profile) {
        return resolveFlagState(requested, new HomeLayoutState(profile.isAndroid13OrLater, profile.hasSystemFlag,
                profile.hasMainBitmap, profile.hasSecondaryBitmap, profile.isBackgrounded, profile.isPowerSaving,
                profile.isLowRamDevice, 0));
    }

    /**
     * The ad cache cap for the device's memory: 2 on low-RAM devices and heaps of 128 MB or
     * less, 3 otherwise.
     */
    public static int classifyState(DeviceMemoryInfo info) {
        if (info == null) {
            return 3;
        }
        if (info.hasLowRamFeature || info.isLowRamDevice
                || (info.memoryClass > 0 && info.memoryClass <= 128)) {
            return 2;
        }
        return 3;
    }

    /** The stored frosted blur strength in percent; NaN while it was never set. */
    public static float getTextScale() {
        return (Float) MiscUtils.getSettings().frostedBlurStrength.getValue();
    }

    /** A blur strength in percent: NaN gives the default 100, others are held to 25..400. */
    public static float clampPercent(float percent) {
        if (Float.isNaN(percent)) {
            return 100.0f;
        }
        return Math.max(25.0f, Math.min(400.0f, percent));
    }

    /**
     * The key of the blurred wallpaper: the blur strength in whole percent, so a strength change
     * makes the cached blur stale.
     */
    public static int getWorkerCount() {
        return Math.round(clampPercent(getTextScale()));
    }

    /** A blur radius scaled by the blur strength; e.g. 24 px at 150% gives 36. */
    public static int scaleForDevice(int radius) {
        return Math.round(radius * clampPercent(getTextScale()) / 100.0f);
    }

    public static String resolveFolderShapeLabel(Resources res, Object shape) {
        int textRes;
        switch (LauncherUtils4.normalizeShape((String) shape)) {
            case "circle":
                textRes = R.string.icon_shape_label_circle;
                break;
            case "square":
            case "square_abs":
                textRes = R.string.icon_shape_label_square;
                break;
            case "squircle":
                textRes = R.string.icon_shape_label_squircle;
                break;
            case "rounded_square":
                textRes = R.string.icon_shape_label_rounded;
                break;
            default:
                textRes = R.string.icon_shape_label_default;
                break;
        }
        return res.getString(textRes);
    }

    /**
     * The selected engine: a custom engine with the stored id, else the built-in one, else
     * Google.
     */
    public static SearchEngine resolveSearchProvider(SearchEngineViewModel viewModel) {
        String id = String.valueOf(viewModel.selectedEngine.getValue());
        for (SiteFaviconInfo custom : CustomEntries.fromJson((String) viewModel.customEngines.getValue())) {
            SearchEngine engine = custom.toSiteInfo();
            if (id.equals(engine.id)) {
                return engine;
            }
        }
        SearchEngine builtIn = SearchEngines.findByName(id);
        return builtIn != null ? builtIn : SearchEngines.GOOGLE;
    }

    public static HomeMetadataRepository getConfigService() {
        return AppContainer.instance.get(HomeMetadataRepository.class);
    }

    /** Opens the notification shade through the status bar service; false when that fails. */
    public static boolean expandNotificationPanel(Context context) {
        Object service = context.getSystemService("statusbar");
        if (service == null) {
            return false;
        }
        try {
            Method expand = service.getClass().getMethod("expandNotificationsPanel");
            expand.setAccessible(true);
            expand.invoke(service);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** One flag per pixel of a size x size image: set where the pixel is more than half opaque. */
    public static boolean[] toBitMask(int[] pixels, int size) {
        boolean[] bits = new boolean[size * size];
        for (int i = 0; i < bits.length && i < pixels.length; i++) {
            bits[i] = (pixels[i] >>> 24) > 127;
        }
        return bits;
    }

    /** A copy of the rows with the one of the given key selected or cleared. */
    public static ArrayList updateItemFlag(ArrayList items, String key, boolean selected) {
        ArrayList result = new ArrayList(items.size());
        for (Object next : items) {
            ImageRequestKey item = (ImageRequestKey) next;
            if (item.key != null && item.key.equals(key) && item.selected != selected) {
                item = new ImageRequestKey(item.appInfo, item.key, item.packageName, item.label, item.user, selected);
            }
            result.add(item);
        }
        return result;
    }

    /**
     * One row per app label, selected where the app is locked. The rows shown now are replaced
     * as a whole; the adapter's differ matches old and new rows by key.
     */
    public static ArrayList buildAppList(ArrayList current, List apps) {
        ArrayList result = new ArrayList(apps.size());
        for (Object next : apps) {
            LauncherAppItem app = (LauncherAppItem) next;
            result.add(new ImageRequestKey(app, app.appKey, app.pkg, app.getDisplayLabel(), app.user, app.hidden));
        }
        return result;
    }

    public static void scheduleEntries(ArrayList records, Logger3 onSuccess, Logger3 onFailure) {
        // No caller tells what is scheduled for these purchase records; nothing is done.
    }

    public static void flushPending() {
        // No caller tells what is pending before a stack is deleted; nothing is done.
    }
}
