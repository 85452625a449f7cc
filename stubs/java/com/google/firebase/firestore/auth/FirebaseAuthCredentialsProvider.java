package com.google.firebase.firestore.auth;

import com.google.firebase.internal.LocalTasks;


// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. There is no sign-in, so the user is
// always unauthenticated and there is no token.
public class FirebaseAuthCredentialsProvider {
    private volatile Object authHandle;

    /** Keeps the sign-in component once it is available (there is none here). */
    public static void a(FirebaseAuthCredentialsProvider provider, Object handle) {
        provider.authHandle = handle;
    }

    public Object getAuthHandle() {
        return authHandle;
    }

    public User getCurrentUser() {
        return User.UNAUTHENTICATED;
    }

    public com.google.android.gms.tasks.Task getToken() {
        return LocalTasks.done(null);
    }
}
