package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The command line panel's actions, by kind:
 * 0 runs once ConsoleManager.createSession has added a new window (the panel shows it: the new
 * active window is synced, the window list closed and the lines scrolled to the end);
 * 1 is posted on the input after each refresh and removed by dismissInput: it focuses the input
 * and shows the keyboard;
 * 2 follows a selection change in the input with new completions;
 * 3 and 4 are the history buttons: an older and a newer command.
 * 5 is the input row's change action (the keyboard's action key or Enter): the typed line runs.
 */
public final class SessionStartAction implements Runnable {
    public final TerminalPanel panel;
    public final int kind;

    public SessionStartAction(TerminalPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TerminalPanel panel = this.panel;
        switch (this.kind) {
            case 0:
                panel.syncActiveWindow();
                panel.setSidebarHidden(true);
                panel.updateItemCount();
                return;
            case 1: {
                View editText = panel.input.editText;
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }
                }
                return;
            }
            case 2:
                panel.updateCompletions();
                return;
            case 3:
                panel.navigateHistory(true);
                return;
            case 4:
                panel.navigateHistory(false);
                return;
            case 5:
                panel.submitCommand(panel.model.getPrompt(), "keyboard");
                return;
            default:
                return;
        }
    }
}
