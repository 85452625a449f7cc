/*
 * One class serves several Firebase callback interfaces, with the int kind choosing which library
 * helper each callback forwards to. create builds components for a container: two executors,
 * Installations and Sessions, with Firestore as the fallback. execute2 maps a Task through an App
 * Check or Firestore helper, and requestToken turns App Check results or Remote Config data into
 * Tasks. onFailure, onSuccess and onValue ignore kind, and the two static helpers throw an
 * IOException whose message is the string followed by the object.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceRegistrarDispatch implements ComponentFactory, ThrowingTask, TokenContinuation, FailureListener, SuccessListener, Listener {
    public final int kind;

    public ServiceRegistrarDispatch(Config configEntry) {
        // The argument is ignored; kind is always 17, the App Check branch of requestToken.
        this.kind = 17;
    }

    public ServiceRegistrarDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ContainerHolder componentContainer) {
        // Kinds other than 0, 1, 19, 23 and 24 fall through to the Firestore registrar, so an
        // unexpected kind builds a Firestore component instead of failing.
        switch (this.kind) {
            case 0: {
                // Kind 0 hands out the scheduled executor obtained from ExecutorsRegistrar.b.
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 1: {
                LazySupplier lazySupplier = ExecutorsRegistrar.a;
                // Kind 1 is the UI executor: it runs each task on the main thread.
                return androidx.arch.core.executor.ArchTaskExecutor.getMainThreadExecutor();
            }
            case 19: {
                return FirebaseInstallationsRegistrar.a(componentContainer);
            }
            case 23: {
                return FirebaseSessionsRegistrar.b(componentContainer);
            }
            case 24: {
                return FirebaseSessionsRegistrar.a(componentContainer);
            }
        }
        return FirestoreRegistrar.a(componentContainer);
    }

    @Override
    public final Object execute2(com.google.android.gms.tasks.Task task2) {
        // Only kind 11 goes to App Check; every other kind uses the Firestore client helper.
        switch (this.kind) {
            case 11: {
                return FirebaseAppCheckTokenProvider.c(task2);
            }
        }
        return FirestoreClient.g(task2);
    }

    @Override
    public final com.google.android.gms.tasks.Task requestToken(Object object) {
        switch (this.kind) {
            case 17: {
                AppCheckTokenResult appCheckTokenResult = (AppCheckTokenResult) object;
                // getClass makes a null result throw NullPointerException before any token is
                // read.
                appCheckTokenResult.getClass();
                // An error is logged, not thrown, and the returned Task still completes with
                // whatever getToken yields.
                if (appCheckTokenResult.getError() != null) {
                    Log.w("FirebaseContextProvider", "Error getting App Check token. Error: " + appCheckTokenResult.getError());
                }
                // Tasks.forResult returns a Task that has already completed successfully.
                return com.google.android.gms.tasks.Tasks.forResult(appCheckTokenResult.getToken());
            }
            case 20: {
                return FirebaseRemoteConfig.g((ConfigFetchHandler.FetchResponse) object);
            }
            case 21: {
                return FirebaseRemoteConfig.d((ConfigContainer) object);
            }
        }
        // Kinds besides 17, 20 and 21 reach f, and the cast makes any argument other than a
        // FetchResponse throw ClassCastException.
        return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) object);
    }

    @Override
    public final void onFailure(Exception exception) {
        // Every failure goes to the Crashlytics helper, whatever the kind.
        FirebaseCrashlytics.a(exception);
    }

    @Override
    public final void onSuccess(Object object) {
        ((ClientStream)object).halfClose();
    }

    @Override
    public final void onValue(Object object) {
        // The value must be a String; other types throw ClassCastException.
        FirestoreClient.k((String) object);
    }

    public static void throwIoError(Object object, String string) throws IOException {
        // Example: string "bad tag: " and object 7 give the message "bad tag: 7".
        String message = string + object;
        throw new IOException(message);
    }

    public static void throwIoException(Object object, String string) throws IOException {
        // Same message rule as throwIoError; a null object prints as "null".
        throw new IOException(string + object);
    }
}
