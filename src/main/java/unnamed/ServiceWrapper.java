/*
 * One class serving several provider and callback roles. Each method casts delegate to the type
 * its role needs, so calling a method meant for another role throws ClassCastException. The int
 * constructor builds its own delegate, the two-argument constructor takes any delegate, and the
 * first constructor fixes kind 4 around a ComponentContext2. Only get() branches on kind; the
 * other methods depend on the delegate's type.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceWrapper implements ObjectProvider, AdapterFactory, BundleEventCallback, Provider3, FutureCaller {
    public final Object delegate;
    public final int kind;

    /**
     * The first argument is not stored; only the second becomes the delegate.
     */
    public ServiceWrapper(final DataCollectionConfig firebaseCrashlytics, final ComponentContext2 consentManager) {
        this.kind = 4;
        this.delegate = consentManager;
    }

    /**
     * Needs a ComponentContext2 delegate. It checks that the log service is initialized, then asks
     * whether debug logging (level 3) is on for that tag.
     */
    public boolean isLoggable() {
        ComponentContext2 delegate = (ComponentContext2) this.delegate;
        LogService state = delegate.log;
        ComponentContext2.checkInitialized(state);
        return Log.isLoggable(state.getLogTag(), 3);
    }

    public ServiceWrapper(int i) {
        this.kind = i;
        // 8 holds a concurrent map, 9 an atomic counter, and any other kind a ServiceFuture.
        switch (this.kind) {
            case 8:
                this.delegate = new ConcurrentHashMap<>();
                return;
            case 9:
                this.delegate = new AtomicInteger();
                return;
            default:
                this.delegate = new ServiceFuture();
                return;
        }
    }

    public ServiceWrapper(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * The delegate must be a SignatureVerifier, which is wrapped in a LazyCacheProvider for the
     * new preference.
     */
    public BooleanPreference createSession(String name, boolean enabled) {
        SignatureVerifier config = (SignatureVerifier) this.delegate;
        return new BooleanPreference(name, new LazyCacheProvider(config), enabled);
    }

    @Override
    public void onBundleEvent(String str, String event, Bundle bundle) {
        // An empty or null first argument logs the bundle as an "_err" event with origin "auto".
        // Any other value reports an error instead.
        if (TextUtils.isEmpty(str)) {
            ((ConsentManager) this.delegate).logEventInternal("auto", "_err", bundle);
        } else {
            ConsentManager appMeasurementDynamiteService = (ConsentManager) this.delegate;
            appMeasurementDynamiteService.getClass();
            ErrorReporter.reportError("Unexpected call on client side");
        }
    }

    @Override
    public MessageLayout createAdapter(Class clazz) {
        // The delegate is an array of at least two AdapterFactory entries, and the first one that
        // supports the class wins, so array order sets priority. With no match, it logs and
        // returns null.
        for (int i = 0; i < 2; i++) {
            AdapterFactory messageInfoFactory = ((AdapterFactory[]) this.delegate)[i];
            if (messageInfoFactory.supportsType(clazz)) {
                return messageInfoFactory.createAdapter(clazz);
            }
        }
        AppLogger.error("No factory is available for message type: " + clazz.getName());
        return null;
    }

    @Override
    public ListenableFuture call() {
        // Returns the ServiceFuture that the int constructor creates for kinds other than 8 and 9.
        return (ServiceFuture) this.delegate;
    }

    @Override
    public boolean supportsType(Class clazz) {
        // Same two-entry scan as createAdapter; returns true on the first match.
        boolean supported = false;
        for (int i = 0; i < 2; i++) {
            if (((AdapterFactory[]) this.delegate)[i].supportsType(clazz)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    public Object createHandle() {
        RenderDelegate executor = MainThreadUtils.renderDelegate;
        // Requires the shared render delegate to be non-null before building the loader.
        BundleUtils.requireNonNull(executor);
        return new ConsentFormLoader((TaggedDelegate2) this.delegate, executor);
    }

    @Override
    public Object get() {
        // Kind 6 gives the Play services app info, or an absent Optional when the package is not
        // installed.
        switch (this.kind) {
            case 6:
                ContainerHolder holder = (ContainerHolder) this.delegate;
                Optional result;
                try {
                    PackageManager packageManager = ((Context) holder.primary).getPackageManager();
                    // Flag 0 requests no extra fields. A null result throws NullPointerException
                    // instead of giving an absent Optional.
                    result = Optional.of(Objects.requireNonNull(packageManager.getApplicationInfo("com.google.android.gms", 0)));
                } catch (PackageManager.NameNotFoundException unused) {
                    result = Optional.absent();
                }
                return result;
            default:
                // For any kind other than 6, schedules TimeoutCallable on the provided executor to
                // run after 10000 ms. It returns a future that combines the task with its
                // scheduled handle.
                ScheduledExecutorDelegate executor = (ScheduledExecutorDelegate) ((Provider3) this.delegate).get();
                // Throws NullPointerException if the provider returned null.
                executor.getClass();
                TimeoutCallable callback = TimeoutCallable.INSTANCE;
                ListenableFutureTask task = ListenableFutureTask.create(callback);
                ScheduledFuture future = executor.delegate.schedule(task, 10000L, TimeUnit.MILLISECONDS);
                return new ForwardingScheduledFuture(task, future);
        }
    }
}
