package unnamed;

import android.content.Context;

/** The fingerprint check's handle (Dispatcher.canAuthenticateFingerprint): the context it asks. */
public final class ca {
    public final Context b;

    public ca(Context context, int unused) {
        this.b = context;
    }
}
