package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

// A load run off the calling thread. Kind 0: IconLoader's icon load for one cache key, whose
// shared state goes into the loader's pool. Kind 5: a settings load's request. Kind 6: MultiRoleHolder2's client, created once.
// Kind 10 carries StateHolder's list. Kind 7: a launched app's icon row, whose colour it takes
// in once worked out (accept) and writes back to the icon cache.
public final class LoadTask implements Callable, Consumer {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public String cacheKey;
    public int resolvedType;
    public int loadType;
    public Bitmap sharedIcon;
    public String[] resourceSegments;
    public AppInfo item;
    public String packName;
    public ShortcutRecord shortcutInfo;
    public AppsResult tint;
    public int shape;

    public LoadTask(int kind, Object owner) {
        this(kind, owner, null);
    }

    public LoadTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    public LoadTask(int mode, AppActionHandler handler, AppIconEntity entity, AppIconCache cache, ShapedIconDrawable icon,
            IconPackManager query, LauncherActivityInfo info) {
        this(7, entity, cache);
    }

    @Override
    public void accept(Object color) {
        AppIconEntity entity = (AppIconEntity) owner;
        entity.color = color == null ? 0 : (Integer) color;
        ((AppIconCache) arg).update(entity, null);
    }

    public LoadTask(IconLoader loader, String cacheKey, int resolvedType, int loadType, Bitmap sharedIcon,
            String[] resourceSegments, AppInfo item, String packName, ShortcutRecord shortcutInfo, AppsResult tint, int shape) {
        this.kind = 0;
        this.owner = loader;
        this.arg = item;
        this.cacheKey = cacheKey;
        this.resolvedType = resolvedType;
        this.loadType = loadType;
        this.sharedIcon = sharedIcon;
        this.resourceSegments = resourceSegments;
        this.item = item;
        this.packName = packName;
        this.shortcutInfo = shortcutInfo;
        this.tint = tint;
        this.shape = shape;
    }

    @Override
    public Object call() {
        if (kind == 10) {
            return arg;
        }
        if (kind == 5) {
            // The settings request goes out on the network worker (TaggedHolder3's settings load).
            com.google.firebase.crashlytics.internal.settings.SettingsController controller = (com.google.firebase.crashlytics.internal.settings.SettingsController) ((TaggedHolder3) owner).secondary;
            return controller.settingsSpiCall.invoke(controller.settingsRequest);
        }
        if (kind == 6) {
            MultiRoleHolder2 holder = (MultiRoleHolder2) owner;
            synchronized (holder) {
                if (holder.secondary == null) {
                    holder.secondary = ((ClientFactory) holder.primary).createClient(((Context) arg).getApplicationContext());
                }
                return holder.secondary;
            }
        }
        IconLoader loader = (IconLoader) owner;
        ShapedIconDrawable drawable = null;
        // An icon-pack or shared-pool icon wins; without one (or when the pack lacks it) the
        // icon comes from its source as a plain load.
        if (resourceSegments != null) {
            drawable = loader.drawFromResources(resourceSegments, item, (IconPackManager) loader.config);
        } else if (sharedIcon != null) {
            drawable = new ShapedIconDrawable(new BitmapDrawable(CoreApplication.instance.getResources(), sharedIcon), 0);
            drawable.setBackgroundColor(0);
        }
        if (drawable == null) {
            drawable = loader.draw(loadType, item, packName, shortcutInfo, shape);
        }
        if (drawable == null) {
            // Nothing to show: IconLoader.loadInternal gives its caller no icon either.
            return null;
        }
        if (drawable.state == null) {
            drawable = new ShapedIconDrawable(drawable, 0);
        }
        synchronized (loader) {
            ((TaggedHolder3) loader.primary).cacheReference(cacheKey, drawable.state);
        }
        return drawable.state;
    }
}
