package unnamed;

import binding.ViewBinding;

import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * View binding of the metro mode settings page: the preview and one row per setting.
 */
public final class MetroBinding implements ViewBinding {
    public final CollapsingHeaderLayout root;
    public final DnaSettingItemView accentItem;
    public final DnaSettingItemView actionCenterItem;
    public final DnaSettingItemView appListArrowItem;
    public final DnaSettingItemView appListGroupingItem;
    public final DnaSettingItemView calendarsItem;
    public final DnaSettingSwitch carouselEnabledSwitch;
    public final DnaSettingItemView carouselStyleItem;
    public final DnaSettingItemView columnsItem;
    public final DnaSettingItemView fontItem;
    public final DnaSettingItemView mediaPlayerItem;
    public final DnaSettingItemView notificationSummaryItem;
    public final DnaSettingItemView peopleTileItem;
    public final ModeHomeScreenPreviewView preview;
    public final DnaSettingItemView themeItem;
    public final DnaSettingItemView tileBackdropItem;
    public final DnaSettingSwitch tileNamesSwitch;
    public final DnaSettingItemView widgetRowItem;

    public MetroBinding(CollapsingHeaderLayout root, DnaSettingItemView accentItem,
            DnaSettingItemView actionCenterItem, DnaSettingItemView appListArrowItem,
            DnaSettingItemView appListGroupingItem, DnaSettingItemView calendarsItem,
            DnaSettingSwitch carouselEnabledSwitch, DnaSettingItemView carouselStyleItem,
            DnaSettingItemView columnsItem, DnaSettingItemView fontItem, DnaSettingItemView mediaPlayerItem,
            DnaSettingItemView notificationSummaryItem, DnaSettingItemView peopleTileItem,
            ModeHomeScreenPreviewView preview, DnaSettingItemView themeItem,
            DnaSettingItemView tileBackdropItem, DnaSettingSwitch tileNamesSwitch,
            DnaSettingItemView widgetRowItem) {
        this.root = root;
        this.accentItem = accentItem;
        this.actionCenterItem = actionCenterItem;
        this.appListArrowItem = appListArrowItem;
        this.appListGroupingItem = appListGroupingItem;
        this.calendarsItem = calendarsItem;
        this.carouselEnabledSwitch = carouselEnabledSwitch;
        this.carouselStyleItem = carouselStyleItem;
        this.columnsItem = columnsItem;
        this.fontItem = fontItem;
        this.mediaPlayerItem = mediaPlayerItem;
        this.notificationSummaryItem = notificationSummaryItem;
        this.peopleTileItem = peopleTileItem;
        this.preview = preview;
        this.themeItem = themeItem;
        this.tileBackdropItem = tileBackdropItem;
        this.tileNamesSwitch = tileNamesSwitch;
        this.widgetRowItem = widgetRowItem;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
