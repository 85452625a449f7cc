package unnamed;

/**
 * Keeps the options sheet that a selection belongs to.
 */
public final class OptionsSheetHolder {
    public final OptionsSheet sheet;

    public OptionsSheetHolder(OptionsSheet sheet) {
        this.sheet = sheet;
    }
}
