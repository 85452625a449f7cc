package unnamed;

/**
 * Runs when a bottom sheet's closing animation ends: kind 0 puts the sheet back to its hidden
 * state.
 */
public final class EndAction implements Runnable {
    public final BottomSheet sheet;
    public final int kind;

    public EndAction(BottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void run() {
        sheet.animator = null;
        sheet.hideImmediately();
    }
}
