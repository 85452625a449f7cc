/*
 * Dispatch that holds an intent; the launcher passed to its constructor is not stored.
 */
package unnamed;

import android.content.Intent;

public final class IntentDispatch extends AbstractDispatch {
    public final Intent intent;

    public IntentDispatch(Intent intent, ResultLauncher launcher) {
        super();
        this.intent = intent;
    }

    @Override
    public final void dispatch() {
        if(intent!=null) {
            throw null;
        }
    }
}
