/*
 * Hosts the surface-effects settings page as a standalone activity. onCreate builds an effects
 * controller on its own EventBus, adds its view to the wallpaper page layout, then wires a
 * collapsing title bar and a banner host around it. Window insets flow through applyWindowInsets
 * into the title bar offset and bottomInset. updateBottomPadding turns bottomInset and the
 * banner's visibility into the content's bottom padding. Pause, resume and configuration changes
 * are forwarded to the controller and banner, and onDestroy detaches and nulls the controller,
 * settings bus, banner and title bar.
 */
package com.lanravik.launcher.one.settings.activity;

import androidx.core.view.WindowInsetsCompat;

import unnamed.ConcatHelpers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.BackupUtils;
import unnamed.BannerAdManager;
import unnamed.BaseActivity2;
import unnamed.BaseSettingsPage;
import unnamed.Binding;
import unnamed.AnalyticsParam;
import unnamed.BottomSheetState;
import unnamed.LauncherUtils2;
import unnamed.ClickHandler6;
import unnamed.IntUtils;
import unnamed.EventBus;
import unnamed.LauncherUtils;
import unnamed.MiscUtils;
import unnamed.PermissionEventClickListener;
import unnamed.SurfaceEffectsFragment;
import unnamed.SwitchCallback;
import unnamed.TaggedDelegate2;
import unnamed.ThemeUtils2;
import unnamed.TypedHolder2;

public class SurfaceEffectsActivity extends BaseActivity2 {

    /**
     * Weakly keyed set of live pages: onCreate adds and onDestroy removes, the weak keys mean an
     * entry never keeps an activity alive, and the synchronized wrapper guards access from other
     * threads.
     */
    public static final Set activeInstances = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /** The settings keys the effects page follows (SurfaceEffectsFragment.onSettingsUpdated). */
    public static final Set effectKeys = new java.util.HashSet(java.util.Arrays.asList("theme_color", "theme_color_source"));

    public SurfaceEffectsFragment effectsController;

    public EventBus effectsSettings;

    public SurfaceEffectsWallpaperPageLayout wallpaperPageLayout;
    public BottomSheetState titleBarController;
    public BannerAdManager bannerController;
    public View effectsRoot;
    /**
     * Last system-bar bottom inset in pixels, clamped at zero; updateBottomPadding reads it when
     * the banner is hidden.
     */
    public int bottomInset;
    /**
     * Restored from the saved bundle in onCreate and written back in onSaveInstanceState; onResume
     * clears it and resets LauncherUtils.cachedIndex.
     */
    public boolean awaitingWallpaperSelection;

    /**
     * Opens the page without animation: the no-animation flag is always added, and the new-task
     * flag is added only when the caller is not an Activity, because a plain context has no task
     * to start into.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SurfaceEffectsActivity.class);
        intent.addFlags(0x00010000);
        if (!(context instanceof Activity)) {
            intent.addFlags(0x10000000);
        }
        context.startActivity(intent);
        // Suppresses the calling activity's transition too, so the switch is instant on both
        // sides.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onBackAction() {
        finish();
    }

    @Override
    public final void finish() {
        // The transition override comes after super.finish, so closing through onBackAction also
        // runs without animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void applyWindowInsets(WindowInsetsCompat insets) {
        androidx.core.graphics.Insets sys = insets.getInsets(7);

        View titleLayout = findViewById(R.id.title_layout);
        if (titleLayout != null) {
            // Only left, top and right go to the title; the bottom inset is handled by the content
            // and banner padding below.
            titleLayout.setPadding(
                    sys.left,
                    sys.top,
                    sys.right,
                    0
            );
        }

        BottomSheetState tb = titleBarController;
        if (tb != null) {
            tb.setTopOffset(sys.top);
        }

        // Clamped at zero so a negative inset can never shrink the padding computed in
        // updateBottomPadding.
        bottomInset = Math.max(
                0,
                sys.bottom
        );

        BannerAdManager bc = bannerController;
        if (bc != null) {
            bc.bottomInset = Math.max(
                    0,
                    bottomInset
            );

            // The banner keeps 4 dp top padding and at least 4 dp bottom padding, growing to the
            // inset: with 4 dp = 12 px and an inset of 48 px, the bottom padding is 48.
            int padding = LauncherUtils.dpToPxInt(4f);

            bc.container.setPadding(
                    0,
                    padding,
                    0,
                    Math.max(
                            padding,
                            bc.bottomInset
                    )
            );
        }

        updateBottomPadding();
    }

    /**
     * Returns early until effectsRoot exists or when group_host is not a ViewGroup; it is called
     * from onCreate, onResume, inset and configuration changes, so it must stay idempotent.
     */
    public final void updateBottomPadding() {
        View root = effectsRoot;
        if (root == null) {
            return;
        }
        View content = root.findViewById(R.id.group_host);
        if (!(content instanceof ViewGroup)) {
            return;
        }

        ViewGroup group = (ViewGroup) content;

        // The original bottom padding is remembered once so the extra inset is not added repeatedly.
        Object tag = group.getTag(R.id.settings_bottom_padding_base);
        int base;
        if (tag instanceof Integer) {
            base = (int) tag;
        } else {
            base = group.getPaddingBottom();
            group.setTag(
                    R.id.settings_bottom_padding_base,
                    base
            );
        }

        BannerAdManager bc = bannerController;
        // With the banner shown, its container already absorbs the inset, so only 5 dp is added.
        // Example at density 2 with a base of 20 px and bottomInset 48: banner hidden gives
        // max(30, 48) = 48, so the padding is 68; banner visible gives 20 + 10 = 30.
        int inset = bc != null
                && bc.visible
                && bc.container.getVisibility() == View.VISIBLE
                ? LauncherUtils.dpToPxInt(5f)
                : Math.max(
                LauncherUtils.dpToPxInt(15f),
                bottomInset
        );

        group.setPadding(
                group.getPaddingLeft(),
                group.getPaddingTop(),
                group.getPaddingRight(),
                base + inset
        );

        // Lets the last items scroll into the padded area instead of being clipped at its edge.
        group.setClipToPadding(false);

        BottomSheetState tb = titleBarController;
        // The title bar lays itself out again after the content padding has changed.
        if (tb != null) {
            tb.applyLayout();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        BottomSheetState tb = titleBarController;
        if (tb != null) {
            // The title bar is re-expanded before the controller, view tree, banner and padding
            // are updated for the new configuration.
            tb.setExpanded(true);
        }
        SurfaceEffectsFragment fc = effectsController;
        if (fc != null) {
            fc.onConfigChanged(configuration);
        }

        View root = effectsRoot;
        if (root != null) {
            LauncherUtils2.recycleViewTree(root, false);
        }

        BannerAdManager bc = bannerController;
        if (bc != null) {
            bc.refreshIfWidthChanged();
        }

        WallpaperPageLayoutHolder();
        updateBottomPadding();
    }

    /**
     * Reapplies the settings group style to the wallpaper page and invalidates it so it redraws.
     */
    private void WallpaperPageLayoutHolder() {
        SurfaceEffectsWallpaperPageLayout pl = wallpaperPageLayout;
        if (pl != null) {
            ThemeUtils2.applySettingsGroupStyle(pl, this, false);
            pl.invalidate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start has no bundle, so the flag reads false; only a recreated page restores it.
        awaitingWallpaperSelection = savedInstanceState != null && savedInstanceState.getBoolean("surface_effects.awaiting_wallpaper_selection", false);
        activeInstances.add(this);
        setContentView(R.layout.surface_effects_activity);
        TextView title = findViewById(R.id.title);
        TextView subDesc = findViewById(R.id.title_sub_desc);
        ImageView back = findViewById(R.id.back);
        ImageView menuBtn = findViewById(R.id.menu_btn);

        if (title != null) {
            title.setText(R.string.surface_effects);
        }
        TextView mainTitle = findViewById(R.id.main_title);
        if (mainTitle != null) {
            mainTitle.setText(R.string.surface_effects);
        }

        if (subDesc != null) {
            // The subtitle is hidden and emptied, so this page shows only the title.
            subDesc.setVisibility(View.GONE);
            subDesc.setText("");
        }

        if (back != null) {
            back.setOnClickListener(new ClickHandler6(2, this));
        }

        if (menuBtn != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the title row keeps its
            // layout.
            menuBtn.setVisibility(View.INVISIBLE);
            menuBtn.setContentDescription(null);
        }

        wallpaperPageLayout = findViewById(R.id.surface_effects_content);

        // The controller, its settings bus and effectsRoot exist only when the layout has
        // surface_effects_content; every later use null-checks them.
        if (wallpaperPageLayout != null) {
            effectsSettings = new EventBus();

            effectsController = new SurfaceEffectsFragment();
            effectsController.attachTo(effectsSettings);

            effectsRoot = effectsController
                    .createView(this, new PermissionEventClickListener(2))
                    .getRoot();

            // The transparent background shows the wallpaper page behind; clickable and focusable
            // make touches on empty areas stop at this view.
            effectsRoot.setBackgroundColor(0);
            effectsRoot.setClickable(true);
            effectsRoot.setFocusable(true);

            // Both -1 values are MATCH_PARENT, so the effects view fills the page.
            wallpaperPageLayout.addView(
                    effectsRoot,
                    new FrameLayout.LayoutParams(
                            -1,
                            -1
                    )
            );

            // Prefers the preview host and falls back to the preview itself; the result may be
            // null when neither id exists.
            View preview = effectsRoot.findViewById(R.id.surface_effects_preview_host);
            if (preview == null) {
                preview = effectsRoot.findViewById(R.id.surface_effects_preview);
            }

            wallpaperPageLayout.setPreviewHoleView(preview);
            wallpaperPageLayout.setScrollTrackingView(effectsRoot);
            updateBottomPadding();
        }

        View titleLayout = findViewById(R.id.title_layout);
        View titleGuard = findViewById(R.id.settings_main_status_bar_guard);

        // The title bar controller needs all four views, otherwise titleBarController stays null
        // and the inset, padding and configuration paths skip it.
        if (titleLayout != null && titleGuard != null && wallpaperPageLayout != null && effectsRoot != null) {
            Binding titleBinding = Binding.of(titleLayout);
            titleBarController = new BottomSheetState(
                    this,
                    titleBinding,
                    wallpaperPageLayout,
                    titleGuard,
                    new TypedHolder2(
                            10,
                            this
                    ),
                    new SwitchCallback(16, this)
            );
            // The starting offset comes from the title's current padding, until applyWindowInsets
            // replaces it.
            titleBarController.setTopOffset(titleLayout.getPaddingTop());
            titleBarController.setExpanded(true);
        }

        FrameLayout bannerHost = findViewById(R.id.settings_banner_container);

        if (bannerHost != null) {
            bannerController = new BannerAdManager(
                    this,
                    bannerHost
            );
            bannerController.listener = new TaggedDelegate2(0, this);
            // started is set before the first request; onResume checks the same flag.
            bannerController.started = true;
            bannerController.requestAd();
        }
        AnalyticsParam actionParam = BackupUtils.createLogParam("open", "action");
        String pageId;
        // The page id is the title string's resource entry name; if that lookup throws, it is
        // built from the numeric id and "res_".
        try {
            pageId = getResources().getResourceEntryName(R.string.surface_effects);
        } catch (Exception ignored) {
            pageId = ConcatHelpers.concatIntString(R.string.surface_effects, "res_");
        }

        BackupUtils.logEvent(
                "dna_settings_page",
                actionParam,
                BackupUtils.createLogParam(pageId, "page_id"),
                BackupUtils.createLogParam(getString(R.string.surface_effects), "page_title"),
                BackupUtils.createLogParam(2, "depth"),
                BackupUtils.createLogParam("settings_child_activity", "source")
        );
    }

    @Override
    public final void onDestroy() {
        // The page leaves the live set first, then its helpers are released; super.onDestroy runs
        // last.
        activeInstances.remove(this);

        SurfaceEffectsFragment fc = effectsController;
        if (fc != null) {
            fc.detachFrom();
            effectsController = null;
        }

        EventBus es = effectsSettings;
        if (es != null) {
            es.clear();
            effectsSettings = null;
        }

        BannerAdManager bc = bannerController;
        if (bc != null) {
            bc.resetAd(false);
            bannerController = null;
        }

        BottomSheetState tb = titleBarController;
        if (tb != null) {
            // The title bar is deactivated and loses its listener and callback, which both hold
            // this activity.
            tb.setActive(false);
            tb.topOffset = 0;
            tb.listener = null;
            tb.callback = null;
            titleBarController = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        SurfaceEffectsFragment pc = effectsController;
        if (pc != null) {
            // The controller pauses its content before the activity itself pauses.
            pc.onPauseContent();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (awaitingWallpaperSelection) {
            awaitingWallpaperSelection = false;
            // Back from the wallpaper picker: drop the cached index.
            synchronized (LauncherUtils.class) {
                LauncherUtils.cachedIndex = -1;
            }
        }
        SurfaceEffectsFragment fc = effectsController;
        if (fc != null) {
            // The current effect is reloaded from the surfaceEffect setting through sanitizeMode
            // before the states refresh and the content resumes.
            fc.currentEffect = IntUtils.sanitizeMode(
                    IntUtils.sanitizeMode(
                            (Integer) MiscUtils.getSettings().surfaceEffect.getValue()
                    )
            );
            fc.refreshEffectStates();
            fc.onResumeContent();
        }

        BannerAdManager bc = bannerController;
        if (bc != null) {
            if (bc.started) {
                bc.requestAd();
            }
            bannerController.started = true;
            bannerController.requestAd();
        }
        updateBottomPadding();
    }

    /** The page shows the effects again for the keys it follows. */
    public final void applyEffects() {
        SurfaceEffectsFragment fc = effectsController;
        if (fc != null) {
            fc.onSettingsUpdated(effectKeys);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Persists the wallpaper flag so a page recreated during the picker still resets the cache
        // on resume.
        outState.putBoolean(
                "surface_effects.awaiting_wallpaper_selection",
                awaitingWallpaperSelection
        );

        super.onSaveInstanceState(outState);
    }
}
