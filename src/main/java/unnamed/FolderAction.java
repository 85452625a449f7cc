package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The posted steps of a MetroFolderView.
 * <ul>
 * <li>0: the expand or collapse animation ended. After an expansion the tiles load their full
 * icons; then the pending callback runs once.</li>
 * <li>1: the long press on the header fired while still pending: editing starts.</li>
 * <li>2: the name field has focus: the keyboard is shown for it while editing.</li>
 * </ul>
 */
public final class FolderAction implements Runnable {
    public final MetroFolderView view;
    public final int kind;

    public FolderAction(MetroFolderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MetroFolderView view = this.view;
        switch (kind) {
            case 0: {
                view.animator = null;
                FolderTransition transition = view.pendingTransition;
                if (transition != null) {
                    transition.finished = true;
                }
                if (transition != null && !transition.reversed) {
                    view.enableExpandedIcons();
                }
                // Cleared before it runs, as onDetachedFromWindow does, so it runs at most once.
                Runnable pending = view.pendingAction;
                view.pendingAction = null;
                if (pending != null) {
                    pending.run();
                }
                return;
            }
            case 1:
                if (view.pressPending && !view.editing) {
                    view.startEditing();
                }
                return;
            default:
                if (view.editing && view.nameField.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view.nameField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
        }
    }
}
