package com.google.firebase.iid;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.FirebaseSyncTask;
import unnamed.MultiTypeHelper;
import unnamed.RpcClient;
import unnamed.Token;
import unnamed.AppInstance;

// Stand-in for Firebase Instance ID: Play services are not on this device, so no token can be
// fetched; tokens that were stored are read back, and syncs are only scheduled.
// a is the executor, b the Firebase app, d the RPC client, g whether a sync is scheduled, and
// i the shared token store.
public class FirebaseInstanceId {
    public static MultiTypeHelper i;
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public final Executor a;
    public final AppInstance b;
    public final RpcClient d;
    public boolean g;
    private final Map<String, Token> tokens = new HashMap<>();
    private long scheduledDelaySeconds = -1;

    public FirebaseInstanceId(AppInstance app, RpcClient rpc) {
        this.a = Executors.newSingleThreadExecutor();
        this.b = app;
        this.d = rpc;
    }

    /** Checks that the app is set. */
    public static void c(AppInstance app) {
        if (app == null) {
            throw new IllegalArgumentException("FirebaseApp must be set");
        }
    }

    /** Runs a sync task after a delay, in seconds. */
    public static void d(FirebaseSyncTask task, long delaySeconds) {
        SCHEDULER.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }

    /** The stored token for a sender and scope, or null. */
    public synchronized Token e(String senderId, String scope) {
        return tokens.get(senderId + "|" + scope);
    }

    public synchronized void storeToken(String senderId, String scope, Token token) {
        tokens.put(senderId + "|" + scope, token);
    }

    /** Whether a token must be fetched again: when there is none. */
    public boolean h(Token token) {
        return token == null;
    }

    /** Fetches the main token: Play services are not here, so this fails. */
    public String b() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Whether a token sync can run: not without Play services. */
    public boolean f() {
        return false;
    }

    /** Schedules a sync after a delay, in seconds. */
    public synchronized void g(long delaySeconds) {
        scheduledDelaySeconds = delaySeconds;
        g = true;
    }

    public synchronized long getScheduledDelaySeconds() {
        return scheduledDelaySeconds;
    }
}
