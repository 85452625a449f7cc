package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.util.HashMap;

/**
 * The search engines' icon cache, built once per process by SearchEngineSettings: bitmaps in
 * memory by engine id, their PNG copies in iconDir, and the loads in flight with the listeners
 * waiting on each (requests). A load runs as DispatchRunnable kind 21 and hands its result to
 * BackgroundTask kind 20 on the main thread, which caches it and tells the listeners.
 */
public final class ServiceLocator {
    public static ServiceLocator instance;

    public Object memoryCache;
    public Object requests;
    public File iconDir;
    public Object loader;
    public Object decoder;
    /** The measurement service context a logged "auto" event goes to (TaskRunner2's default). */
    public Object service;
    public Object firstTransform;
    public Object secondTransform;

    /** The icon of an engine: from memory, else from its file on disk (kept in memory after). */
    public Bitmap getCachedIcon(String id) {
        LruCache cache = (LruCache) this.memoryCache;
        Bitmap bitmap = (Bitmap) cache.get(id);
        if (bitmap == null) {
            File file = fileFor(id);
            if (file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    cache.put(id, bitmap);
                }
            }
        }
        return bitmap;
    }

    /** The PNG file of one engine's icon; characters unfit for a file name become '_'. */
    public File fileFor(String name) {
        return new File(this.iconDir, name.replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
    }

    /** Forgets an engine's icon, in memory and on disk, so the next fetch loads it afresh. */
    public void remove(String id) {
        ((LruCache) this.memoryCache).remove(id);
        File file = fileFor(id);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Starts loading the engine's icon, or joins the load already running for it. Engines
     * without an icon address load nothing.
     */
    public void fetchIcon(SearchEngine engine, EngineIconListener listener) {
        if (engine.iconUrl == null || engine.iconUrl.isEmpty()) {
            return;
        }
        HashMap map = (HashMap) this.requests;
        EngineIconEntry entry = (EngineIconEntry) map.get(engine.id);
        if (entry != null) {
            if (!entry.listeners.contains(listener)) {
                entry.listeners.add(listener);
            }
            return;
        }
        entry = new EngineIconEntry(engine.iconUrl);
        entry.listeners.add(listener);
        map.put(engine.id, entry);
        ThreadUtils.execute(new DispatchRunnable(this, engine, entry, 21));
    }
}
