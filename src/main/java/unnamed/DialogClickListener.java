/*
 * Dialog button handler tied to one settings position: mode 0 clears that position's retro
 * shortcut, and any other mode passes the page's context and a PositionAction for the position to
 * CollectionUtils.forEachElement.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsPage dialog;
    public final int position;
    public final int mode;

    public DialogClickListener(SettingsPage page, int position, int mode) {
        this.mode = mode;
        this.dialog = page;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        int position = this.position;
        SettingsPage page = this.dialog;
        // The dialog and the button index are ignored, so only mode and position decide what
        // happens.
        switch (mode) {
            case 0:
                page.setRetroShortcut(position, null);
                return;
            default:
                CollectionUtils.forEachElement(page.getContext2(), new PositionAction(position, page));
        }
    }
}
