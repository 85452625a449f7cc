package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Kind 0 walks a TerminalPanel's command history with the up and down keys. Kind 1 ends a
 * DeskWorkspace title edit: enter keeps the text, escape drops it.
 */
public final class EditorKeyListener implements View.OnKeyListener {
    public final Object owner;
    public final int kind;

    public EditorKeyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (kind) {
            case 0: {
                TerminalPanel panel = (TerminalPanel) owner;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    panel.navigateHistory(true);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    panel.navigateHistory(false);
                    return true;
                }
                return false;
            }
            default: {
                DeskWorkspace workspace = (DeskWorkspace) owner;
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    return workspace.finishEditing(true);
                }
                if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    return workspace.finishEditing(false);
                }
                return false;
            }
        }
    }
}
