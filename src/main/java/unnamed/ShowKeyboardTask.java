package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Kind 17 shows the soft keyboard for a DeskWorkspace's title editor once it has focus.
 */
public final class ShowKeyboardTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final InputMethodManager imm;

    public ShowKeyboardTask(int kind, Object owner, InputMethodManager imm) {
        this.kind = kind;
        this.owner = owner;
        this.imm = imm;
    }

    @Override
    public void run() {
        imm.showSoftInput(((DeskWorkspace) owner).nameEditor, InputMethodManager.SHOW_IMPLICIT);
    }
}
