/*
 * Checked exception thrown without any message or cause.
 */
package unnamed;

public final class LauncherException extends Exception {
    public LauncherException() {
        super();
    }
}
