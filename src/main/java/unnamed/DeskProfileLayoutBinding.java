package unnamed;

import binding.ViewBinding;
import android.widget.LinearLayout;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the desk profile settings page (desk_profile_layout).
 */
public final class DeskProfileLayoutBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final LinearLayout deskProfileAvatars;
    public final DnaSettingItemView deskProfileName;
    public final DnaSettingItemView deskProfilePick;
    public final DnaSettingItemView deskProfileReset;

    public DeskProfileLayoutBinding(DnaScrollView rootView, LinearLayout deskProfileAvatars,
                                    DnaSettingItemView deskProfileName, DnaSettingItemView deskProfilePick,
                                    DnaSettingItemView deskProfileReset) {
        this.rootView = rootView;
        this.deskProfileAvatars = deskProfileAvatars;
        this.deskProfileName = deskProfileName;
        this.deskProfilePick = deskProfilePick;
        this.deskProfileReset = deskProfileReset;
    }

    @Override
    public DnaScrollView getRoot() {
        return rootView;
    }
}
