package unnamed;

import android.view.View;

/**
 * Click listener of a CliWindowPanel window row's buttons. Kind 2 is the row's close button: it
 * closes that console window through the terminal (which refreshes the panel), unless the panel
 * is locked.
 */
public final class ItemClickAdapter implements View.OnClickListener {
    public final CliWindowPanel panel;
    public final View row;
    public final CliWindowInfo info;
    public final int kind;

    public ItemClickAdapter(CliWindowPanel panel, View row, CliWindowInfo info, int kind) {
        this.panel = panel;
        this.row = row;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 2:
                if (!this.panel.isLocked()) {
                    this.panel.host.closeWindow(this.info.id);
                }
                return;
            default:
                return;
        }
    }
}
