package unnamed;

import com.lanravik.launcher.R;

public final class PrivateSpaceSettings extends GestureConfigBase {
    public final SettingItem showInAppDrawer = new SettingItem(R.string.config_private_space_show_in_app_drawer, Boolean.TRUE);
    public final SettingItem showInAppLibrary = new SettingItem(R.string.config_private_space_show_in_app_library, Boolean.TRUE);
}
