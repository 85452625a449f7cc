package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * View binding of home_screen_config_holo_layout: the collapsible header with its arrow, the
 * advanced container with the auto-spin, effect, sensor, icon rotation and display mode rows, and
 * the label rows and advanced row whose visibility follows the display mode.
 */
public final class HoloScreenConfigBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final View collapsedHeader;
    public final ImageView expandArrow;
    public final View advancedRow;
    public final LinearLayout advancedContainer;
    public final DnaSettingSwitch autoSpinSwitch;
    public final DnaSettingSpinner effectSpinner;
    public final DnaSettingSwitch sensorSwitch;
    public final DnaSettingSpinner iconRotationSpinner;
    public final DnaSettingSpinner displayModeSpinner;
    public final View labelRow;
    public final View labelSizeRow;

    public HoloScreenConfigBinding(LinearLayoutCompat root, View collapsedHeader, ImageView expandArrow,
            View advancedRow, LinearLayout advancedContainer, DnaSettingSwitch autoSpinSwitch,
            DnaSettingSpinner effectSpinner, DnaSettingSwitch sensorSwitch, DnaSettingSpinner iconRotationSpinner,
            DnaSettingSpinner displayModeSpinner, View labelRow, View labelSizeRow) {
        this.root = root;
        this.collapsedHeader = collapsedHeader;
        this.expandArrow = expandArrow;
        this.advancedRow = advancedRow;
        this.advancedContainer = advancedContainer;
        this.autoSpinSwitch = autoSpinSwitch;
        this.effectSpinner = effectSpinner;
        this.sensorSwitch = sensorSwitch;
        this.iconRotationSpinner = iconRotationSpinner;
        this.displayModeSpinner = displayModeSpinner;
        this.labelRow = labelRow;
        this.labelSizeRow = labelSizeRow;
    }

    /** Binds an inflated home_screen_config_holo_layout; a missing view is reported by its id. */
    public static HoloScreenConfigBinding bind(View view) {
        int[] ids = {R.id.collapsed_header, R.id.expand_arrow, R.id.advanced_row, R.id.advanced_container,
                R.id.auto_spin_switch, R.id.effect_spinner, R.id.sensor_switch, R.id.icon_rotation_spinner,
                R.id.display_mode_spinner, R.id.label_row, R.id.label_size_row};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new HoloScreenConfigBinding((LinearLayoutCompat) view, found[0], (ImageView) found[1], found[2],
                (LinearLayout) found[3], (DnaSettingSwitch) found[4], (DnaSettingSpinner) found[5],
                (DnaSettingSwitch) found[6], (DnaSettingSpinner) found[7], (DnaSettingSpinner) found[8],
                found[9], found[10]);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
