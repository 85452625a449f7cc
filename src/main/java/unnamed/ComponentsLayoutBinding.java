package unnamed;

import binding.ViewBinding;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the components settings page (components_layout).
 */
public final class ComponentsLayoutBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final DnaSettingItemSingleView appDrawerConfig;
    public final DnaSettingItemSingleView appLibraryConfig;
    public final LinearLayout disabledCard;
    public final DnaSettingDescView disabledDesc;
    public final LinearLayout enabledCard;
    public final DnaSettingDescView enabledDesc;
    public final MaterialButton guideAction;
    public final DnaSettingDescDetailView guideInfo;
    public final DnaSettingItemSingleView searchConfig;
    public final LinearLayoutCompat groupHost;

    public ComponentsLayoutBinding(DnaDampedNestContainer rootView, DnaSettingItemSingleView appDrawerConfig,
                                   DnaSettingItemSingleView appLibraryConfig, LinearLayout disabledCard,
                                   DnaSettingDescView disabledDesc, LinearLayout enabledCard,
                                   DnaSettingDescView enabledDesc, MaterialButton guideAction,
                                   DnaSettingDescDetailView guideInfo, DnaSettingItemSingleView searchConfig,
                                   LinearLayoutCompat groupHost) {
        this.rootView = rootView;
        this.appDrawerConfig = appDrawerConfig;
        this.appLibraryConfig = appLibraryConfig;
        this.disabledCard = disabledCard;
        this.disabledDesc = disabledDesc;
        this.enabledCard = enabledCard;
        this.enabledDesc = enabledDesc;
        this.guideAction = guideAction;
        this.guideInfo = guideInfo;
        this.searchConfig = searchConfig;
        this.groupHost = groupHost;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return rootView;
    }
}
