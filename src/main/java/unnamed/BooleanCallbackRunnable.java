/*
 * Runnable that hands false to its stored consumer when run; both branches of the kind switch make
 * the same call, so kind does not change the outcome.
 */
package unnamed;

import java.util.function.Consumer;

public final class BooleanCallbackRunnable implements Runnable {
    public final int kind;
    public final Consumer callback;

    public BooleanCallbackRunnable(int kind, Consumer callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.callback.accept(false);
                return;
            default:
                this.callback.accept(false);
        }
    }
}
