package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

/** View binding of the metro tile background page: the views that SkinSettingItem looks up, with the layout root as root. */
public final class MetroBackdropBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat blurCard;
    public final DnaSettingRadioButton blurHighButton;
    public final DnaSettingRadioButton blurLowButton;
    public final DnaSettingRadioButton blurOffButton;
    public final DnaSettingDescView blurTitle;
    public final DnaSettingRadioButton glassButton;
    public final DnaSettingSeekbar opacity;
    public final LinearLayoutCompat opacityCard;
    public final DnaSettingRadioButton solidButton;
    public final DnaSettingRadioButton windowButton;

    public MetroBackdropBinding(LinearLayoutCompat root, LinearLayoutCompat blurCard, DnaSettingRadioButton blurHighButton,
                                DnaSettingRadioButton blurLowButton, DnaSettingRadioButton blurOffButton,
                                DnaSettingDescView blurTitle, DnaSettingRadioButton glassButton, DnaSettingSeekbar opacity,
                                LinearLayoutCompat opacityCard, DnaSettingRadioButton solidButton,
                                DnaSettingRadioButton windowButton) {
        this.root = root;
        this.blurCard = blurCard;
        this.blurHighButton = blurHighButton;
        this.blurLowButton = blurLowButton;
        this.blurOffButton = blurOffButton;
        this.blurTitle = blurTitle;
        this.glassButton = glassButton;
        this.opacity = opacity;
        this.opacityCard = opacityCard;
        this.solidButton = solidButton;
        this.windowButton = windowButton;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
