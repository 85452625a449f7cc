package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The shared state of the wallpaper glass effects: the effects drawn over the wallpaper register
 * here, and the activity showing them attaches while it is resumed. While one is resumed the
 * effects are redrawn whenever the wallpaper is refreshed or applied.
 */
public final class WallpaperState {
    public static final Object LOCK = new Object();
    public static volatile boolean resumed;
    private static final ArrayList<WeakReference<IconBackground>> effects = new ArrayList<>();
    private static WeakReference<Activity> attached;

    private WallpaperState() {
    }

    public static void register(IconBackground effect) {
        if (effect == null) {
            return;
        }
        synchronized (LOCK) {
            for (WeakReference<IconBackground> ref : effects) {
                if (ref.get() == effect) {
                    return;
                }
            }
            effects.add(new WeakReference<>(effect));
        }
    }

    /** The activity is resumed and shows the effects. */
    public static void attach(Activity activity) {
        synchronized (LOCK) {
            attached = new WeakReference<>(activity);
            resumed = true;
            dispatchUpdate();
        }
    }

    /** The attached activity paused; the caller has cleared the flag under the lock. */
    public static void release() {
        synchronized (LOCK) {
            resumed = false;
            dispatchUpdate();
        }
    }

    /** Redraws every live effect while an activity is resumed; drops the collected ones. */
    public static void dispatchUpdate() {
        ArrayList<IconBackground> live = new ArrayList<>();
        synchronized (LOCK) {
            Iterator<WeakReference<IconBackground>> it = effects.iterator();
            while (it.hasNext()) {
                IconBackground effect = it.next().get();
                if (effect == null) {
                    it.remove();
                } else {
                    live.add(effect);
                }
            }
            if (!resumed) {
                return;
            }
        }
        ThreadUtils.runOnMain(() -> {
            for (IconBackground effect : live) {
                effect.invalidateSelf();
            }
        });
    }

    /** True while an activity that shows the effects is resumed. */
    public static boolean isEnabled(Context context) {
        synchronized (LOCK) {
            Activity activity = attached == null ? null : attached.get();
            return resumed && activity != null && !activity.isFinishing();
        }
    }
}
