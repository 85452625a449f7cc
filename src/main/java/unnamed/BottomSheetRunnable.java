package unnamed;

/**
 * Reposts a bottom sheet call to the main thread: kind 1 shows it once laid out, kind 2 restores
 * its position.
 */
public final class BottomSheetRunnable implements Runnable {
    public final BaseBottomSheet sheet;
    public final int kind;

    public BottomSheetRunnable(BaseBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            sheet.showWhenLaidOut();
        } else {
            sheet.restorePosition();
        }
    }
}
