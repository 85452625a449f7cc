package unnamed;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;

/**
 * Registered with the App Check provider only so that it keeps its token refreshed; callers ask
 * the provider for the current token when they need one, so a change needs no action here.
 */
public final class TokenChangeListener implements AppCheckTokenListener {
    public TokenChangeListener() {
    }

    @Override
    public void onAppCheckTokenChanged(AppCheckTokenResult tokenResult) {
        // Tokens are read on demand by the token source.
    }
}
