/*
 * One-shot broadcast receiver. On its first delivery it unregisters itself from the stored context
 * and wraps the dependency callable in a ListenableFutureTask. It runs that task on the executor
 * and passes it to completer.completeFrom. The AtomicBoolean is passed in and may be shared, and
 * it lets this happen at most once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootUnlockReceiver extends BroadcastReceiver {
    public final AtomicBoolean receiverRegistered;
    public final Context context;
    public final TaskSource completer;
    public final TaggedDelegate2 dependencyTask;
    public final Executor executor;

    public DirectBootUnlockReceiver(AtomicBoolean receiverRegistered, Context context, TaskSource completer, TaggedDelegate2 taggedDelegate2, Executor executor) {
        this.receiverRegistered = receiverRegistered;
        this.context = context;
        this.completer = completer;
        this.dependencyTask = taggedDelegate2;
        this.executor = executor;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context statusReceiver, Intent serviceIntent) {
        // Only the call that flips the flag from false to true does anything. Repeated or
        // concurrent deliveries, and calls after someone else has set the flag, return silently.
        if (this.receiverRegistered.compareAndSet(false, true)) {
            // Unregistering uses the stored context, not the one the broadcast arrived with.
            statusReceiver = this.context;
            try {
                statusReceiver.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            ListenableFutureTask task = ListenableFutureTask.create(this.dependencyTask);
            this.executor.execute(task);
            this.completer.completeFrom(task);
        }
    }
}
