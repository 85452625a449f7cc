package unnamed;

import android.content.Context;

/** What the biometric checks (Dispatcher kind 17) read their context from. */
public final class BiometricInjector {
    public final Context context;

    public BiometricInjector(Context context, int unused) {
        this.context = context;
    }
}
