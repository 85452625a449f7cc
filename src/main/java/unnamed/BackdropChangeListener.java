package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.lanravik.launcher.R;

/**
 * Follows the backdrop choice in the dialog: records it, restyles the preview and names the
 * positive button after what it will do, unlock or apply.
 */
public final class BackdropChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int[] selection;
    public final WidgetView preview;
    public final MetroSettings settings;
    public final int color;
    public final String[] keys;
    public final int opacity;
    public final AppAlertDialog dialog;
    public final boolean unlocked;

    public BackdropChangeListener(int[] selection, WidgetView preview, MetroSettings settings, int color, String[] keys, int opacity, AppAlertDialog dialog, boolean unlocked) {
        this.selection = selection;
        this.preview = preview;
        this.settings = settings;
        this.color = color;
        this.keys = keys;
        this.opacity = opacity;
        this.dialog = dialog;
        this.unlocked = unlocked;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        if (checked == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(checked.getTag())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        selection[0] = index;
        preview.configure(color, opacity, (String) settings.theme.getValue(), keys[index]);
        Button positive = dialog.controller.button1;
        if (positive != null) {
            positive.setText(index > 0 && !unlocked ? R.string.metro_backdrop_unlock : R.string.metro_backdrop_apply);
        }
    }
}
