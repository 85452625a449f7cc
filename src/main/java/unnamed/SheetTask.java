package unnamed;

/**
 * Runs a DialogView step on the main thread: kind 2 shows the sheet, kinds 1 and 3 dismiss it.
 */
public final class SheetTask implements Runnable {
    public final DialogView dialog;
    public final int kind;

    public SheetTask(DialogView dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                dialog.show();
                return;
            default:
                dialog.onDismissRequested();
        }
    }
}
