package unnamed;

/**
 * Checked exception, optionally wrapping a cause.
 */
public final class LauncherException2 extends Exception {
    public LauncherException2() {
        super();
    }

    /**
     * The message is taken from the cause's toString when the cause is non-null.
     */
    public LauncherException2(Throwable cause) {
        super(cause);
    }
}
