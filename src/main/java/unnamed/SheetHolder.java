package unnamed;

/** Hands a bottom sheet to SwitchTaskRunnable's content-positioning step (kind 8). */
public final class SheetHolder {
    public final DialogView sheet;

    public SheetHolder(DialogView sheet) {
        this.sheet = sheet;
    }
}
