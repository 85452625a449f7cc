package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * EditCustomizePage's apply step, run off the main thread: writes each changed choice (null means
 * unchanged; a failed label or icon-size write is put back to its previous value), then on the
 * main thread removes the loading overlay, ends the apply and refreshes the launcher.
 */
public final class ApplySettingsTask implements Runnable {
    public final EditCustomizePage page;
    public final SizeOption size;
    public final ClassicSettings settings;
    public final int oldColumns;
    public final int oldRows;
    public final Boolean showLabels;
    public final Integer iconSize;
    public final boolean oldShowLabels;
    public final int oldIconSize;
    public final String shape;
    public final IconPackManager themeProvider;
    public final Integer themeType;
    public final String themePkg;
    public final String themeName;
    public final Loadable host;
    public final FrameLayout overlay;
    public final String themeKey;
    /** Whether the icon shape was stored (TaskRunnable kind 12 reads it). */
    public boolean shapeApplied;

    public ApplySettingsTask(EditCustomizePage page, SizeOption size, ClassicSettings settings, int oldColumns, int oldRows, Boolean showLabels, Integer iconSize, boolean oldShowLabels, int oldIconSize, String shape, IconPackManager themeProvider, Integer themeType, String themePkg, String themeName, Loadable host, FrameLayout overlay, String themeKey) {
        this.page = page;
        this.size = size;
        this.settings = settings;
        this.oldColumns = oldColumns;
        this.oldRows = oldRows;
        this.showLabels = showLabels;
        this.iconSize = iconSize;
        this.oldShowLabels = oldShowLabels;
        this.oldIconSize = oldIconSize;
        this.shape = shape;
        this.themeProvider = themeProvider;
        this.themeType = themeType;
        this.themePkg = themePkg;
        this.themeName = themeName;
        this.host = host;
        this.overlay = overlay;
        this.themeKey = themeKey;
    }

    @Override
    public final void run() {
        if (settings != null) {
            if (size != null) {
                EditCustomizePage.trySaveSize(page, settings, size, oldColumns, oldRows);
            }
            if (showLabels != null && !settings.showLabels.trySetValue(showLabels)) {
                settings.showLabels.trySetValue(oldShowLabels);
            }
            if (iconSize != null && !settings.iconSize.trySetValue(iconSize)) {
                settings.iconSize.trySetValue(oldIconSize);
            }
        }
        if (themeProvider != null) {
            if (shape != null) {
                shapeApplied = themeProvider.setIconShape(shape);
            }
            if (themePkg != null && themeType != null) {
                themeProvider.trySetIconSettings(themeType.intValue(), themePkg, themeName);
            }
        }
        if (themeKey != null) {
            LauncherUtils5.logEvent("dna_settings_change", LauncherUtils5.makeParam("change", "action"), LauncherUtils5.makeParam(themeKey, "config_key"), LauncherUtils5.makeParam("EditCustomizePage", "handler"));
        }
        ThreadUtils.runOnMain(() -> {
            Activity activity = host.getAliveActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).removeGlobalView(overlay);
            }
            if (page.loadingOverlay == overlay) {
                page.loadingOverlay = null;
            }
            page.applying = false;
            if (activity instanceof BaseLauncherActivity) {
                ((BaseLauncherActivity) activity).refreshLauncher();
            }
        });
    }
}
