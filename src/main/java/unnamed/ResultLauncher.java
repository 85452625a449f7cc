package unnamed;

import android.content.Intent;

/** Launches an intent whose result is delivered back under the given request code. */
public interface ResultLauncher {
    /**
     * Callers match the delivered result to this launch by its request code.
     */
    void launch(Intent intent, int requestCode);

    /** Launches with the contract's input (a registry's launcher); by default an intent without a request code. */
    default void launch(Object input) {
        launch((Intent) input, 0);
    }
}
