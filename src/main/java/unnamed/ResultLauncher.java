package unnamed;

import android.content.Intent;

/** Launches an intent whose result is delivered back under the given request code. */
public interface ResultLauncher {
    /**
     * Callers match the delivered result to this launch by its request code.
     */
    void launch(Intent intent, int requestCode);
}
