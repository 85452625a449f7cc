package com.lanravik.launcher.base;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import locator.ServiceLocator;
import nightmode.NightModeConfig;

import com.lanravik.launcher.greendao.gen.DaoMaster;
import com.lanravik.launcher.greendao.gen.DaoSession;

import unnamed.CoreApplication;

/**
 * The running application as the launcher's screens reach it: a context over the application
 * (CoreApplication.instance), its build checks, layout direction and night mode, the shared widget
 * host and manager, and the few app-wide flags the screens set. Callers of several versions reach
 * the same instance under several names (getInstance, get, i, o, getApp, getConfig, getBuildEnv,
 * getEnv, getBuildFlags) and the context as getContext, getAppContext and context.
 */
public class App extends ContextWrapper {
    /** The widget host id the launcher's widget hosts share. */
    public static final int APP_WIDGET_HOST_ID = 777;
    /** The file of the greenDAO tables (the Room tables are in launcher.db). */
    public static final String GREENDAO_DATABASE = "launcher_greendao.db";

    private static App instance;
    private static AppWidgetHost appWidgetHost;
    private static DaoSession daoSession;

    private volatile boolean badgeAllowed;
    /** When the app object was made (uptime). */
    private final long startTime = android.os.SystemClock.uptimeMillis();
    private volatile boolean homeKeyIgnored;
    private volatile String language;

    private App(Context base) {
        super(base);
    }

    /** The app; made over the application once it exists (not cached before that). */
    public static synchronized App getInstance() {
        if (instance == null) {
            if (CoreApplication.instance == null) {
                return new App(null);
            }
            instance = new App(CoreApplication.instance);
        }
        return instance;
    }

    public static App get() {
        return getInstance();
    }

    public static App i() {
        return getInstance();
    }

    public static App o() {
        return getInstance();
    }

    public static App p() {
        return getInstance();
    }

    public static App getApp() {
        return getInstance();
    }

    public static App getConfig() {
        return getInstance();
    }

    public static App getBuildEnv() {
        return getInstance();
    }

    public static App getEnv() {
        return getInstance();
    }

    public static App getBuildFlags() {
        return getInstance();
    }

    public static App getAppConfig() {
        return getInstance();
    }

    public static Context getContext() {
        return CoreApplication.instance;
    }

    public static AppWidgetManager getAppWidgetManager() {
        return AppWidgetManager.getInstance(CoreApplication.instance);
    }

    public static AppWidgetManager h() {
        return getAppWidgetManager();
    }

    /** The one widget host of the launcher's screens, made on first use. */
    public static synchronized AppWidgetHost getAppWidgetHost() {
        if (appWidgetHost == null) {
            appWidgetHost = new AppWidgetHost(CoreApplication.instance, APP_WIDGET_HOST_ID);
        }
        return appWidgetHost;
    }

    public static AppWidgetHost m() {
        return getAppWidgetHost();
    }

    /**
     * The greenDAO session over the app's own tables (Bing images, merged names, widget card
     * layouts), opened on first use.
     */
    public DaoSession getDaoSession() {
        synchronized (App.class) {
            if (daoSession == null) {
                daoSession = DaoMaster.newDevSession(CoreApplication.instance, GREENDAO_DATABASE);
            }
            return daoSession;
        }
    }

    /**
     * DnaDatabase's migrations made the home tables again: entities the session cached (card
     * layouts, merged names of those items) are dropped so they are read anew.
     */
    public void onSchemaChanged() {
        synchronized (App.class) {
            if (daoSession != null) {
                daoSession.clear();
            }
        }
    }

    // build

    /** The application context is set (App made before it has none). */
    public boolean isReady() {
        return getBaseContext() != null;
    }

    /** The measurement SDK starts (LauncherTask's deferred analytics start). */
    public void initSdks() {
        new unnamed.LauncherTask(6).run();
    }

    /** The home's services wait during the first 20 s after the app started. */
    public boolean shouldDelayServices() {
        return android.os.SystemClock.uptimeMillis() - startTime < 20000;
    }

    /** The consent dialog is needed until the privacy terms are agreed. */
    public boolean needsPrivacyConsent() {
        return !com.lanravik.launcher.dna.user.AppSettings.getInstance().isPrivacyAgreed();
    }

    /** The system's night mode as the dark mode feature keeps it. */
    public void setNightMode(boolean night) {
        ServiceLocator.getInstance().getFeature(DarkModeFeature.class).setUiModeNight(night);
    }

    /** The dna home has started (it registered its pages' keeper). */
    public boolean isHomeLaunched() {
        return screen.ScreenManager.getInstance().launcher != null;
    }

    public boolean isDebug() {
        return CoreApplication.instance.isDebug();
    }

    public boolean a() {
        return isDebug();
    }

    public boolean isDebugMode() {
        return CoreApplication.instance.isDebugMode();
    }

    public boolean isDebugBuild() {
        return CoreApplication.instance.isDebugBuild();
    }

    /** Debug-mode items start with rank -1, so one never placed shows up (setRank refuses -1). */
    public boolean isRankUnset() {
        return isDebugMode();
    }

    public boolean isRelease() {
        return CoreApplication.instance.isRelease();
    }

    // layout direction and night mode

    public boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean isLtr() {
        return !isRtl();
    }

    public boolean isLeftToRight() {
        return !isRtl();
    }

    public boolean isNightMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Flips dark mode by hand, as the settings' dark switch does: the stored night flag becomes the
     * opposite of the current UI mode, the automatic rule is turned off, and the mode is applied.
     */
    public void switchNightMode(Context context) {
        DarkModeFeature feature = ServiceLocator.getInstance().getFeature(DarkModeFeature.class);
        NightModeConfig config = feature.getNightModeConfig();
        boolean night = !feature.isUiModeNight(context);
        config.setNightMode(night);
        config.setAutoMode(false);
        feature.setUiModeNight(night);
        feature.checkoutNightMode2(context);
    }

    // app-wide flags

    public boolean isBadgeAllowed() {
        return badgeAllowed;
    }

    public void setBadgeAllowed(boolean allowed) {
        badgeAllowed = allowed;
    }

    /** While set, the home watcher drops the system's home-key broadcasts. */
    public boolean isHomeKeyIgnored() {
        return homeKeyIgnored;
    }

    public void setHomeKeyIgnored(boolean ignored) {
        homeKeyIgnored = ignored;
    }

    /** The display language the labels were built in; the system's until a change is recorded. */
    public String getLanguage() {
        String current = language;
        return TextUtils.isEmpty(current) ? Locale.getDefault().getDisplayLanguage() : current;
    }

    public String language() {
        return getLanguage();
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
