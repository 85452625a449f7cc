/*
 * Callbacks telling a listener that a launcher app item was shown, hidden or changed.
 */
package unnamed;

public interface ResultCallback2 {
    void onShow(LauncherAppItem item);

    void onHide(LauncherAppItem item);

    void onChange(LauncherAppItem item);
}
