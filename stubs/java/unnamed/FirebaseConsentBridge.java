package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the User Messaging Platform's bridge to Firebase Analytics' consent: whether the
 * analytics class was found and what was looked up for it, each found once (SharedState 28).
 */
public final class FirebaseConsentBridge {
    public final Context context;
    public final AtomicReference available = new AtomicReference();
    public final AtomicReference metadata = new AtomicReference();
    public final AtomicReference typeValueOf = new AtomicReference();
    public final AtomicReference statusValueOf = new AtomicReference();
    public final AtomicReference setConsentMethod = new AtomicReference();
    public final AtomicReference analyticsInstance = new AtomicReference();

    public FirebaseConsentBridge(Context context) {
        this.context = context;
    }
}
