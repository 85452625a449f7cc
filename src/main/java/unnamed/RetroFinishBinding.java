package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

/** View binding of retro_shell_finish_layer: one radio button per shell finish, with the layout root as root. */
public final class RetroFinishBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final DnaSettingRadioButton graphiteButton;
    public final DnaSettingRadioButton navyButton;
    public final DnaSettingRadioButton rhythmButton;
    public final DnaSettingRadioButton steelButton;

    public RetroFinishBinding(LinearLayoutCompat root, DnaSettingRadioButton graphiteButton, DnaSettingRadioButton navyButton,
                              DnaSettingRadioButton rhythmButton, DnaSettingRadioButton steelButton) {
        this.root = root;
        this.graphiteButton = graphiteButton;
        this.navyButton = navyButton;
        this.rhythmButton = rhythmButton;
        this.steelButton = steelButton;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
