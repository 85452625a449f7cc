/*
 * Connects session tracking to the Android activity lifecycle. It registers the given listener on
 * the application context and launches a coroutine task in a scope built from the given context.
 * If that context is not an Application, it only logs an error, and nothing is registered or
 * launched.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class SessionInitializer
{

    public SessionInitializer(AppInstance firebaseapphandle, SessionSettings sessionsettings, ContextChain coroutinecontext, ActivityLifecycleListener activitylifecyclelistener)
    {
        firebaseApp = firebaseapphandle;
        settings = sessionsettings;
        AppInstance app = firebaseApp;
        // Runs before the application context is read, so a deleted app is caught first.
        app.checkNotDeleted();
        Context applicationContext = app.applicationContext.getApplicationContext();
        if (applicationContext instanceof Application)
        {
            ((Application)applicationContext).registerActivityLifecycleCallbacks(activitylifecyclelistener);
            // The coroutine starts only after the callbacks are registered, and it receives the
            // same listener instance.
            CoroutineUtils.launch(GlanceUtils.createCoroutineScope(coroutinecontext), null, null, new InputTask(this, activitylifecyclelistener, null, 8), 3);
            return;
        } else
        {
            Log.e("FirebaseSessions", (new StringBuilder()).append("Failed to register lifecycle callbacks, unexpected context ").append(String.valueOf(applicationContext.getClass())).append(".").toString());
            return;
        }
    }

    public final AppInstance firebaseApp;
    public final SessionSettings settings;
}
