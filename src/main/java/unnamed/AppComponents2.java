package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launcher's component holder, by kind.
 * <ul>
 * <li>kind 0, AppComponents.components: the service container (looked up by class under the
 * names container, services, registry, value and serviceContainer, all the same object), the app
 * library index (appLibrary, also read as indexHolder and libraryAdapter), the item caches, the
 * JSON converter, the settings registry and the display config the activity keeps current.</li>
 * <li>kind 1, AppListManager's app registry: the launchable activities seen through LauncherApps,
 * the listeners told about them, and the icon cache with its loaded flag and waiting
 * listeners.</li>
 * <li>kind 3, a product card's view binding: root (also card), checker view (also checkMark),
 * cost, discount, sku container (also content), subtitle and title views.</li>
 * </ul>
 * Service lookups of every kind go to the service container.
 */
public final class AppComponents2 extends ServiceRegistry {
    public final int kind;

    // ---- service container (kind 0) ----
    public ServiceContainer serviceContainer;
    public Object settings = SettingsRegistry.instance;
    public Object appLibrary;
    public Object entries;
    public Object cache;
    public Object handlers;
    /** Views attached while the launcher theme may change (a ListenerRegistry over a WeakHashMap). */
    public Object themeRegistry;
    public JsonCodec jsonCodec;

    // ---- app registry (kind 1) ----
    public final LauncherApps launcherApps;
    public final Object launchableActivities = new ConcurrentHashMap();
    public final Object listeners = new HashSet();
    public final Object pendingListeners = new CopyOnWriteArrayList();
    public final Object iconCache = new HashMap();
    public final Object loaded = new AtomicBoolean(false);

    // ---- product card binding (kind 3) ----
    public final View root;
    public final View card;
    public final View checkerView;
    public final View checkMark;
    public final View costView;
    public final View discountView;
    public final View skuContainer;
    public final View content;
    public final View subTitleView;
    public final View titleView;

    public AppComponents2() {
        this(0, null);
    }

    public AppComponents2(LauncherApps launcherApps) {
        this(1, launcherApps);
    }

    private AppComponents2(int kind, LauncherApps launcherApps) {
        this.kind = kind;
        this.launcherApps = launcherApps;
        ServiceContainer shared = new ServiceContainer();
        this.serviceContainer = shared;
        this.root = null;
        this.card = null;
        this.checkerView = null;
        this.checkMark = null;
        this.costView = null;
        this.discountView = null;
        this.skuContainer = null;
        this.content = null;
        this.subTitleView = null;
        this.titleView = null;
    }

    public AppComponents2(View root, View checkerView, View costView, View discountView, View skuContainer,
            View subTitleView, View titleView, int kind) {
        this.kind = kind;
        this.launcherApps = null;
        this.root = root;
        this.card = root;
        this.checkerView = checkerView;
        this.checkMark = checkerView;
        this.costView = costView;
        this.discountView = discountView;
        this.skuContainer = skuContainer;
        this.content = skuContainer;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    /** The one instance of the service of this class, from the service container. */
    @Override
    public <T> T get(Class<T> type) {
        ServiceContainer target = this.serviceContainer;
        if (target == null) {
            synchronized (this) {
                if (this.serviceContainer == null) {
                    this.serviceContainer = new ServiceContainer();
                }
                target = this.serviceContainer;
            }
        }
        return target.get(type);
    }

    public ServiceContainer services() {
        return this.serviceContainer;
    }

    public synchronized JsonCodec json() {
        if (this.jsonCodec == null) {
            this.jsonCodec = new JsonCodec();
        }
        return this.jsonCodec;
    }

    public JsonCodec getJsonConverter() {
        return json();
    }

    /** Kind 1: puts the icon of each of the package's activities for user into iconCache, by component; returns the activities. */
    public List<LauncherActivityInfo> loadIcon(String packageName, UserHandle user) {
        List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, user);
        for (LauncherActivityInfo info : activities) {
            ((java.util.Map) iconCache).put(info.getComponentName(), info.getBadgedIcon(0));
        }
        return activities;
    }

    /** Index letters are drawn white unless the wallpaper asks for dark text. */
    public boolean useWhiteText() {
        return !new ThemeResolver().isDarkText(com.lanravik.launcher.one.home.DnaLauncherApp.instance);
    }

    /** Side lists put their index on the left in right-to-left locales. */
    public boolean prefersLeftSide() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
