package unnamed;

import android.content.Context;

/** The fingerprint check's handle (Dispatcher.canAuthenticateFingerprint): the context it asks. */
public final class FingerprintManagerHandle {
    public final Context context;

    public FingerprintManagerHandle(Context context, int unused) {
        this.context = context;
    }
}
