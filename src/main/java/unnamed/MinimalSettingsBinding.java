package unnamed;

import binding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.MinimalHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * Views of the minimal home-screen settings page (minimal_settings_layout): the live preview on
 * top and the rows below it. appsToggle is the suggested (most used) apps switch and
 * notificationSwitch the media bar switch; both store under their row's key.
 */
public final class MinimalSettingsBinding implements ViewBinding {
    public final CollapsingHeaderLayout root;
    public final MinimalHomeScreenPreviewView previewView;
    /** The rows' host; posts run on it. */
    public final LinearLayoutCompat container;
    public final DnaSettingItemView listStyleRow;
    public final DnaSettingItemView searchRow;
    public final DnaSettingItemView widgetSpacingRow;
    public final DnaSettingSwitch appsToggle;
    public final DnaSettingItemView suggestedSeparatorRow;
    public final DnaSettingItemView hiddenAppsRow;
    public final DnaSettingSwitch suggestionsToggle;
    public final DnaSettingSwitch notificationSwitch;
    public final DnaSettingItemView badgeRow;

    public MinimalSettingsBinding(CollapsingHeaderLayout root, MinimalHomeScreenPreviewView previewView,
            LinearLayoutCompat container, DnaSettingItemView listStyleRow, DnaSettingItemView searchRow,
            DnaSettingItemView widgetSpacingRow, DnaSettingSwitch appsToggle,
            DnaSettingItemView suggestedSeparatorRow, DnaSettingItemView hiddenAppsRow,
            DnaSettingSwitch suggestionsToggle, DnaSettingSwitch notificationSwitch, DnaSettingItemView badgeRow) {
        this.root = root;
        this.previewView = previewView;
        this.container = container;
        this.listStyleRow = listStyleRow;
        this.searchRow = searchRow;
        this.widgetSpacingRow = widgetSpacingRow;
        this.appsToggle = appsToggle;
        this.suggestedSeparatorRow = suggestedSeparatorRow;
        this.hiddenAppsRow = hiddenAppsRow;
        this.suggestionsToggle = suggestionsToggle;
        this.notificationSwitch = notificationSwitch;
        this.badgeRow = badgeRow;
    }

    /** Inflates minimal_settings_layout without attaching it to container. */
    public static MinimalSettingsBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return bind(inflater.inflate(R.layout.minimal_settings_layout, container, false));
    }

    /** Binds an inflated minimal_settings_layout; a missing view is reported by its id. */
    public static MinimalSettingsBinding bind(View view) {
        int[] ids = {R.id.minimal_preview, R.id.group_host, R.id.minimal_list_style, R.id.minimal_search,
                R.id.minimal_widget_spacing, R.id.minimal_suggested_apps, R.id.minimal_suggested_separator,
                R.id.minimal_hidden_from_suggestions, R.id.minimal_suggestions, R.id.minimal_media_bar,
                R.id.minimal_notification_display};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new MinimalSettingsBinding((CollapsingHeaderLayout) view, (MinimalHomeScreenPreviewView) found[0],
                (LinearLayoutCompat) found[1], (DnaSettingItemView) found[2], (DnaSettingItemView) found[3],
                (DnaSettingItemView) found[4], (DnaSettingSwitch) found[5], (DnaSettingItemView) found[6],
                (DnaSettingItemView) found[7], (DnaSettingSwitch) found[8], (DnaSettingSwitch) found[9],
                (DnaSettingItemView) found[10]);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
