package unnamed;

import binding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

/**
 * The views of the desk start menu background picker: one radio button per background.
 */
public final class DeskStartBackgroundLayerBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final DnaSettingRadioButton deskStartBackgroundDefault;
    public final DnaSettingRadioButton deskStartBackgroundDusk;
    public final DnaSettingRadioButton deskStartBackgroundMist;
    public final DnaSettingRadioButton deskStartBackgroundPine;

    public DeskStartBackgroundLayerBinding(LinearLayoutCompat root, DnaSettingRadioButton deskStartBackgroundDefault,
            DnaSettingRadioButton deskStartBackgroundDusk, DnaSettingRadioButton deskStartBackgroundMist,
            DnaSettingRadioButton deskStartBackgroundPine) {
        this.root = root;
        this.deskStartBackgroundDefault = deskStartBackgroundDefault;
        this.deskStartBackgroundDusk = deskStartBackgroundDusk;
        this.deskStartBackgroundMist = deskStartBackgroundMist;
        this.deskStartBackgroundPine = deskStartBackgroundPine;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
