package unnamed;

import android.view.View;

/**
 * Long presses on the desk's taskbar. Kind 2 is the clock: it opens the system date settings, the
 * long-click action the clock announces to accessibility (desk_clock_date_settings).
 */
public final class DeskLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final DeskView desk;

    public DeskLongClickListener(int kind, DeskView desk) {
        this.kind = kind;
        this.desk = desk;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 2:
                desk.openSystemSettings(3);
                return true;
            default:
                return false;
        }
    }
}
