/*
 * Activity that previews the liquid glass effect on a tile over a backdrop, with a bottom sheet of
 * controls for blur, refraction height, refraction amount and chromatic dispersion. onCreate loads
 * saved values into the sliders and switch, and slider changes go to ConsumerAction2 consumers
 * through ProgressSliderListener. refreshTileBackground rebuilds the tile's background on resume,
 * on configuration change and after a reset; it picks a blur drawable for blur types 1 and 3 and
 * otherwise a translucent rounded fill. Back goes through showUpgradePrompt, which either finishes
 * at once or shows a paywall. onStop resets the glass settings to defaults under the same test
 * that makes showUpgradePrompt show the paywall, unless paywallDismissed is set.
 */
package com.lanravik.launcher.one.settings.activity;

import unnamed.ColorTools;

import androidx.core.view.WindowInsetsCompat;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.view.GlassPlaygroundBackdropView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import java.util.function.Consumer;
import java.util.function.Supplier;

import unnamed.ColorUtils;
import unnamed.AppUtils3;
import unnamed.AppUtils4;
import unnamed.AppUtils5;
import unnamed.BaseActivity2;
import unnamed.CacheStore;
import unnamed.CheckedChangeHandler2;
import unnamed.ColorUtils3;
import unnamed.ImageUtils;
import unnamed.ConsumerAction2;
import unnamed.DialogHandle;
import unnamed.DispatchingTouchListener;
import unnamed.PlaygroundClickListener;
import unnamed.GlassPlaygroundLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import unnamed.GlassPlaygroundTask;
import unnamed.ProgressSliderListener;
import unnamed.HomeLayoutState;
import unnamed.IconBackground;
import unnamed.Insets2;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils3;
import unnamed.LazyValueSupplier;
import unnamed.MathUtils;
import unnamed.MiscUtils;
import unnamed.PaywallDialogBuilder;
import unnamed.ProFeature;
import unnamed.ProviderUtils;
import unnamed.RewardRequest;
import unnamed.SeekBarAttributes;
import unnamed.ThemePackageUtils;
import unnamed.WallpaperCache;
import unnamed.WallpaperState;

public class GlassPlaygroundActivity extends BaseActivity2 {


    /**
     * Plain zero, used for the no-animation transition ids in finish, zero paddings and corner
     * radii, a drawable argument and one listener mode.
     */
    public static final int UNSET_FLAG = 0;

    public Dialog paywallDialog;
    /**
     * Cleared on every resume; while it is true, onStop keeps the settings.
     */
    public boolean paywallDismissed;

    public DialogHandle settingsDialog;
    public BottomSheetBehavior bottomSheet;
    public GlassPlaygroundBackdropView backdropView;
    public View tileView;
    public View slidersView;
    public DnaSettingSeekbar blurSlider;
    public DnaSettingSeekbar refractionHeightSlider;
    public DnaSettingSeekbar refractionAmountSlider;
    public DnaSettingSwitch chromaticSwitch;

    /**
     * Bottom padding from the layout, captured before any insets, so applyWindowInsets adds the
     * inset to the original value instead of stacking it.
     */
    public int slidersBottomPadding;
    /**
     * Tile size as a percent of the base size computed in updateTileSize, and corner radius as a
     * percent of half the tile side; both are reloaded from CacheStore in onCreate with these same
     * defaults.
     */
    public int previewSizePct = 67;
    public int cornerPct = 100;
    /**
     * Tile side in pixels, at least 1, recomputed by updateTileSize before every background
     * refresh that depends on it.
     */
    public int tileSizePx;
    public boolean isPremium;
    /**
     * Raised only around the programmatic setChecked calls in this class.
     */
    public boolean ignoreSwitchChanges;

    public IconBackground glassDrawable;
    public float startTranslationX;
    public float startTranslationY;
    public long lastTimestamp;
    public float offsetX;
    public float offsetY;

    /**
     * One instance, added to WallpaperCache each time a refresh finds blur type 1 or 3.
     */
    public final GlassPlaygroundTask configChangeListener = new GlassPlaygroundTask(this, 0);


    @Override
    public final void finish() {
        super.finish();
        // Zero resource ids turn off the exit transition.
        overridePendingTransition(UNSET_FLAG, UNSET_FLAG);
    }

    @Override
    public final void onBackAction() {
        showUpgradePrompt();
    }

    @Override
    public final void applyWindowInsets(WindowInsetsCompat windowInsets) {
        // System bar insets: the title bar takes the left, top and right sides and no bottom
        // padding.
        androidx.core.graphics.Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        View titleBar = findViewById(R.id.title_layout);
        if (titleBar != null)
            titleBar.setPadding(statusBars.left, statusBars.top, statusBars.right, UNSET_FLAG);

        View sliders = findViewById(R.id.glass_playground_sliders);
        // The sheet keeps its own padding and adds the bottom inset; e.g. 16px of layout padding
        // and a 48px bar give 64px.
        if (sliders != null)
            sliders.setPadding(
                    sliders.getPaddingLeft(),
                    sliders.getPaddingTop(),
                    sliders.getPaddingRight(),
                    slidersBottomPadding + Math.max(UNSET_FLAG, statusBars.bottom));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyThemeColors();
        GlassPlaygroundBackdropView backdrop = backdropView;
        if (backdrop != null) {
            // Screen position is read only while attached and copied into the backdrop's offsets;
            // the redraw happens either way.
            int[] location = backdrop.screenLocation;
            if (backdrop.isAttachedToWindow()) {
                backdrop.getLocationOnScreen(location);
                backdrop.offsetX = location[0];
                backdrop.offsetY = location[1];
            }
            backdrop.invalidate();
        }

        // Only an expanded sheet keeps its state; anything else falls back to collapsed.
        int sheetState = bottomSheet != null ? bottomSheet.getState() : BottomSheetBehavior.STATE_COLLAPSED;
        if (sheetState != BottomSheetBehavior.STATE_EXPANDED) sheetState = BottomSheetBehavior.STATE_COLLAPSED;

        // The tile size must be updated first, because refreshTileBackground derives the corner
        // radius from tileSizePx.
        updateTileSize();
        setupBottomSheet(sheetState);
        refreshTileBackground();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.glass_playground_activity);

        backdropView = findViewById(R.id.glass_playground_root);
        tileView = findViewById(R.id.glass_playground_tile);
        slidersView = findViewById(R.id.glass_playground_sliders);
        // Saved before applyWindowInsets can change it.
        slidersBottomPadding = slidersView == null
                ? UNSET_FLAG
                : slidersView.getPaddingBottom();

        // Both values are cast straight to int, so the stored entries must be integers.
        previewSizePct = (int) CacheStore.getInstance().peek(67, "glass_preview_size_pct");
        cornerPct = (int) CacheStore.getInstance().peek(100, "glass_preview_corner_pct");

        final TextView title = findViewById(R.id.title);
        final TextView titleSubDesc = findViewById(R.id.title_sub_desc);
        final ImageView back = findViewById(R.id.back);
        final ImageView menuBtn = findViewById(R.id.menu_btn);

        if (title != null) title.setText(R.string.liquid_glass_playground);

        if (titleSubDesc != null) {
            titleSubDesc.setVisibility(View.GONE);
            titleSubDesc.setText("");
        }

        // Info, reset, back and menu each get a PlaygroundClickListener, told apart by modes 0 to
        // 3.
        if (back != null) back.setOnClickListener(new PlaygroundClickListener(this, 2));

        if (menuBtn != null) {
            menuBtn.setVisibility(View.VISIBLE);
            menuBtn.setImageResource(R.drawable.ic_tune);
            menuBtn.setContentDescription(getString(R.string.liquid_glass_preview_settings));
            menuBtn.setOnClickListener(new PlaygroundClickListener(this, 3));
        }

        applyThemeColors();
        // updateTileSize dereferences tileView without a check, so the layout must contain the
        // tile inside a CoordinatorLayout.
        updateTileSize();
        setupBottomSheet(BottomSheetBehavior.STATE_COLLAPSED);
        tileView.setOnTouchListener(new DispatchingTouchListener(1, this));

        blurSlider = findViewById(R.id.glass_playground_slider_blur);
        refractionHeightSlider = findViewById(R.id.glass_playground_slider_refraction_height);
        refractionAmountSlider = findViewById(R.id.glass_playground_slider_refraction_amount);
        chromaticSwitch = findViewById(R.id.glass_playground_chromatic_switch);

        // The numbers are the fallback progress used when the stored value is NaN; each supplier
        // reads a saved value and each consumer receives slider changes.
        bindSlider(blurSlider, 3f, new ConsumerAction2(2), new LazyValueSupplier(1));
        bindSlider(refractionHeightSlider, 49f, new ConsumerAction2(3), new LazyValueSupplier(2));
        bindSlider(refractionAmountSlider, 100f, new ConsumerAction2(4), new LazyValueSupplier(3));

        chromaticSwitch.setIgnoreStore(true);
        float savedDispersion = (Float) MiscUtils.getSettings().liquidGlassDispersion.getValue();
        // The switch starts on only for a stored dispersion that is a number above zero; NaN or 0
        // leaves it off.
        boolean chromaticEnabled = !Float.isNaN(savedDispersion) && savedDispersion > 0f;

        ignoreSwitchChanges = true;
        chromaticSwitch.setChecked(chromaticEnabled);
        ignoreSwitchChanges = false;

        chromaticSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(4, this));

        final View resetBtn = findViewById(R.id.glass_playground_reset_button);
        if (resetBtn != null) {
            resetBtn.setOnClickListener(new PlaygroundClickListener(this, 1));
        }

        // The reset button is looked up again as a MaterialButton to tint it with the theme color
        // and its contrast, the same tint applyThemeColors applies.
        MaterialButton materialBtn = findViewById(R.id.glass_playground_reset_button);
        if (materialBtn != null) {
            int panelBg = ColorUtils3.getThemeColor(this);
            materialBtn.setBackgroundTintList(ColorStateList.valueOf(panelBg));
            materialBtn.setTextColor(ColorUtils3.getContrastColor(panelBg));
        }

        View info = findViewById(R.id.glass_playground_info_btn);
        if (info != null) info.setOnClickListener(new PlaygroundClickListener(this, UNSET_FLAG));
    }

    @Override
    public final void onDestroy() {
        // Both dialogs are closed and dropped so neither outlives the activity's window.
        dismissSettingsDialog();

        if (paywallDialog != null && paywallDialog.isShowing()) paywallDialog.dismiss();
        paywallDialog = null;

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The resumed flag is cleared and dispatched while holding WallpaperState.LOCK.
        synchronized (WallpaperState.LOCK) {
            WallpaperState.resumed = false;
            WallpaperState.dispatchUpdate();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        paywallDismissed = false;
        // WallpaperState.attach runs on every resume, and the tile is rebuilt afterwards because
        // blur settings may have changed while paused.
        WallpaperState.attach(this);
        refreshTileBackground();
    }

    @Override
    public final void onStop() {
        // The same four checks as showUpgradePrompt: settings are reset only when the paywall
        // would apply and the user did not dismiss it.
        if (!isPremium && !paywallDismissed
                && !LauncherUtils3.resolveDebugPlan(this, "liquid_glass_config").isEnabled()
                && MiscUtils.hasAnyValue())
            resetToDefaults();

        super.onStop();
    }


    public final void applyThemeColors() {
        View titleLayout = findViewById(R.id.title_layout);
        TextView titleText = findViewById(R.id.title);
        TextView subDescText = findViewById(R.id.title_sub_desc);
        ImageView backBtn = findViewById(R.id.back);
        ImageView menuBtnView = findViewById(R.id.menu_btn);

        // Bar color and its contrast color drive the title bar, icons and reset button; the
        // subtitle uses the contrast color at alpha 0xBE of 0xFF.
        int barBg = ColorUtils3.getThemeColor(this);
        int barFg = ColorUtils3.getContrastColor(barBg);

        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(barBg);
        }
        if (titleText != null) titleText.setTextColor(barFg);
        if (subDescText != null) subDescText.setTextColor(ColorTools.withAlpha(barFg, 0xBE));
        if (backBtn != null) backBtn.setColorFilter(barFg);
        if (menuBtnView != null) menuBtnView.setColorFilter(barFg);

        MaterialButton resetBtn = findViewById(R.id.glass_playground_reset_button);
        if (resetBtn != null) {
            int bg = ColorUtils3.getThemeColor(this);
            resetBtn.setBackgroundTintList(ColorStateList.valueOf(bg));
            resetBtn.setTextColor(ColorUtils3.getContrastColor(bg));
        }

        // A bar above half luminance gets dark status bar icons, otherwise light ones.
        boolean isLightBar = ColorTools.luminance(barBg) > 0.5;
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = isLightBar
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light navigation bar flag exists only from API 26, so older versions change only the
        // status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            flags = isLightBar
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public final void showUpgradePrompt() {
        // Premium, an enabled debug plan for the liquid glass config, or hasAnyValue returning
        // false all skip the paywall and close the screen.
        if (isPremium
                || LauncherUtils3.resolveDebugPlan(this, "liquid_glass_config").isEnabled()
                || !MiscUtils.hasAnyValue()) {
            finish();
            return;
        }
        // Any paywall already showing is closed before a new one replaces it.
        if (paywallDialog != null && paywallDialog.isShowing()) paywallDialog.dismiss();
        paywallDialog = null;

        ProFeature feature = ProFeature.LIQUID_GLASS_CONFIG;
        RewardRequest request = RewardRequest.fromActivity(this);
        PaywallDialogBuilder paywall = new PaywallDialogBuilder(this);
        paywall.featuresText = getString(R.string.pro_benefit_liquid_glass_title);
        paywall.ctaLabel = getString(R.string.pro_liquid_glass_paywall_message);
        paywall.dialogView = new GlassPlaygroundLayout(this);
        // Primary action runs GlassPlaygroundTask mode 1 under the upgrade label; the secondary
        // action is blank, and the neutral action, labelled with the use-defaults text, runs mode
        // 2.
        paywall.setPrimaryAction(AppUtils3.getUpgradeLabel(this, getString(R.string.setting_upgrade2)),
                null, new GlassPlaygroundTask(this, 1));
        paywall.setSecondaryAction("", null, null);
        String useDefaultsText = getString(R.string.pro_anim_use_defaults);
        GlassPlaygroundTask useDefaultsAction = new GlassPlaygroundTask(this, 2);
        paywall.cancelLabel = useDefaultsText;
        paywall.neutralAction = useDefaultsAction;
        paywallDialog = ColorUtils.createPaywallDialog(feature, request, paywall.build());
    }


    public final void setupBottomSheet(int targetState) {
        // Without the sliders view nothing is set up and bottomSheet stays null, so
        // onConfigurationChanged falls back to collapsed.
        if (slidersView == null) return;

        bottomSheet = BottomSheetBehavior.from(slidersView);
        bottomSheet.setHideable(false);
        bottomSheet.setFitToContents(true);
        bottomSheet.setSkipCollapsed(false);
        bottomSheet.setDraggable(true);
        // Peek is 220dp and the maximum is 65% of screen height; e.g. a 2400px screen caps the
        // sheet at 1560px.
        bottomSheet.setPeekHeight(AppUtils5.dpToPx(220), false);
        bottomSheet.setMaxHeight(Math.round(getResources().getDisplayMetrics().heightPixels * 0.65f));
        bottomSheet.setState(targetState);

        int dialogSurface = ImageUtils.getThemeColorRgb(this);
        GradientDrawable bg = MathUtils.createGradientDrawable(UNSET_FLAG);
        bg.setColor(ImageUtils.blendWithBackground(this, dialogSurface, false));
        float r = AppUtils5.dpToPx(28);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top corners are rounded by 28dp.
        bg.setCornerRadii(new float[]{r, r, r, r, UNSET_FLAG, UNSET_FLAG, UNSET_FLAG, UNSET_FLAG});
        slidersView.setBackground(bg);
    }

    public final void dismissSettingsDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) settingsDialog.dismiss();
        settingsDialog = null;
    }

    public final GradientDrawable createTileBackground(float radius) {
        GradientDrawable drawable = MathUtils.createGradientDrawable(UNSET_FLAG);
        int uiMode = getResources().getConfiguration().uiMode;
        // 32 is the UI_MODE_NIGHT_YES value within UI_MODE_NIGHT_MASK.
        boolean isNightMode = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == 32;

        // Night mode uses black with factor 0.3, day mode white with 0.42, both passed to
        // applyAlpha.
        drawable.setColor(ProviderUtils.applyAlpha(
                isNightMode ? 0xFF000000 : 0xFFFFFFFF, isNightMode ? 0.3f : 0.42f));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public final void refreshTileBackground() {
        // Skipped while finishing, destroyed or without a tile.
        if (isFinishing() || isDestroyed() || tileView == null) return;

        int blurType = AppUtils4.resolveFlagState(2,
                HomeLayoutState.capture(this, ThemePackageUtils.isAndroid12OrLater()));

        // At 100% the radius is half the side, so a 400px tile gets 200px and renders as a circle.
        float radius = (cornerPct / 100f) * (tileSizePx * 0.5f);
        glassDrawable = null;

        boolean isBlur = blurType == 3 || blurType == 1;
        if (isBlur) {
            boolean isDarkMode = (getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            // createBlur may return null, in which case the plain translucent background is used
            // instead.
            glassDrawable = AppUtils3.createBlur(blurType, UNSET_FLAG, tileView, radius, UNSET_FLAG, isDarkMode);
        }

        if (glassDrawable != null) {
            tileView.setBackground(glassDrawable);
            AppUtils3.updateBlurPosition(glassDrawable, tileView);
            // The task is posted so it runs after the new background has been laid out.
            tileView.post(new GlassPlaygroundTask(this, 3));
        } else {
            tileView.setBackground(createTileBackground(radius));
        }

        if (blurType == 3 || blurType == 1) {
            // Registered for blur types 1 and 3 even when no blur drawable could be made.
            WallpaperCache.getInstance().addCallback(configChangeListener);
        }

        GlassPlaygroundBackdropView backdrop = backdropView;
        if (backdrop != null) {
            int[] location = backdrop.screenLocation;
            if (backdrop.isAttachedToWindow()) {
                backdrop.getLocationOnScreen(location);
                backdrop.offsetX = location[0];
                backdrop.offsetY = location[1];
            }
            backdrop.invalidate();
        }
    }

    public final void resetToDefaults() {
        LauncherPrefs allSettings = MiscUtils.getSettings();
        allSettings.liquidGlassRefractionSize.reset();
        allSettings.liquidGlassRefractionAmount.reset();
        allSettings.liquidGlassRefractionDepth.reset();
        allSettings.liquidGlassDispersion.reset();
        allSettings.liquidGlassBlurRadiusDp.reset();
        // syncState runs after the five resets and before the sliders read their settings'
        // progress, so they show the reset values.
        MiscUtils.syncState();
        blurSlider.setProgress(((SeekBarAttributes) blurSlider.setting).progress);
        refractionHeightSlider.setProgress(((SeekBarAttributes) refractionHeightSlider.setting).progress);
        refractionAmountSlider.setProgress(((SeekBarAttributes) refractionAmountSlider.setting).progress);
        ignoreSwitchChanges = true;
        // The switch is turned off under the guard, matching the reset dispersion.
        chromaticSwitch.setChecked(false);
        ignoreSwitchChanges = false;

        refreshTileBackground();
    }

    public final void bindSlider(DnaSettingSeekbar slider, float def, Consumer consumer, Supplier supplier) {
        slider.setIgnoreStore(true);
        float saved = (Float) supplier.get();
        // A NaN saved value falls back to def; the value is rounded, so 2.6 becomes progress 3.
        slider.setProgress(Math.round((!Float.isNaN(saved) ? saved : def) * 1.0f));
        slider.setOnSeekBarChangeListener(new ProgressSliderListener(this, consumer));
    }

    public final void updateTileSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Base is the smaller of 55% of width and 42% of height; e.g. 1080x2400 gives min(594,
        // 1008) = 594, at 67% a 398px tile, and a 384px top margin.
        int base = Math.min(Math.round(dm.widthPixels * 0.55f), Math.round(dm.heightPixels * 0.42f));
        tileSizePx = Math.max(1, Math.round((previewSizePct / 100f) * base));
        // The cast requires the tile's parent to be a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) tileView.getLayoutParams();
        params.width = tileSizePx;
        params.height = tileSizePx;
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
        params.topMargin = Math.round(dm.heightPixels * 0.16f);
        tileView.setLayoutParams(params);
    }
}
