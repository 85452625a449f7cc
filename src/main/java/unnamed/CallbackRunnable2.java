/*
 * Runnable that makes its settings page publish one of two fixed codes with a null payload.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final SettingsPage target;
    public final int code;

    public CallbackRunnable2(SettingsPage target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        BaseSettingsPage page = this.target;
        // Code 0 picks the first value; any other code falls through to the second.
        switch (this.code) {
            case 0:
                page.publish(2147483637, null);
                break;
            default:
                page.publish(2147483636, null);
                break;
        }
    }
}
