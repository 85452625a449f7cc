/*
 * Accepts App Check token changes and drops them; getClass makes a null result throw
 * NullPointerException.
 */
package unnamed;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;

public final class NoOpAppCheckTokenListener implements AppCheckTokenListener {
    @Override
    public final void onAppCheckTokenChanged(AppCheckTokenResult tokenResult) {
        tokenResult.getClass();
    }
}
