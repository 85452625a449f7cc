/*
 * Carries out launcher setting changes on the host. A grid change becomes a span passed to the
 * workspace, and an icon pack change prunes cached keys, runs a pooled update for the recorded
 * pack and reloads the apps. Bar settings show or hide the system bars, and dot settings are reset
 * or badge counts sent again. The inherited contextHolder is cast at each use to the activity or
 * window type the method needs. The three Object fields come from init or the four-argument
 * constructor and are cast back where read.
 */
package unnamed;


import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lanravik.launcher.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class EffectRouter extends ViewDelegate {
    public Object primary;
    public Object cache;
    public Object session;
    /**
     * Read only by init: 0 creates the MultiTaskRunnable and any other value does nothing. The
     * four-argument constructor sets 1.
     */
    public final int mode;

    private void clearPending() {
    }

    private void releasePending() {
    }

    @Override
    public final void init() {
        switch (this.mode) {
            case 0:
                this.primary = new MultiTaskRunnable(28, this);
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds the home span from the grid setting and hands it, together with str, to the
     * workspace's setting-key listener (bindDockModel).
     */
    public void onRowChanged(ClassicSettings classicSettings, String str) {
        ApkSigningBlockVerifier.dispatchStringEventIfEnabled("主页行列已变化");
        LazySettingHolder lazyConfig = classicSettings.gridSize;
        // Both values come from the same lazy config and are unboxed, so a null setting value
        // throws here. The columns (primary) are passed before the rows (secondary).
        GuidePosition viewSpan = new GuidePosition(((Integer) ((CachedResourceValue) ((TaggedHolder3) lazyConfig.get()).primary).getValue()).intValue(), ((Integer) ((CachedResourceValue) ((TaggedHolder3) lazyConfig.get()).secondary).getValue()).intValue(), 7);
        // str goes into primary and the span into secondary of a holder made fresh for each
        // change.
        TaggedHolder3 multiModeHandler = new TaggedHolder3(11, false);
        multiModeHandler.primary = str;
        multiModeHandler.secondary = viewSpan;
        ((BaseLauncherActivity) this.contextHolder).getWorkspace().bindDockModel(multiModeHandler);
    }

    /**
     * Clears the cached and stored data for the recorded pack, if there is one, then always
     * reloads the app list. equals notes whether the new name is the themed-icon config string.
     */
    public void applyIconPack(String iconPackPkgName) {
        WindowHost windowHost = (WindowHost) this.contextHolder;
        BaseActivity baseActivity = (BaseActivity) windowHost;
        baseActivity.getClass();
        boolean equals = TextUtils.equals(iconPackPkgName, baseActivity.getString(R.string.config_themed_icon));
        AppComponents2 appComponents2 = AppComponents.components;
        IconPackManager iconPackSettings = appComponents2.serviceContainer.getService(IconPackManager.class);
        appComponents2.serviceContainer.getService(LauncherPreferences.class).getClass();
        int themeColor = LauncherPreferences.getThemeColor();
        BaseLauncherActivity launcherActivity = (BaseLauncherActivity) windowHost;
        launcherActivity.getWorkspace().isDockSlotEmpty(themeColor);
        ThreadUtils.runOnMainThread(new SettingsRunnable(this, 0));
        String appliedIconPackPkg = iconPackSettings.getAppliedIconPackPkg(true);
        // TextUtils.isEmpty is true for null as well as for an empty string, so with no recorded
        // pack all pruning is skipped.
        if (!TextUtils.isEmpty(appliedIconPackPkg)) {
            IconLoader iconLoader = PoolHolder2.POOL;
            iconLoader.getClass();
            if (!TextUtils.isEmpty(appliedIconPackPkg)) {
                // Touches the icon cache before its maps are pruned.
                if (!TextUtils.isEmpty(appliedIconPackPkg)) {
                    // For pack "a.b" the prefix is "a.b|". removeIf on each map's live key set
                    // drops the entries the filter accepts from the map itself.
                    String keyPrefix = appliedIconPackPkg + "|";
                    ((AbstractMap) IconCache2.resolvedRequests).keySet().removeIf(new ComponentFilter(keyPrefix, 3));
                    ((AbstractMap) IconCache2.pendingLoads).keySet().removeIf(new ComponentFilter(keyPrefix, 4));
                }
                // The loader's resource store (IconLoader type 2 keeps the ShortcutDao in metadata).
                ResourceDao daoImpl = ((ShortcutDao) iconLoader.metadata).dao;
                RoomDatabase database = daoImpl.database;
                // Checked before a statement is acquired, so a failure here leaves the pool
                // untouched.
                database.assertNotMainThread();
                // "DELETE FROM resources WHERE icon_pack_pkg = ?"
                SqlQueryProvider statementPool = daoImpl.statementMode3;
                SqlStatement statement = statementPool.acquire();
                if (appliedIconPackPkg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, appliedIconPackPkg);
                }
                // endTransaction runs even if executeUpdate throws, and in that case the
                // transaction is never marked successful. The statement returns to the pool
                // whatever happens.
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdate();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
            }
            baseActivity.getClass();
            // Compared against the new name, not the recorded one.
            if (TextUtils.equals(iconPackPkgName, baseActivity.getString(R.string.config_applied_icon_pack_pkg))) {
                ShortcutDao themeGroupDao = (ShortcutDao) DaoBase.obtain(ShortcutDao.class, true);
                DaoBase.submit(new DispatchRunnable3(7, themeGroupDao, appliedIconPackPkg));
            }
        }
        ((AppManager) launcherActivity.getLauncherModel().appManager).loadAppsInto(launcherActivity.getWorkspace().getAppsResult(), iconPackSettings.getThemedIcon(true), !equals);
    }

    /**
     * True needs motion effects on, blur support and a device profile not marked low-RAM. The
     * setting is unboxed first, so a null value throws before the other checks run.
     */
    public boolean canUseBlur(LauncherPrefs preferences) {
        boolean booleanValue = ((Boolean) preferences.motionEffects.getValue()).booleanValue();
        WindowHost windowHost = (WindowHost) this.contextHolder;
        if (!booleanValue || !BackgroundBlurCompat.isBlurSupported() || DeviceProfile.obtain((BaseActivity) windowHost, false).isLowRamDevice) {
            return false;
        }
        return true;
    }

    /** The bar settings are applied when the host is created, as after each page rebuild. */
    public void onHostCreate() {
        applyDefault();
        applyOther();
    }

    /** The status bar setting changed (ActionCallback 13, on the main thread). */
    public void applyDefault() {
        DeviceSettings settings = ((ServiceRegistry2) AppContainer.instance).get(DeviceSettings.class);
        // The reloaded value is unboxed into applyBar's boolean, so a null setting throws
        // NullPointerException. The navigation path does the same with flag 2.
        applyBar((Boolean) settings.statusBarVisible.reloadValue(), 1, WindowInsetsCompat.Type.statusBars());
    }

    /** The navigation bar setting changed (ActionCallback 14, on the main thread). */
    public void applyOther() {
        DeviceSettings settings = ((ServiceRegistry2) AppContainer.instance).get(DeviceSettings.class);
        applyBar((Boolean) settings.navigationBarVisible.reloadValue(), 2, WindowInsetsCompat.Type.navigationBars());
    }

    /** A hidden bar gets the flag window containers set (ThemePackageUtils); a visible one is shown. */
    private void applyBar(boolean visible, int flag, int type) {
        Activity activity = (Activity) this.contextHolder;
        View decor = activity.getWindow().getDecorView();
        // type is used only to show the bar; hiding passes just the decor view and flag.
        if (visible) {
            new WindowInsetsControllerCompat(activity.getWindow(), decor).show(type);
        } else {
            ThemePackageUtils.applyWindowInsetsFlags(decor, flag);
        }
    }

    /**
     * Badge counts are sent again only when a CacheEntry was given; otherwise only the four
     * settings are reset.
     */
    public void resetDots(NotificationDotSettings dotSettings) {
        dotSettings.dotEnabled.reset();
        dotSettings.dotStyle.reset();
        dotSettings.dotColor.reset();
        dotSettings.dotHomeOnly.reset();
        CacheEntry cacheEntry = (CacheEntry) this.cache;
        if (cacheEntry != null) {
            BadgeStore badgeStore = BadgeStore.instance;
            // Re-apply every stored badge count.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) badgeStore.counts.entrySet()) {
                String key = (String) entry.getKey();
                badgeStore.dispatchBadge((Integer) entry.getValue(), key);
            }
        }
    }

    /**
     * Posts DeferredAction variant 1 when dots are enabled and variant 2 otherwise. A null session
     * throws NullPointerException at getClass, before anything is posted.
     */
    public void refreshDot() {
        boolean booleanValue = ((Boolean) AppComponents.components.serviceContainer.getService(NotificationDotSettings.class).dotEnabled.getValue()).booleanValue();
        SystemBroadcastComponent sessionHolder = (SystemBroadcastComponent) this.session;
        if (booleanValue) {
            sessionHolder.getClass();
            ThreadUtils.runOnMainThread(new DeferredAction(sessionHolder, 1));
            return;
        }
        sessionHolder.getClass();
        ThreadUtils.runOnMainThread(new DeferredAction(sessionHolder, 2));
    }

    public EffectRouter(WindowHost windowHost, int mode) {
        // init runs inside the superclass constructor, before mode is set, so it sees mode 0.
        super(windowHost);
        this.mode = mode;
    }

    /**
     * primary is assigned after super returns, so it holds the AppListManager even if init set it
     * during construction.
     */
    public EffectRouter(BaseActivity baseActivity, AppListManager appListManager, CacheEntry cacheEntry, SystemBroadcastComponent sessionHolder) {
        super((WindowHost) baseActivity);
        this.mode = 1;
        this.primary = appListManager;
        this.cache = cacheEntry;
        this.session = sessionHolder;
    }

    public static void refreshLauncherItems(EffectRouter effectRouter) {
        // Refreshes the items of types 2000 and 40001 from the page's factory. Null slots in the
        // list are skipped.
        for (Deletable draggableItem : (ArrayList<Deletable>) ((BaseLauncherActivity) ((WindowHost) effectRouter.contextHolder)).getWorkspace().getLauncherItemFactory().getItemsByType(2000, 40001)) {
            if (draggableItem != null) {
                draggableItem.refreshState();
            }
        }
    }
}
