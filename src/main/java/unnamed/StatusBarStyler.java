package unnamed;

/**
 * Styles the status bar for what is behind it: light icons over a dark header and dark icons over
 * a light one. Implementors handle one of the two forms; each form hands on to the other.
 */
public interface StatusBarStyler {

    default void setLightStatusBar(boolean light) {
        onDarkChanged(!light);
    }

    default void onDarkChanged(boolean isDark) {
        setLightStatusBar(!isDark);
    }
}
