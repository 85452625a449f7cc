/*
 * Builds the initial icon-shape state from the icon pack settings at construction, then collects
 * changed setting keys from two callbacks into one lock-guarded set. flushPending drains that set
 * into a single background task per flush. The volatile resumed flag gates flushing: onPause and
 * onDestroy clear it, and onResume sets it and drains whatever queued meanwhile. Configuration
 * changes skip the queue and pass the masked ui mode straight to a receiver reached through
 * configController. onCreate registers themeListener, which onDestroy unregisters.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The launcher's settings-change pipeline (LauncherModel.handler/settingsController): changed
 * setting keys (the in-app broadcast, or onConfigChanged) are queued and handed to DeferredTask 2,
 * which applies them through the EffectRouter, only while resumed; keys arriving while paused wait
 * in pendingRoutes until onResume. Also opens the settings screen.
 */
public final class LauncherSettingsController implements LifecycleListener, PreferenceListener, ConfigHandler {

    public final BaseActivity activity;
    public final EffectRouter controller;

    /**
     * Guards every read and write of pendingRoutes.
     */
    public final Object lock = new Object();

    /**
     * A set, so a key changed twice before a flush is queued and applied once.
     */
    public final HashSet pendingRoutes;
    public final DispatchingReceiver themeListener;
    /**
     * Volatile so that a value written by a lifecycle callback is seen by a preference callback
     * that reads it outside the lock.
     */
    public volatile boolean resumed;

    public LauncherSettingsController(BaseActivity launcherSettingsActivity, EffectRouter customIconShapeController) {
        this.activity = launcherSettingsActivity;
        this.controller = customIconShapeController;
        this.configController = new TaggedWrapper2(launcherSettingsActivity);
        IconPackManager iconPackSettings = AppComponents.components.serviceContainer.getService(IconPackManager.class);
        CachedResourceValue shapesPref = iconPackSettings.customIconShapesJson;
        Object shapesValue = shapesPref.getValue();
        // When a pref holds null, its default value is used instead; every pref read in this
        // constructor uses the same fallback.
        ArrayList shapeModelsFromJson = ShapeModel.listFromJson((String) (shapesValue == null ? shapesPref.getDefaultValue() : shapesValue));
        CachedResourceValue selectedPref = iconPackSettings.selectedCustomIconShapeId;
        Object selectedValue = selectedPref.getValue();
        ShapeModel findShapeById = IconPackManager.findShapeById((String) (selectedValue == null ? selectedPref.getDefaultValue() : selectedValue), shapeModelsFromJson);
        // If the selected id matches no parsed shape, the first shape is used. Only an empty list
        // leaves this null, and then ShapeModel.createDefault() is used.
        if (findShapeById == null && !shapeModelsFromJson.isEmpty()) {
            findShapeById = (ShapeModel) shapeModelsFromJson.get(0);
        }
        IconOptions workspaceLoader = findShapeById == null ? null : new IconOptions(0, findShapeById);
        IconOptions entryPairSource = workspaceLoader == null ? new IconOptions(0, ShapeModel.createDefault()) : workspaceLoader;
        HashMap hashMap = IconShapeRegistry.shapes;
        // These are static fields, so building a controller overwrites the registry default shape
        // and the drawable's shared path and skip flag.
        IconShapeRegistry.defaultShape = entryPairSource;
        CachedResourceValue iconShapePref = iconPackSettings.iconShape;
        Object iconShapeValue = iconShapePref.getValue();
        ShapedIconDrawable.sDefaultPath = ShapedIconDrawable.getShapeManager().getShapePath((String) (iconShapeValue == null ? iconShapePref.getDefaultValue() : iconShapeValue), null);
        CachedResourceValue legacyPref = iconPackSettings.styleLegacyIcons;
        Object legacyValue = legacyPref.getValue();
        ShapedIconDrawable.sSkipCustom = (Boolean) (legacyValue == null ? legacyPref.getDefaultValue() : legacyValue);
        // Hands this controller and the icon pack settings to a DispatchRunnable run through
        // ThreadUtils.executeCached.
        ThreadUtils.executeCached(new DispatchRunnable(30, this, iconPackSettings));
        this.pendingRoutes = new HashSet();
        this.themeListener = new DispatchingReceiver(7, this);
    }

    public final TaggedWrapper2 configController;

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onConfigChanged(String str) {
        // The key is added under the lock, but flushPending is called outside it because
        // flushPending takes the lock itself.
        synchronized (this.lock) {
            this.pendingRoutes.add(str);
        }
        // While paused the key only stays queued, and onResume flushes it.
        if (!this.resumed) {
            return;
        }
        flushPending();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Copies and clears the queue under the lock, then schedules outside it, so later adds cannot
     * change the set the task works on. For example, with {a, b} queued the task gets {a, b} and
     * the queue is left empty; a second call right after finds nothing and schedules no task.
     */
    public final void flushPending() {
        Set obj;
        Object obj2 = this.lock;
        synchronized (obj2) {
            obj = this.pendingRoutes;
            if (obj.isEmpty()) {
                obj = Collections.EMPTY_SET;
            } else {
                HashSet hashSet = new HashSet(obj);
                this.pendingRoutes.clear();
                obj = hashSet;
            }
        }
        // An empty queue schedules no task, so repeated resumes do not start empty work.
        if (obj.isEmpty()) {
            return;
        }
        ThreadUtils.executeCached(new DeferredTask(2, this, obj));
    }

    public final void openSettings(String str) {
        Intent intent = new Intent("com.lanravik.home.ACTION_SETTINGS");
        intent.addFlags(603979776);
        // Only a non-empty route is passed as the initial-page extra; null or an empty string adds
        // no extra.
        if (!TextUtils.isEmpty(str)) {
            intent.putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ROUTE", str);
        }
        // Limits resolution of the action to this app's own package.
        intent.setPackage(DnaLauncherApp.instance.getPackageName());
        this.activity.startActivity(intent);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onPreferencesChanged(LinkedHashSet<String> linkedHashSet) {
        synchronized (this.lock) {
            this.pendingRoutes.addAll(linkedHashSet);
        }
        if (!this.resumed) {
            return;
        }
        flushPending();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        TaggedWrapper2 wrapper = this.configController;
        // Keeps only the uiMode bits under mask 48 and hands them to the UiModeReceiver held in
        // configController's target; the casts depend on that wrapper layout.
        int i = newConfig.uiMode & 48;
        ((UiModeReceiver) ((HolderRef) wrapper.target).valueHolder).setUiMode(i);
    }

    @Override
    public final void onCreate() {
        SettingsStore.register(this.activity, this.themeListener);
        this.controller.onHostCreate();
    }

    @Override
    public final void onDestroy() {
        // Cleared first, so a key arriving during teardown is only queued and not flushed.
        this.resumed = false;
        BaseActivity launcherSettingsActivity = this.activity;
        DispatchingReceiver dispatchingReceiver = this.themeListener;
        LocalBroadcastManager.getInstance(launcherSettingsActivity).unregisterReceiver(dispatchingReceiver);
    }

    @Override
    public final void onPause() {
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        // Set before flushing, so a key that arrives meanwhile triggers its own flush instead of
        // waiting in the queue.
        this.resumed = true;
        flushPending();
    }
}
