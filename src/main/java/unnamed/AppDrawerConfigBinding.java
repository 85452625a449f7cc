package unnamed;

import android.view.View;

import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the app drawer settings page (app_drawer_config_layout).
 */
public final class AppDrawerConfigBinding implements SettingBinding {
    public final DnaDampedNestContainer rootView;
    public final AppDrawerPreviewView previewView;
    public final DnaSettingSingleLineSwitch categoryTabsSwitch;
    public final DnaSettingSpinner columnCount;
    public final DnaSettingSpinner layoutForm;
    public final DnaSettingSpinner listRowStyle;
    public final View listRowStyleDivider;
    public final View noCategoryDivider;
    public final DnaSettingItemView noCategoryEntry;
    public final DnaSettingSpinner searchBarPosition;
    public final DnaSettingSpinner sideSliderStyle;
    public final DnaSettingSpinner tabBarStyle;
    public final DnaSettingSpinner tabContent;
    public final DnaSettingSpinner tabPosition;

    public AppDrawerConfigBinding(DnaDampedNestContainer rootView, AppDrawerPreviewView previewView,
                                  DnaSettingSingleLineSwitch categoryTabsSwitch, DnaSettingSpinner columnCount,
                                  DnaSettingSpinner layoutForm, DnaSettingSpinner listRowStyle, View listRowStyleDivider,
                                  View noCategoryDivider, DnaSettingItemView noCategoryEntry,
                                  DnaSettingSpinner searchBarPosition, DnaSettingSpinner sideSliderStyle,
                                  DnaSettingSpinner tabBarStyle, DnaSettingSpinner tabContent, DnaSettingSpinner tabPosition) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.categoryTabsSwitch = categoryTabsSwitch;
        this.columnCount = columnCount;
        this.layoutForm = layoutForm;
        this.listRowStyle = listRowStyle;
        this.listRowStyleDivider = listRowStyleDivider;
        this.noCategoryDivider = noCategoryDivider;
        this.noCategoryEntry = noCategoryEntry;
        this.searchBarPosition = searchBarPosition;
        this.sideSliderStyle = sideSliderStyle;
        this.tabBarStyle = tabBarStyle;
        this.tabContent = tabContent;
        this.tabPosition = tabPosition;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
