package stats;

import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Remembers the icon settings as they stood when the settings view opened (update) and tells,
 * once it closes, whether icons must be redrawn or the icon cache dropped. Listeners (items with
 * a custom icon) are reset when the icons are redrawn.
 */
public class StatsManager {

    public interface Listener {
        void onReset();
    }

    public static final StatsManager instance = new StatsManager();

    public static StatsManager getInstance() {
        return instance;
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public String iconState;
    public String cacheState;

    public void init() {
        update();
    }

    public synchronized void update() {
        iconState = iconState();
        cacheState = cacheState();
    }

    public String cacheState() {
        UserSettings s = UserSettings.getInstance();
        return s.getIconSize() + "|" + s.getIconScale() + "|" + s.getSelectedIconPacks();
    }

    public String iconState() {
        UserSettings s = UserSettings.getInstance();
        return cacheState() + "|" + s.getIconShape() + "|" + s.getIconColor() + "|" + s.isIconMaterial()
                + "|" + s.isIconShadowVisible() + "|" + App.getInstance().isBadgeAllowed();
    }

    /** True once for each change of the icon settings; the listeners are reset on the main thread. */
    public synchronized boolean needsIconRefresh() {
        String now = iconState();
        if (now.equals(iconState)) return false;
        iconState = now;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) listener.onReset();
        });
        return true;
    }

    /** True once for each change of what the cached bitmaps are drawn from (size, scale, packs). */
    public synchronized boolean shouldClearCache() {
        String now = cacheState();
        if (now.equals(cacheState)) return false;
        cacheState = now;
        return true;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
