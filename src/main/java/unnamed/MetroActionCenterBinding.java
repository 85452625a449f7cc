package unnamed;

import binding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.module.metro.actioncenter.MetroActionCenterPreview;

/**
 * Views of the metro action center settings page.
 */
public final class MetroActionCenterBinding implements ViewBinding {
    public final CollapsingHeaderLayout rootView;
    public final DnaSettingSwitch brightnessSwitch;
    public final DnaSettingSwitch enabledSwitch;
    public final DnaSettingSwitch groupByAppSwitch;
    public final DnaSettingSwitch mediaSwitch;
    public final MetroActionCenterPreview preview;
    public final DnaSettingDescDetailView quickHeader;
    public final RecyclerView quickList;
    public final DnaSettingItemView textItem;
    public final DnaSettingSwitch volumeSwitch;

    public MetroActionCenterBinding(CollapsingHeaderLayout rootView, DnaSettingSwitch brightnessSwitch,
                                    DnaSettingSwitch enabledSwitch, DnaSettingSwitch groupByAppSwitch,
                                    DnaSettingSwitch mediaSwitch, MetroActionCenterPreview preview,
                                    DnaSettingDescDetailView quickHeader, RecyclerView quickList,
                                    DnaSettingItemView textItem, DnaSettingSwitch volumeSwitch) {
        this.rootView = rootView;
        this.brightnessSwitch = brightnessSwitch;
        this.enabledSwitch = enabledSwitch;
        this.groupByAppSwitch = groupByAppSwitch;
        this.mediaSwitch = mediaSwitch;
        this.preview = preview;
        this.quickHeader = quickHeader;
        this.quickList = quickList;
        this.textItem = textItem;
        this.volumeSwitch = volumeSwitch;
    }

    @Override
    public CollapsingHeaderLayout getRoot() {
        return rootView;
    }
}
