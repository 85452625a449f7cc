package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for USER_UNLOCKED, then unregisters itself and schedules the task once. The shared flag
 * keeps the task from running twice when the caller saw the unlock first.
 */
public final class UserUnlockReceiver extends BroadcastReceiver {
    public final AtomicBoolean completed;
    public final Context context;
    public final FallbackDelegate future;
    public final MultiRoleAdapter task;
    public final Executor executor;

    public UserUnlockReceiver(AtomicBoolean completed, Context context, FallbackDelegate future, MultiRoleAdapter task,
                              Executor executor) {
        this.completed = completed;
        this.context = context;
        this.future = future;
        this.task = task;
        this.executor = executor;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        if (this.completed.compareAndSet(false, true)) {
            try {
                this.context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            DelegatingFuture result = new DelegatingFuture();
            result.delegate = new CallableRunnable(result, this.task);
            this.executor.execute(result);
            this.future.setFuture(result);
        }
    }
}
