package unnamed;

import binding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

/**
 * The views of the desk taskbar material picker: one radio button per material.
 */
public final class DeskTaskbarColorLayerBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final DnaSettingRadioButton deskTaskbarColorClear;
    public final DnaSettingRadioButton deskTaskbarColorDark;
    public final DnaSettingRadioButton deskTaskbarColorLight;
    public final DnaSettingRadioButton deskTaskbarColorSolid;
    public final DnaSettingRadioButton deskTaskbarColorTinted;
    public final DnaSettingRadioButton deskTaskbarColorWarm;

    public DeskTaskbarColorLayerBinding(LinearLayoutCompat root, DnaSettingRadioButton deskTaskbarColorClear,
            DnaSettingRadioButton deskTaskbarColorDark, DnaSettingRadioButton deskTaskbarColorLight,
            DnaSettingRadioButton deskTaskbarColorSolid, DnaSettingRadioButton deskTaskbarColorTinted,
            DnaSettingRadioButton deskTaskbarColorWarm) {
        this.root = root;
        this.deskTaskbarColorClear = deskTaskbarColorClear;
        this.deskTaskbarColorDark = deskTaskbarColorDark;
        this.deskTaskbarColorLight = deskTaskbarColorLight;
        this.deskTaskbarColorSolid = deskTaskbarColorSolid;
        this.deskTaskbarColorTinted = deskTaskbarColorTinted;
        this.deskTaskbarColorWarm = deskTaskbarColorWarm;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
