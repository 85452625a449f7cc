package unnamed;

import android.content.Context;

/** What the biometric checks (Dispatcher kind 17) read their context from. */
public final class pz {
    public final Context b;

    public pz(Context context, int unused) {
        this.b = context;
    }
}
