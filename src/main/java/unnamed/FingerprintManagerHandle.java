package unnamed;

import android.content.Context;

/** The fingerprint check's handle (Dispatcher.canAuthenticateFingerprint): the context it asks. */
public final class FingerprintManagerHandle {
    public final Context b;

    public FingerprintManagerHandle(Context context, int unused) {
        this.b = context;
    }
}
