package appicons;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.launcher.base.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appkey.AppKeyUtil;
import callback.ActionCallback;
import executor.AsyncExecutor;
import util.BitmapUtils;

/**
 * The home items' app icons, keyed by app key. An icon is drawn from its LauncherActivityInfo on a
 * worker thread and handed to the pending ImageLoadCallbacks of that key on the main thread; it is
 * then kept by the callback's strategy: PERSIST icons stay until removed or reloaded, TIMER_CLEAR
 * icons until the timed clear (clear(TIMER_CLEAR), flush) drops them. A callback unregistered
 * (cancel / cancelLoad / unregister) before its icon is ready is not told.
 */
public final class IconCache {
    private static final IconCache INSTANCE = new IconCache();

    private final Map<String, Bitmap> persistent = new HashMap<>();
    private final Map<String, Bitmap> timed = new HashMap<>();
    private final Map<String, List<ImageLoadCallback>> pending = new HashMap<>();
    /** Where each key's icon came from, so that a reload can draw it again. */
    private final Map<String, LauncherActivityInfo> sources = new HashMap<>();
    /** Keys whose icon is being drawn. */
    private final Set<String> loading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Views showing icons of the cache; the timed clear asks them first. */
    private final List<iconcache.IconCacheClient> clients = new ArrayList<>();

    private IconCache() {
    }

    public static IconCache getInstance() {
        return INSTANCE;
    }

    /** The cached icon of the key, or null when it is not loaded. */
    public synchronized Bitmap getIcon(String key) {
        Bitmap bitmap = persistent.get(key);
        return bitmap != null ? bitmap : timed.get(key);
    }

    public void loadIcon(String key, LauncherActivityInfo info, ImageLoadCallback callback) {
        load(key, info, callback);
    }

    /**
     * Hands the key's icon to the callback: at once when it is cached, else once it is drawn.
     * Several callbacks waiting for one key share one draw.
     */
    public void load(final String key, final LauncherActivityInfo info, ImageLoadCallback callback) {
        if (key == null || callback == null) {
            return;
        }
        Bitmap cached = getIcon(key);
        if (cached != null) {
            callback.onLoaded(true, cached);
            return;
        }
        if (info == null) {
            return;
        }
        final int size;
        final CacheStrategy strategy;
        synchronized (this) {
            sources.put(key, info);
            register(key, callback);
            if (!loading.add(key)) {
                return;
            }
            size = callback.getSize();
            strategy = callback.getStrategy();
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = render(info, size);
                synchronized (IconCache.this) {
                    loading.remove(key);
                    if (bitmap != null) {
                        (strategy == CacheStrategy.TIMER_CLEAR ? timed : persistent).put(key, bitmap);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(key, bitmap);
                    }
                });
            }
        });
    }

    /** Adds a callback that waits for the key's icon. */
    public synchronized void register(String key, ImageLoadCallback callback) {
        List<ImageLoadCallback> waiting = pending.get(key);
        if (waiting == null) {
            waiting = new ArrayList<>();
            pending.put(key, waiting);
        }
        if (!waiting.contains(callback)) {
            waiting.add(callback);
        }
    }

    /** Stops a callback from being told of the key's icon. */
    public synchronized void unregister(String key, ImageLoadCallback callback) {
        List<ImageLoadCallback> waiting = pending.get(key);
        if (waiting != null) {
            waiting.remove(callback);
        }
    }

    /** Drops the key's icon, so that the next load draws it again (a changed custom icon). */
    public synchronized void remove(String key) {
        persistent.remove(key);
        timed.remove(key);
    }

    /** Drops the icons kept with the given strategy. */
    public synchronized void clear(CacheStrategy strategy) {
        (strategy == CacheStrategy.TIMER_CLEAR ? timed : persistent).clear();
    }

    /**
     * Drops the timed icons once the home has been shown; while clients hold icons they are asked
     * to let go instead, and each schedules its own clear.
     */
    public void flush() {
        List<iconcache.IconCacheClient> holding;
        synchronized (this) {
            holding = new ArrayList<>(clients);
        }
        if (holding.isEmpty()) {
            clear(CacheStrategy.TIMER_CLEAR);
        }
        for (iconcache.IconCacheClient client : holding) {
            client.onClearRequested();
        }
    }

    public synchronized void addClient(iconcache.IconCacheClient client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    public synchronized void removeClient(iconcache.IconCacheClient client) {
        clients.remove(client);
    }

    public synchronized void clearCache() {
        persistent.clear();
        timed.clear();
    }

    /** Draws the icons of every launchable activity of the device's profiles ahead of their use. */
    public void preload() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Context context = App.getContext();
                LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
                UserManager userManager = context.getSystemService(UserManager.class);
                if (launcherApps == null || userManager == null) {
                    return;
                }
                for (UserHandle user : userManager.getUserProfiles()) {
                    for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                        String key = AppKeyUtil.getAppKey(info);
                        synchronized (IconCache.this) {
                            sources.put(key, info);
                            if (persistent.containsKey(key)) {
                                continue;
                            }
                        }
                        Bitmap bitmap = render(info, 0);
                        if (bitmap != null) {
                            synchronized (IconCache.this) {
                                persistent.put(key, bitmap);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Draws every known icon again (after the icon pack or the icon settings changed) and then
     * runs the callback, if any. Runs on the caller's thread.
     */
    public void reload(ActionCallback callback) {
        Map<String, LauncherActivityInfo> known;
        synchronized (this) {
            known = new HashMap<>(sources);
        }
        for (Map.Entry<String, LauncherActivityInfo> entry : known.entrySet()) {
            Bitmap bitmap = render(entry.getValue(), 0);
            synchronized (this) {
                timed.remove(entry.getKey());
                if (bitmap != null) {
                    persistent.put(entry.getKey(), bitmap);
                } else {
                    persistent.remove(entry.getKey());
                }
            }
        }
        if (callback != null) {
            callback.onAction();
        }
    }

    public void reloadAll() {
        reload(null);
    }

    private void deliver(String key, Bitmap bitmap) {
        List<ImageLoadCallback> waiting;
        synchronized (this) {
            waiting = pending.remove(key);
        }
        if (waiting == null) {
            return;
        }
        for (ImageLoadCallback callback : waiting) {
            callback.onLoaded(false, bitmap);
        }
    }

    /** The activity's icon as a bitmap, size x size px, or at its own size when size is 0. */
    private static Bitmap render(LauncherActivityInfo info, int size) {
        Drawable drawable;
        try {
            drawable = info.getIcon(0);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        if (size <= 0) {
            return BitmapUtils.drawableToBitmap(drawable);
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }
}
