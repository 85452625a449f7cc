package unnamed;

/**
 * One radio option of the theme preview's icon/font choice: the dynamic icon mode it selects
 * (0 plain, 1 themed), the package it applies ("" for the system one) and its label.
 */
public final class FontOptionState {
    public final int mode;
    public final String packageName;
    public final String label;

    public FontOptionState(int mode, String packageName, String label) {
        this.mode = mode;
        this.packageName = packageName == null ? "" : packageName;
        this.label = label;
    }
}
