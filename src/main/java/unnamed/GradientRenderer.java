package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A holder whose role is chosen by kind; owner is what the role works for.
 * <ul>
 * <li>16: the WrapKey of a settings binder's row (owner a ClickListenerBinder): a stored change
 * or a return to the default resets that setting's config.</li>
 * <li>24: the ThemeProvider of a saved theme's share (owner the SettingsData row): exports the
 * row's theme JSON, its wallpaper file and its name.</li>
 * <li>25: the wallpaper picker's header holder; controller is the page (PagerController2).</li>
 * <li>28: the ViewPager2 page-forward accessibility action (owner the pager's
 * GridLayoutResult).</li>
 * <li>others (13, key trackers' holders) carry their owner, and the keyboard view in view.</li>
 * </ul>
 */
public final class GradientRenderer extends ActionHandler implements ThemeProvider, ThemePackageBuilder, WrapKey, AccessibilityViewCommand {
    public final int kind;
    public final Object owner;
    /** Kind 25: the wallpaper picker page the grid's header binds to. */
    public final Object controller;
    /** Key trackers: the keyboard view their key callbacks are posted on. */
    public Object view;

    public GradientRenderer(int kind, Object owner) {
        super(kind, owner);
        this.kind = kind;
        this.owner = owner;
        this.controller = kind == 25 ? owner : null;
    }

    // ---- WrapKey (16) ----

    @Override
    public void onChanged(String key) {
        ((ClickListenerBinder) owner).resetConfig(key);
    }

    @Override
    public void onUnchanged(String key) {
        // The stored value is as it was: nothing to reset.
    }

    @Override
    public void onUserChange(String key) {
        // Rows reset on the stored change that follows.
    }

    @Override
    public void onRestore(String key) {
        ((ClickListenerBinder) owner).resetConfig(key);
    }

    // ---- ThemeProvider (24) ----

    /**
     * The share request of the saved theme: its id, its name (the default shared-theme name when
     * it has none), its description, its launcher style, its theme JSON without the workspace
     * section, and its wallpaper file unless the theme uses a cloud wallpaper.
     */
    @Override
    public ThemeExportRequest exportTheme(LauncherSettings settings) {
        try {
            SettingsData theme = (SettingsData) owner;
            Context context = settings.getApplicationContext();
            if (theme == null || TextUtils.isEmpty(theme.id)) {
                throw new ThemeException(ThemeErrorCode.EXPORT_FAILED, "Missing saved theme.");
            }
            JSONObject normalizedTheme;
            try {
                JSONObject themeJson = new JSONObject(TextUtils.isEmpty(theme.settingsJson) ? "{}" : theme.settingsJson);
                themeJson.remove("workspace");
                normalizedTheme = ThemePackageUtils.normalizeThemeJson(themeJson, null, null);
            } catch (JSONException e) {
                throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Cannot sanitize theme.", e);
            }
            WallpaperInfo2 cloudWallpaper = WallpaperInfo2.parse(theme.settingsJson);
            File wallpaperFile = null;
            if (!cloudWallpaper.isValid()) {
                wallpaperFile = TextUtils.isEmpty(theme.wallpaperPath) ? null : new File(theme.wallpaperPath);
                if (wallpaperFile == null || !wallpaperFile.isFile()) {
                    throw new ThemeException(ThemeErrorCode.UNKNOWN_WALLPAPER, "Missing theme wallpaper.");
                }
            }
            String name = TextUtils.isEmpty(theme.name)
                    ? context.getString(R.string.launcher_studio_shared_theme_default_name) : theme.name;
            return new ThemeExportRequest(theme.id, name, ThemeManager2.sanitizeDescription(theme.description),
                    theme.launcherStyle, normalizedTheme, wallpaperFile, cloudWallpaper, null, null);
        } catch (ThemeException e) {
            throw GradientRenderer.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public ThemeExportRequest buildThemePackage(LauncherSettings settings) {
        return exportTheme(settings);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ---- AccessibilityViewCommand (28) ----

    /** Moves the pager one page on, while user input is enabled on it. */
    @Override
    public boolean perform(View view, CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) view;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
        return true;
    }
}
