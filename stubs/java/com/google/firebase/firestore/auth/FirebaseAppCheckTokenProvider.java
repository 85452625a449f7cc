package com.google.firebase.firestore.auth;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.internal.LocalTasks;


// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class FirebaseAppCheckTokenProvider {
    private volatile Object appCheckHandle;

    /** Keeps the App Check component once it is available. */
    public static void a(FirebaseAppCheckTokenProvider provider, Object handle) {
        provider.appCheckHandle = handle;
    }

    public Object getAppCheckHandle() {
        return appCheckHandle;
    }

    /** The token of a finished App Check request, or none when it failed. */
    public static com.google.android.gms.tasks.Task c(com.google.android.gms.tasks.Task task) {
        Object result = ((com.google.android.gms.tasks.Task) (Object) task).getResult();
        if (result instanceof AppCheckTokenResult && ((AppCheckTokenResult) result).getError() == null) {
            return LocalTasks.result(((AppCheckTokenResult) result).getToken());
        }
        return LocalTasks.result(null);
    }
}
