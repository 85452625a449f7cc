/*
 * Holds the application context plus six AtomicReference slots that other code can set and read
 * across threads. Each slot starts null, and nothing in this class fills them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class AppCallbackHolder {
    public final Context appContext;

    public final AtomicReference bannerRef = new AtomicReference();
    public final AtomicReference dataRef = new AtomicReference();
    public final AtomicReference thumbRef = new AtomicReference();
    public final AtomicReference callbackRef = new AtomicReference();
    public final AtomicReference identityRef = new AtomicReference();
    public final AtomicReference stateRef = new AtomicReference();

    public AppCallbackHolder(Application application) {
        // Stores the application-wide context rather than the Application object that was passed
        // in.
        this.appContext = application.getApplicationContext();
    }
}
