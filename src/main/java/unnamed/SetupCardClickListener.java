package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

/**
 * A tap on a saved setup's card in My setups: the setup opens in the theme preview page, which
 * loads a custom theme by the id it finds in ThemePreviewFragment.launchThemeId and applies it
 * from its finish button.
 */
public final class SetupCardClickListener implements View.OnClickListener {
    public final MySetupsPanel panel;
    public final SettingsData source;

    public SetupCardClickListener(MySetupsPanel panel, boolean inUse, SettingsData source, boolean missingAssets,
            boolean wallpaperMissing, View inUsePill) {
        // The in-use and missing-asset states are shown on the card; the preview page reports a
        // missing wallpaper itself (PreviewTask).
        this.panel = panel;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        if (android.text.TextUtils.isEmpty(source.id)) {
            return;
        }
        ThemePreviewFragment.launchThemeId = source.id;
        panel.navigateTo(R.string.launcher_studio_setup_preview_title);
    }
}
