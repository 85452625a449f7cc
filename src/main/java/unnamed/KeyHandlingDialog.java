package unnamed;

/**
 * A dialog's owner that handles its Back key (BackKeyListener calls handleBack on release).
 */
public interface KeyHandlingDialog {
    void handleBack();
}
