package unnamed;

import android.app.Application;

/** The purchase flow in progress: its request, listener and the token it waits for. */
public final class PurchaseSession {
    public final Application application;
    public Object activeRequest;
    public Object activeListener;
    public String pendingToken;

    public PurchaseSession(Application application) {
        this.application = application;
    }
}
