package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * The state of the terminal's link to the command runner app: whether a command is running or
 * waiting, the arguments held back, the permission request in flight, and the commands that
 * wait for their results by request id.
 */
public final class SetupState {
    public final Context context;
    public final CliController controller;
    public final Host host;
    public final Executor executor;
    /** Runs waiting for their result, by request id (the result receiver and the timeout both remove from it). */
    public final HashMap pending = new HashMap();
    /** The last outcome of each command, by TermuxRunner.keyOf. */
    public final HashMap results = new HashMap();
    public int lastRequestId;
    public DispatchingReceiver resultReceiver;
    public boolean active;
    public boolean waiting;
    public boolean triggered;
    public boolean dirty;
    public String pendingArgs;
    public Consumer pendingPermissionCallback;

    public SetupState(Context context, CliController controller, Host host, Executor executor) {
        this.context = context;
        this.controller = controller;
        this.host = host;
        this.executor = executor;
    }

    /** The installed command runner app (com.termux), or null when it is not installed. */
    public PackageInfo currentInstall() {
        try {
            return context.getPackageManager().getPackageInfo("com.termux", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The answer to the RUN_COMMAND request (21592): the callback waiting for it gets it on the executor. */
    public void onPermissionResult(boolean granted) {
        Consumer callback = this.pendingPermissionCallback;
        this.pendingPermissionCallback = null;
        if (callback != null) {
            this.executor.execute(() -> callback.accept(granted));
        }
    }

    /** The last outcome stored for a command key, or null. */
    public CommandResult lookupResult(String key) {
        synchronized (this.results) {
            return (CommandResult) this.results.get(key);
        }
    }

    /**
     * Runs command in Termux and hands its CommandResult to consumer on the executor: the result
     * Termux sends back, a timeout result (status 4) after timeoutMs, or a start failure (5 for a
     * missing permission, 6 otherwise).
     */
    public void runCheckAfter(String command, long timeoutMs, Consumer consumer) {
        String action = this.context.getPackageName() + ".TERMUX_RESULT";
        if (this.resultReceiver == null) {
            this.resultReceiver = new DispatchingReceiver(1, this);
            IntentFilter filter = new IntentFilter(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(this.resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(this.resultReceiver, filter);
            }
        }
        int requestId = ++this.lastRequestId;
        String key = TermuxRunner.keyOf(command, null);
        Consumer listener = result -> {
            synchronized (this.results) {
                this.results.put(key, result);
            }
            consumer.accept(result);
        };
        Intent resultIntent = new Intent(action).setPackage(this.context.getPackageName()).putExtra("request_id", requestId);
        // Mutable: Termux adds its result bundle to the intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, requestId, resultIntent, flags);
        DeferredTask4 timeout = new DeferredTask4(this, requestId, 0);
        long start = SystemClock.elapsedRealtime();
        this.pending.put(Integer.valueOf(requestId), new AlarmEntry(listener, start, pendingIntent, timeout));
        ThreadUtils.postDelayed(timeout, timeoutMs);
        int failure = 0;
        String message = null;
        try {
            this.context.startService(TermuxRunner.buildCommandIntent(command, pendingIntent));
        } catch (SecurityException e) {
            failure = 5;
            message = e.getMessage();
        } catch (RuntimeException e) {
            failure = 6;
            message = e.getMessage();
        }
        if (failure != 0) {
            ThreadUtils.cancelRunnable(timeout);
            this.pending.remove(Integer.valueOf(requestId));
            pendingIntent.cancel();
            CommandResult result = new CommandResult(failure, SystemClock.elapsedRealtime() - start, null, "", "", message);
            this.executor.execute(() -> listener.accept(result));
        }
    }

    /**
     * The view that shows the terminal.
     */
    public static final class Host {
        public final Binding binding;

        public Host(View rootView) {
            this.binding = new Binding(rootView);
        }
    }

    public static final class Binding {
        public final View rootView;

        public Binding(View rootView) {
            this.rootView = rootView;
        }
    }
}
