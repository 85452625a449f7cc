package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The connection to a Play service (the in-app review service) for the calls made on it: the
 * first call binds the service, calls made while binding wait, and once bound they run on the
 * service's own handler thread. Each call counts in activeCalls while it runs; the last one to
 * finish unbinds (ReleasableTask kind 0). The task sources of running calls are kept in
 * pendingCallbacks and fail when the service goes away.
 */
public final class ReviewManager {
    private static final HashMap<String, Handler> HANDLERS = new HashMap<>();

    public final Context context;
    public final String serviceName;
    public final Intent serviceIntent;
    public final WrapHaps9 logger;
    public final Object lock = new Object();
    public final ArrayList pendingCallbacks = new ArrayList();
    public final ArrayList<Runnable> waitingCalls = new ArrayList<>();
    public final AtomicInteger activeCalls = new AtomicInteger();
    public final IBinder.DeathRecipient deathRecipient;
    public Object service;
    public ServiceConnection connection;
    public boolean bound;

    public ReviewManager(Context context, String serviceName, Intent serviceIntent) {
        this.context = context;
        this.serviceName = serviceName;
        this.serviceIntent = serviceIntent;
        this.logger = new WrapHaps9(serviceName, Log.DEBUG);
        this.deathRecipient = () -> handler().post(new ReleasableTask(1, new ManagerHolder(this)));
    }

    /** The service's handler thread, one per service name. */
    public final Handler handler() {
        synchronized (HANDLERS) {
            Handler handler = HANDLERS.get(serviceName);
            if (handler == null) {
                HandlerThread thread = new HandlerThread(serviceName, 10);
                thread.start();
                handler = new Handler(thread.getLooper());
                HANDLERS.put(serviceName, handler);
            }
            return handler;
        }
    }

    /** Runs call once the service is bound, binding it first when needed. On the handler thread. */
    public static void execute(ReviewManager manager, Runnable call) {
        if (manager.service == null && !manager.bound) {
            manager.logger.log("Initiate binding to the service.");
            manager.waitingCalls.add(call);
            manager.connection = new Connection(manager);
            manager.bound = true;
            if (!manager.context.bindService(manager.serviceIntent, manager.connection, Context.BIND_AUTO_CREATE)) {
                manager.logger.log("Failed to bind to the service.");
                manager.bound = false;
                manager.failWaitingCalls(new RemoteException("Failed to bind to the service."));
            }
        } else if (manager.bound && manager.service == null) {
            manager.logger.log("Waiting to bind to the service.");
            manager.waitingCalls.add(call);
        } else {
            call.run();
        }
    }

    /** The connection is gone: every call still waiting for an answer fails. */
    public final void onDisconnected() {
        synchronized (lock) {
            for (Object source : pendingCallbacks) {
                ((TaskCompleter) source).trySetException(new RemoteException(serviceName + " : Binder has died."));
            }
            pendingCallbacks.clear();
        }
    }

    private void failWaitingCalls(Exception error) {
        for (Runnable call : waitingCalls) {
            if (call instanceof SafeRunnable && ((SafeRunnable) call).errorHandler != null) {
                ((SafeRunnable) call).errorHandler.trySetException(error);
            }
        }
        waitingCalls.clear();
    }

    /** Binds the service's answer to this manager and runs the calls that waited for it. */
    private static final class Connection implements ServiceConnection {
        private final ReviewManager manager;

        Connection(ReviewManager manager) {
            this.manager = manager;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            manager.logger.log("ServiceConnectionImpl.onServiceConnected");
            manager.handler().post(() -> {
                RemoteServiceProxy proxy = new RemoteServiceProxy(binder);
                manager.service = proxy;
                manager.logger.log("linkToDeath");
                try {
                    binder.linkToDeath(manager.deathRecipient, 0);
                } catch (RemoteException e) {
                    manager.logger.log("linkToDeath failed");
                }
                manager.bound = false;
                ArrayList<Runnable> calls = new ArrayList<>(manager.waitingCalls);
                manager.waitingCalls.clear();
                for (Runnable call : calls) {
                    call.run();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            manager.logger.log("ServiceConnectionImpl.onServiceDisconnected");
            manager.handler().post(() -> {
                manager.service = null;
                manager.bound = false;
                manager.onDisconnected();
            });
        }
    }
}
