/*
 * Hosts the launcher's settings pages and hands nearly all work to a SettingsController2 that
 * onCreate builds and onDestroy releases. The lifecycle, intent, back, permission, configuration,
 * focus and inset callbacks are forwarded to that controller, and its page stack and
 * wallpaper-picker fields are written into the saved-state bundle. Each live instance is also kept
 * in a weakly keyed static set, so static helpers can recreate or finish every open settings
 * screen. The theme, with an optional dynamic-color overlay, has to be chosen before
 * super.onCreate so that the views inflate with it.
 */
package com.lanravik.launcher.one.settings.activity;

import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.graphics.Insets;
import com.lanravik.launcher.R;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.BackupUtils2;
import unnamed.BaseActivity2;
import unnamed.Binding;
import unnamed.BottomSheetState;
import unnamed.DrawerPanel;
import unnamed.DynamicColorSupport;
import unnamed.LauncherUtils;
import unnamed.ProUpgradePrompt;
import unnamed.SettingsController2;
import unnamed.ThemeUtils2;
import unnamed.WallpaperPickerController;
import unnamed.WallpaperUtils;

public class LauncherSettings extends BaseActivity2 {
    /**
     * Keys are held weakly, so an activity that is garbage collected without onDestroy drops out
     * by itself. The synchronized wrapper does not guard iteration or toArray, which is why every
     * snapshot below locks the set explicitly.
     */
    public static final Set instances = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    /**
     * Null before onCreate and after onDestroy. Most callbacks below check for that.
     */
    public SettingsController2 controller;

    /**
     * Opens the settings at the page with the given title; an open settings activity is reused
     * (single top, clear top), as the command line's prompt-style page is opened.
     */
    public static void openPage(Activity activity, int titleRes) {
        Intent intent = new Intent(activity, LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", titleRes);
        // With both flags set, an existing LauncherSettings on top of the stack gets this intent
        // through onNewIntent instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Back to this launcher's home screen (its singleTask activity clears what is above it). */
    public static void returnHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Recreates every open LauncherSettings, so onCreate picks up the theme just applied. */
    public static void notifyThemeChanged() {
        LauncherSettings[] settings;
        synchronized (instances) {
            // The set is snapshotted under its lock and then iterated, because recreate runs
            // onDestroy and onCreate, which remove from and add to the same set.
            settings = (LauncherSettings[]) instances.toArray(new LauncherSettings[0]);
        }
        for (Activity activity : settings) {
            // Activities already finishing or destroyed are skipped, since recreating them would
            // serve no purpose.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.recreate();
            }
        }
    }

    public static void closeAllSettings() {
        // SurfaceEffectsActivity instances are finished first, then every settings instance, each
        // time from a locked snapshot.
        Set set = SurfaceEffectsActivity.activeInstances;
        SurfaceEffectsActivity[] activities;
        synchronized (set) {
            activities = (SurfaceEffectsActivity[]) set.toArray(new SurfaceEffectsActivity[0]);
        }
        for (SurfaceEffectsActivity activity : activities) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        Set set2 = instances;
        LauncherSettings[] settings;
        synchronized (set2) {
            settings = (LauncherSettings[]) set2.toArray(new LauncherSettings[0]);
        }
        for (Activity activity : settings) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // When dynamic color is available, DynamicTheme is set and a style overlay is layered on
        // top of it.
        if (!DynamicColorSupport.isAvailable()) {
            setTheme(R.style.NormalTheme);
        } else {
            setTheme(R.style.DynamicTheme);
            if (DynamicColorSupport.isAvailable()) {
                Window window;
                // The first attribute of themeOverlayAttrs is resolved in the current theme to get
                // an overlay style resource, which is applied with force so it overrides values
                // already set.
                TypedArray attrArray = obtainStyledAttributes(DynamicColorSupport.themeOverlayAttrs);
                int styleRes = attrArray.getResourceId(0, 0);
                attrArray.recycle();
                getTheme().applyStyle(styleRes, true);
                window = getWindow();
                // peekDecorView returns null while no decor exists rather than creating one, so
                // the overlay is copied into the decor context's theme only when a decor already
                // exists.
                View decorView = window != null ? window.peekDecorView() : null;
                Resources.Theme theme = null;
                Context context = decorView != null ? decorView.getContext() : null;
                if (context != null) {
                    theme = context.getTheme();
                }
                if (theme != null) {
                    theme.applyStyle(styleRes, true);
                }
            }
        }
        super.onCreate(bundle);
        // Registered only after super.onCreate has run, and removed again first thing in
        // onDestroy.
        instances.add(this);
        controller = new SettingsController2(this);
        // The saved bundle passed in here is the one filled by onSaveInstanceState below.
        controller.initialize(bundle);
        ProUpgradePrompt.instance.preload(this, "settings_opened");
    }

    @Override
    public final void onDestroy() {
        // Removed first, so theme-change and close-all sweeps stop seeing this instance while it
        // is being torn down.
        instances.remove(this);
        SettingsController2 controller = this.controller;
        if (controller != null) {
            controller.onDestroy();
            // Clearing the field makes any later callback that checks the controller do nothing.
            this.controller = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After this, getIntent returns the newest intent, for example one from openPage that
        // carries a new initial page id.
        setIntent(intent);
        SettingsController2 controller = this.controller;
        if (controller != null) {
            controller.handleIntent(intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        ThemeUtils2.onContactsPermissionResult(i, strArr, iArr, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        SettingsController2 controller = this.controller;
        if (controller != null) {
            WallpaperPickerController wallpaperPicker = controller.wallpaperPicker;
            if (wallpaperPicker != null) {
                // The picker's style, the pending flag for the direct picker, that picker's style
                // and its return page are stored under fixed keys.
                bundle.putInt("launcher_studio_wallpaper_picker_style", wallpaperPicker.pickerStyle);
                bundle.putBoolean("launcher_studio_direct_wallpaper_picker_pending", wallpaperPicker.directPickerPending);
                bundle.putInt("launcher_studio_direct_wallpaper_picker_style", wallpaperPicker.directPickerStyle);
                bundle.putInt("launcher_studio_direct_wallpaper_picker_return_page", wallpaperPicker.directReturnPage);
            }
            AbstractCollection titles = controller.pageIdStack;
            if (titles != null && !titles.isEmpty()) {
                int size = controller.pageIdStack.size();
                int[] ids = new int[size];
                Iterator iterator = controller.pageIdStack.iterator();
                int count = 0;
                // The stack is copied in iteration order until the first null or unknown title
                // resource, and everything after that is dropped. For a stack [A, B, X, C] where X
                // is unknown, ids becomes [A, B] with count 2.
                while (iterator.hasNext()) {
                    Integer titleRes = (Integer) iterator.next();
                    if (titleRes == null || !WallpaperUtils.isKnownTitleRes(titleRes)) {
                        break;
                    }
                    ids[count] = titleRes;
                    ++count;
                }
                // If the very first entry is invalid, neither the stack nor the guide return page
                // is saved.
                if (count != 0) {
                    // The array is shortened to the valid prefix when the copy stopped early.
                    if (count != size) {
                        int[] trimmed = new int[count];
                        System.arraycopy(ids, 0, trimmed, 0, count);
                        ids = trimmed;
                    }
                    bundle.putIntArray("launcher_settings_page_id_stack", ids);
                    int guideReturnPageId = controller.guideReturnPageId;
                    if (guideReturnPageId != 0) {
                        // After the decrement, count is the index of the last saved id. The guide
                        // return page is saved only when it equals that entry: with ids [A, B], a
                        // value of B is saved and a value of A is not.
                        count--;
                        if (ids[count] == guideReturnPageId) {
                            bundle.putInt("launcher_settings_feature_guide_return_page_id", guideReturnPageId);
                        }
                    }
                }
            }
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        SettingsController2 controller = this.controller;
        // Only a real stop, not one caused by a configuration change, with a settings page in the
        // stack clears the pending database load and gate page and sets popOnResume for the
        // controller.
        if (!controller.activity.isChangingConfigurations() && controller.hasSettingsPageInStack()) {
            controller.pendingDatabaseLoad = false;
            controller.pendingGatePage = null;
            controller.popOnResume = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public final void onBackAction() {
        SettingsController2 controller = this.controller;
        if (controller == null) {
            return;
        }
        // Back does nothing once the controller has been released.
        controller.runGuarded();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SettingsController2 controller = this.controller;
        if (controller != null) {
            controller.onConfigurationChanged(configuration);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            SettingsController2 controller = this.controller;
            if (controller != null) {
                // Orientation is refreshed only when the window gains focus, not when it loses it.
                controller.updateOrientation();
            }
        }
    }

    @Override
    public final void applyWindowInsets(WindowInsetsCompat windowInsets) {
        SettingsController2 controller = this.controller;
        if (controller != null) {
            // Mask 7 is WindowInsetsCompat's status bars, navigation bars and caption bar combined
            // (1|2|4).
            Insets edgeInsets = windowInsets.getInsets(7);
            View root = (ConstraintLayout) ((Binding) controller.binding.fifth).root;
            // The root is padded on the top and sides only, and the bottom inset goes to the
            // drawer panel padding instead.
            root.setPadding(edgeInsets.left, edgeInsets.top, edgeInsets.right, 0);
            BottomSheetState bottomSheetState = controller.studioController;
            if (bottomSheetState != null) {
                bottomSheetState.setTopOffset(edgeInsets.top);
            }
            int bottomInset = edgeInsets.bottom;
            boolean z = true;
            // z is true only when the bottom inset matches the last recorded value, so the first
            // call, with a null margin, always counts as a change.
            if (controller.defaultMargin == null || bottomInset != controller.defaultMargin.intValue()) {
                z = false;
            }
            controller.defaultMargin = Integer.valueOf(bottomInset);
            DrawerPanel drawerPanel = controller.drawerPanel;
            if (drawerPanel != null) {
                drawerPanel.bottomInset = Math.max(0, bottomInset);
                int paddingPx = LauncherUtils.dpToPxInt(4.0f);
                // The bottom padding is never less than 4dp. At density 3, 4dp is 12px, so an
                // inset of 48 gives 48 and an inset of 0 gives 12.
                drawerPanel.container.setPadding(0, paddingPx, 0, Math.max(paddingPx, drawerPanel.bottomInset));
            }
            // Menu buttons are refreshed only when the bottom inset changed and both the page
            // manager and the page container exist.
            if (z || controller.pageManager == null || controller.pageContainer == null) {
                return;
            }
            controller.updateMenuButtons();
        }
    }

    public final void updatePageColor(int i) {
        SettingsController2 controller = this.controller;
        if (controller != null) {
            // The color is forced opaque, stored in currentPageId and resolved through the
            // activity theme into currentBackground.
            int opaqueColor = BackupUtils2.toOpaqueColor(i);
            controller.currentPageId = opaqueColor;
            controller.currentBackground = BackupUtils2.resolveThemeColor(controller.activity, opaqueColor);
            controller.syncStackTop();
            controller.clearPageContainer();
            // A pending page id takes precedence over the current one when deciding whether the
            // studio theme is reapplied.
            Integer pageId = controller.pendingPageId == null ? controller.currentPageIdOrNull() : controller.pendingPageId;
            if (SettingsController2.isStudioPage(pageId)) {
                controller.applyTheme();
            }
        }
    }

    /** The current page changed in place (its mode or title): the chrome that follows it is updated. */
    public final void refreshHost() {
        SettingsController2 controller = this.controller;
        // Until a page manager exists there is no chrome to update, so the call does nothing.
        if (controller != null && controller.pageManager != null) {
            controller.updateActionBar();
            controller.updateFloatingButton();
            controller.updateMenuButtons();
        }
    }
}
