package com.google.firebase.appcheck.internal;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.internal.LocalTasks;


// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public class DefaultFirebaseAppCheck extends FirebaseAppCheck implements InteropAppCheckTokenProvider {
    private final List<AppCheckTokenListener> listeners = new ArrayList<>();
    private final List<Object> tokenCallbacks = new ArrayList<>();
    private FirebaseAppCheck.AppCheckProviderFactory providerFactory;
    private AppCheckToken cachedToken;
    private boolean autoRefresh;

    static Exception unavailable() {
        return new IllegalStateException("App Check is not available on this device");
    }

    /** The result handed to listeners and interop callers: no token, with the reason. */
    static AppCheckTokenResult errorResult() {
        final Exception error = unavailable();
        return new AppCheckTokenResult() {
            @Override
            public String getToken() {
                return null;
            }

            @Override
            public Exception getError() {
                return error;
            }
        };
    }

    @Override
    public synchronized void installAppCheckProviderFactory(FirebaseAppCheck.AppCheckProviderFactory factory) {
        this.providerFactory = factory;
    }

    @Override
    public com.google.android.gms.tasks.Task getAppCheckToken(boolean forceRefresh) {
        AppCheckToken token = cachedToken;
        return token != null && !forceRefresh ? LocalTasks.done(token) : LocalTasks.failed(unavailable());
    }

    @Override
    public com.google.android.gms.tasks.Task getLimitedUseAppCheckToken() {
        return LocalTasks.failed(unavailable());
    }

    @Override
    public void setTokenAutoRefreshEnabled(boolean enabled) {
        autoRefresh = enabled;
    }

    @Override
    public com.google.android.gms.tasks.Task getToken(boolean forceRefresh) {
        return LocalTasks.done(errorResult());
    }

    @Override
    public com.google.android.gms.tasks.Task getLimitedUseToken() {
        return LocalTasks.done(errorResult());
    }

    @Override
    public synchronized void addAppCheckTokenListener(AppCheckTokenListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void removeAppCheckTokenListener(AppCheckTokenListener listener) {
        listeners.remove(listener);
    }

    /** After a token exchange: keeps the token it gave, or passes the failure on. */
    public static com.google.android.gms.tasks.Task a(DefaultFirebaseAppCheck appCheck, Object exchangeTask) {
        Object token = LocalTasks.resultOf(exchangeTask);
        if (token instanceof AppCheckToken) {
            return c(appCheck, (AppCheckToken) token);
        }
        Exception error = LocalTasks.exceptionOf(exchangeTask);
        return LocalTasks.failed(error != null ? error : unavailable());
    }

    /** After a limited-use token exchange: hands the token on without keeping it. */
    public static com.google.android.gms.tasks.Task d(DefaultFirebaseAppCheck appCheck, Object exchangeTask) {
        Object token = LocalTasks.resultOf(exchangeTask);
        if (token instanceof AppCheckToken) {
            return LocalTasks.done(token);
        }
        Exception error = LocalTasks.exceptionOf(exchangeTask);
        return LocalTasks.failed(error != null ? error : unavailable());
    }

    /** Keeps a callback that wants to hear of token changes. */
    public static void g(DefaultFirebaseAppCheck appCheck, Object callback) {
        synchronized (appCheck) {
            appCheck.tokenCallbacks.add(callback);
        }
    }

    /** Keeps a new token. */
    public static void b(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        synchronized (appCheck) {
            appCheck.cachedToken = token;
        }
    }

    /** Keeps a new token and hands it on. */
    public static com.google.android.gms.tasks.Task c(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        b(appCheck, token);
        return LocalTasks.done(token);
    }

    /** A token request after the stored token was read. */
    public static com.google.android.gms.tasks.Task e(DefaultFirebaseAppCheck appCheck, boolean forceRefresh, com.google.android.gms.tasks.Task stored) {
        return appCheck.getAppCheckToken(forceRefresh);
    }

    /** A limited-use token request after the stored token was read. */
    public static com.google.android.gms.tasks.Task f(DefaultFirebaseAppCheck appCheck, boolean forceRefresh, com.google.android.gms.tasks.Task stored) {
        return appCheck.getLimitedUseAppCheckToken();
    }
}
