/*
 * Runnable that invalidates a LargeFolderIcon when kind is 0, and calls its updateLayout for any
 * other kind.
 */
package unnamed;

public final class DelayedViewAction implements Runnable {
    public final int kind;
    public final LargeFolderIcon view;

    public DelayedViewAction(LargeFolderIcon view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.invalidate();
                return;
            default:
                this.view.updateLayout();
                return;
        }
    }
}
