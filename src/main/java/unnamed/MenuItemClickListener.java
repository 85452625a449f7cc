package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.lanravik.launcher.R;

/**
 * Click on one entry of a row of choices; index says which entry, kind whose row:
 * <ul>
 * <li>0: an AccentColorPicker preset swatch: that preset becomes the accent colour.</li>
 * <li>3: a PowerMenuPanel item (index 1 lock, 2 power dialog).</li>
 * <li>4: a DeskView tray item: opens the system settings screen of that index.</li>
 * <li>5: a SettingsPage retro shortcut slot: asks whether to pick another app or unassign.</li>
 * </ul>
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final int kind;

    public MenuItemClickListener(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AccentColorPicker picker = (AccentColorPicker) this.target;
                // A preset is stored the way a picked custom colour is (ColorPickerAction).
                Integer color = (Integer) picker.colorProvider.items().get(this.index);
                picker.colorProvider.setEnabledAt(color.intValue(), true);
                picker.updateSelection();
                return;
            }
            case 4:
                ((DeskView) this.target).openSystemSettings(this.index);
                return;
            case 5: {
                SettingsPage page = (SettingsPage) this.target;
                int slot = this.index;
                new AlertDialog.Builder(page.getContext2())
                        .setTitle(page.getFormattedString(R.string.retro_shortcut_slot, slot))
                        .setPositiveButton(R.string.retro_shortcut_reselect, new DialogClickListener(page, slot, 1))
                        .setNegativeButton(R.string.retro_shortcut_unassigned, new DialogClickListener(page, slot, 0))
                        .show();
                return;
            }
            default:
                // Kind 3: the power menu's lock/power step (PowerMenuPanel's layoutState 2/3
                // explanations) has no method in the panel yet.
                return;
        }
    }
}
