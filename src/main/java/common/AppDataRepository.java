package common;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanravik.launcher.dna.model.data.ItemDataCallback;
import com.lanravik.launcher.dna.model.data.ResultCallback;
import com.lanravik.launcher.home.IconPackDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import executor.AsyncExecutor;
import result.DelResult;
import unnamed.CoreApplication;
import unnamed.DrawableLoader;

/**
 * The installed icon packs by package name: the apps that answer one of the icon-pack theme
 * intents. A pack's appfilter and resources are read by the launcher's icon pack loader
 * (unnamed.IconPack) when first asked for; scans and loads block, so callers run them off the
 * main thread.
 */
public class AppDataRepository {
    /** The intent actions icon-pack apps declare their theme activity with. */
    public static final String[] ICON_PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.gau.go.launcherex.theme"};

    private static volatile AppDataRepository instance;

    public static AppDataRepository getInstance() {
        if (instance == null) {
            synchronized (AppDataRepository.class) {
                if (instance == null) {
                    instance = new AppDataRepository();
                }
            }
        }
        return instance;
    }

    private final HashMap<String, IconPack> iconPacks = new HashMap<>();
    private boolean scanned;

    /** Starts the first scan in the background, so the pickers find the packs ready. */
    public void init() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                scan(false);
            }
        });
    }

    public void loadAsync(final ItemDataCallback callback) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                load(callback);
            }
        });
    }

    /**
     * Scans the installed packs again and drops what was read from them, so an updated pack is
     * read anew; then tells the callback.
     */
    public void load(ItemDataCallback callback) {
        scan(true);
        if (callback != null) {
            callback.onLoaded();
        }
    }

    /** Drops the packs that were uninstalled (and adds new ones), then tells the callback. */
    public void checkIconPack(ResultCallback callback) {
        scan(false);
        if (callback != null) {
            callback.onResult();
        }
    }

    /** A copy of the installed packs by package name; the first call scans them. */
    public synchronized HashMap<String, IconPack> getIconPacks() {
        if (!scanned) {
            scan(false);
        }
        return new HashMap<>(iconPacks);
    }

    /**
     * The icon each pack maps the flattened component to: one pair (pack name, Bitmap) per pack
     * that has one.
     */
    public List<DelResult> getIconsFor(String component) {
        List<DelResult> result = new ArrayList<>();
        ComponentName cn = TextUtils.isEmpty(component) ? null : ComponentName.unflattenFromString(component);
        if (cn == null) {
            return result;
        }
        for (IconPack pack : getIconPacks().values()) {
            if (!pack.load()) {
                continue;
            }
            Bitmap icon = pack.source.getIconForComponent(cn, null, false);
            if (icon != null) {
                result.add(new DelResult<>(pack.name, icon));
            }
        }
        return result;
    }

    /** Reads the installed packs; keeps the packs already read unless reload is set. */
    public synchronized void scan(boolean reload) {
        PackageManager pm = CoreApplication.instance.getPackageManager();
        HashMap<String, IconPack> found = new HashMap<>();
        for (String action : ICON_PACK_ACTIONS) {
            List<ResolveInfo> infos = pm.queryIntentActivities(new Intent(action), 0);
            for (ResolveInfo info : infos) {
                if (info.activityInfo == null) {
                    continue;
                }
                String packageName = info.activityInfo.packageName;
                if (found.containsKey(packageName)) {
                    continue;
                }
                IconPack pack = reload ? null : iconPacks.get(packageName);
                if (pack == null) {
                    CharSequence label = info.loadLabel(pm);
                    pack = new IconPack(packageName, label == null ? packageName : label.toString());
                }
                found.put(packageName, pack);
            }
        }
        iconPacks.clear();
        iconPacks.putAll(found);
        scanned = true;
    }

    /** One installed icon pack: its package, its label and the loader that reads it. */
    public static class IconPack {
        public final String packageName;
        public final String name;
        public final unnamed.IconPack source;

        private ArrayList<IconPackDetails.IconEntry> entries;

        public IconPack(String packageName, String name) {
            this.packageName = packageName;
            this.name = name;
            this.source = new unnamed.IconPack(packageName);
            this.source.name = name;
        }

        /** Reads the pack's appfilter and resources once; false when they can't be read. */
        public boolean load() {
            return source.loadSafely();
        }

        /**
         * Every icon name the pack offers (its appfilter drawables and drawable resources); empty
         * while the pack is not read yet (the loader reads it off the main thread only).
         */
        public synchronized List<IconPackDetails.IconEntry> getEntries() {
            if (!load()) {
                return new ArrayList<>();
            }
            if (entries == null) {
                ArrayList<IconPackDetails.IconEntry> list = new ArrayList<>();
                for (Object o : source.searchIcons("")) {
                    IconPackDetails.IconEntry entry = new IconPackDetails.IconEntry();
                    entry.name = ((unnamed.IconEntry) o).name;
                    list.add(entry);
                }
                entries = list;
            }
            return entries;
        }

        /** The pack's resource id of the named icon (drawable, else mipmap); 0 when it has none. */
        public int findIconId(String iconName) {
            if (source.resources == null || TextUtils.isEmpty(iconName)) {
                return 0;
            }
            int id = source.resources.getIdentifier(iconName, "drawable", packageName);
            if (id <= 0) {
                id = source.resources.getIdentifier(iconName, "mipmap", packageName);
            }
            return Math.max(id, 0);
        }

        /** The pack's drawable of a resource id findIconId gave; null when it can't be read. */
        public Drawable getDrawable(int id) {
            if (source.resources == null || id <= 0) {
                return null;
            }
            try {
                return DrawableLoader.getDrawable(source.resources, id, null);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
