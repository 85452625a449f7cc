/*
 * Drives the classic home screen settings page: it inflates and checks its layout into a
 * ClassicHomeScreenBinding, wires six setting rows to click actions, and keeps a live preview in
 * step with the stored settings. Each sync keeps one order: refreshSummaries rewrites the row
 * sub-texts from the settings, loadSettings copies clamped setting values into the public fields,
 * and pushToPreview copies those fields onto the preview and rebinds its scene. The scene
 * callbacks start and stop preview playback and release the preview on stop, and createPage opens
 * the home page and dock sub-pages.
 */
package unnamed;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.preview.HomeScreenHeaderLayout;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

public final class ClassicHomeScreenConfigFragment extends BaseConfigFragment {
    /**
     * Filled by loadSettings and copied onto the preview by pushToPreview; changing them has no
     * effect on the preview until pushToPreview runs again.
     */
    public int columnCount, rowCount, iconMode, labelMode;
    public boolean hasShadow;
    public float iconScale, labelScale;
    public int indicatorStyle;
    public int dockPosition;

    public ClassicHomeScreenConfigFragment(FragmentHost page, LayoutInflater inflater, ViewGroup container) {
        super(page, inflater, container);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching; each required child is then looked up in turn
        // and missingId is advanced just before each lookup, so when a lookup returns null
        // missingId names exactly that view.
        View view = inflater.inflate(R.layout.home_screen_config_classic_layout, container, false);
        // tracks the id of the first required view that is missing
        int missingId = R.id.classic_animation;
        DnaSettingItemView classicAnimation = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.classic_animation);
        if (classicAnimation != null) {
            missingId = R.id.classic_preview;
            ClassicHomeScreenPreviewView classicPreview = (ClassicHomeScreenPreviewView) ViewBindings.findChildViewById(view, R.id.classic_preview);
            if (classicPreview != null) {
                missingId = R.id.classic_preview_frame;
                // The preview frame, group host, header, header content and scroll view are only
                // checked for presence; they are not handed to the binding.
                if ((PhoneDevicePreviewFrame) ViewBindings.findChildViewById(view, R.id.classic_preview_frame) != null) {
                    missingId = R.id.dock;
                    DnaSettingItemView dock = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.dock);
                    if (dock != null) {
                        missingId = R.id.folder_settings;
                        DnaSettingItemView folderSettings = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.folder_settings);
                        if (folderSettings != null) {
                            missingId = R.id.gesture;
                            DnaSettingItemView gesture = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.gesture);
                            if (gesture != null) {
                                missingId = R.id.group_host;
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                                    missingId = R.id.home_page;
                                    DnaSettingItemView homePage = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.home_page);
                                    if (homePage != null) {
                                        missingId = R.id.home_screen_header;
                                        if ((HomeScreenHeaderLayout) ViewBindings.findChildViewById(view, R.id.home_screen_header) != null) {
                                            missingId = R.id.home_screen_header_content;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.home_screen_header_content) != null) {
                                                missingId = R.id.indicator_style;
                                                DnaSettingItemView indicatorStyleView = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                        R.id.indicator_style);
                                                if (indicatorStyleView != null) {
                                                    missingId = R.id.scroll_view;
                                                    if ((DnaScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view) != null) {
                                                        // The root view itself is cast to
                                                        // CollapsingHeaderLayout, so the layout's top
                                                        // element must be of that type.
                                                        return new ClassicHomeScreenBinding((CollapsingHeaderLayout) view, classicAnimation,
                                                                classicPreview, dock, folderSettings, gesture, homePage, indicatorStyleView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId is reported, and if
        // fail returns, null is returned instead of a binding.
        ErrorReporter5.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }


    @Override
    public void onResumingScene() {
        // Same order as at the end of bindListeners: summaries first, then the wallpaper, then
        // settings into fields and fields into the preview, and only then is playback started.
        refreshSummaries();
        ClassicHomeScreenBinding b = (ClassicHomeScreenBinding) binding;
        b.classicPreview.loadWallpaper();
        loadSettings();
        pushToPreview();
        b.classicPreview.setScenePlaying(true);
    }

    @Override
    public void onPausingScene() {
        ((ClassicHomeScreenBinding) binding).classicPreview.setScenePlaying(false);
    }

    @Override
    public void onResettingScene() {
        // customLayout is cleared and the scene rebound before pushToPreview, which binds the
        // scene a second time with the freshly loaded values.
        refreshSummaries();
        loadSettings();
        ClassicHomeScreenPreviewView preview = ((ClassicHomeScreenBinding) binding).classicPreview;
        preview.customLayout = null;
        preview.bindScene();
        pushToPreview();
    }

    @Override
    public void onStoppingScene() {
        ((ClassicHomeScreenBinding) binding).classicPreview.release();
    }

    public void loadSettings() {
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);

        // Values are clamped before they reach the preview: a dock row count of 20 gives a
        // columnCount of 13 and 2 gives 4; rowCount is held to 3..12 from the dock column count.
        columnCount = Math.max(4, Math.min(13, settings.getDockRows()));
        rowCount = Math.max(3, Math.min(12, settings.getDockColumns()));
        int iconVal = (Integer) settings.iconSize.getValue();
        iconMode = iconVal;
        int labelVal = (Integer) settings.iconRatioLabel.getValue();
        labelMode = labelVal;
        boolean showLabel = (Boolean) settings.showLabels.getValue();
        hasShadow = showLabel;
        float cornerVal = (Float) settings.pagePaddingHorizontal.getValue();
        // Both ratios are held to small ranges, e.g. a stored 0.3 becomes 0.18 for iconScale and
        // 0.12 for labelScale; negative values become 0.
        iconScale = Math.max(0f, Math.min(0.18f, cornerVal));
        float shadowVal = (Float) settings.pagePaddingVertical.getValue();
        labelScale = Math.max(0f, Math.min(0.12f, shadowVal));

        int indicatorVal = (Integer) settings.indicatorStyle.getValue();
        // Unknown styles, such as 9 or -1, fall back to style 0 rather than reaching the preview.
        int safeIndicator = switch (indicatorVal) {
            case 0, 1, 2, 3, 4, 5, 6 -> indicatorVal;
            default -> 0;
        };
        indicatorStyle = safeIndicator;

        String key = CoreApplication.instance.getResources().getString(R.string.config_dock_position);
        // The dock position is read from CacheStore, not ClassicSettings, under the
        // config_dock_position string; a missing entry reads as 0 and anything outside 0..3 also
        // maps to 0.
        int raw = (Integer) CacheStore.getInstance().getWithFallback(0, key);
        int safe = switch (raw) {
            case 0, 1, 2, 3 -> raw;
            default -> 0;
        };
        dockPosition = safe;
    }

    public void pushToPreview() {
        ClassicHomeScreenPreviewView preview = ((ClassicHomeScreenBinding) binding).classicPreview;
        preview.columnsOverride = columnCount;
        preview.rowsOverride = rowCount;
        preview.iconSizePercent = iconMode;
        preview.spacingPercent = labelMode;
        preview.showLabels = hasShadow;
        preview.cornerRatio = iconScale;
        preview.shadowRatio = labelScale;
        preview.labelStyle = indicatorStyle;
        preview.layoutType = dockPosition;
        // bindScene runs only after every override is assigned, so the scene is built from one
        // consistent set of values; notifyPreviewChanged follows it.
        preview.bindScene();
        notifyPreviewChanged();
    }

    public void refreshSummaries() {
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);
        Resources res = ((FragmentHost) host).getHostContext().getResources();
        ClassicHomeScreenBinding b = (ClassicHomeScreenBinding) binding;

        // The page summary uses the raw dock row and column counts, not the clamped columnCount
        // and rowCount.
        b.homePage.setSubText(
                res.getString(R.string.classic_home_hub_summary_page, settings.getDockRows(), settings.getDockColumns()),
                null
        );

        // The array index is clamped the same way loadSettings clamps indicatorStyle, so the
        // summary and the preview agree on the style shown.
        int indicatorVal = (Integer) settings.indicatorStyle.getValue();
        b.indicatorStyle.setSubText(
                res.getStringArray(R.array.classic_indicator_styles)[
                        switch (indicatorVal) {
                            case 0, 1, 2, 3, 4, 5, 6 -> indicatorVal;
                            default -> 0;
                        }],
                null
        );

        String dockKey = CoreApplication.instance.getResources().getString(R.string.config_dock_position);
        // Same 0..3 fallback as dockPosition, so an out-of-range stored value shows the first dock
        // position label.
        int dockIndex = (Integer) CacheStore.getInstance().getWithFallback(0, dockKey);
        b.dock.setSubText(
                res.getStringArray(R.array.dock_position_classic)[
                        switch (dockIndex) {
                            case 0, 1, 2, 3 -> dockIndex;
                            default -> 0;
                        }],
                null
        );

        b.folderSettings.setSubText(AppUtils4.resolveFolderShapeLabel(res, settings.folderShape.getValue()), null);
    }

    @Override
    public void bindListeners() {
        ClassicHomeScreenBinding b = (ClassicHomeScreenBinding) binding;

        // Each row gets its own action code 0..5; the code passed here is what tells
        // ClassicConfigClickAction which row was tapped.
        bindClick(b.gesture, new ClassicConfigClickAction(this, 0));
        bindClick(b.classicAnimation, new ClassicConfigClickAction(this, 1));
        bindClick(b.homePage, new ClassicConfigClickAction(this, 2));
        bindClick(b.indicatorStyle, new ClassicConfigClickAction(this, 3));
        bindClick(b.dock, new ClassicConfigClickAction(this, 4));
        bindClick(b.folderSettings, new ClassicConfigClickAction(this, 5));

        // sync state
        refreshSummaries();
        b.classicPreview.loadWallpaper();
        loadSettings();
        pushToPreview();
        b.classicPreview.setScenePlaying(true);
    }

    @Override
    public BaseConfigFragment createPage(int id, LayoutInflater inflater, ViewGroup container) {
        FragmentHost scene = (FragmentHost) this.host;
        // Ids are string resources that name the sub-page; any other id yields null, so no page is
        // opened.
        if (id == R.string.setting_home_page) {
            return new HomePageSettingPage(scene, this, inflater, container);
        }
        if (id == R.string.dock) {
            return new DockSettingsFragment(scene, this, inflater, container);
        }
        return null;
    }
}
