package dramerex;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashSet;
import java.util.Set;

import unnamed.TaskCompleter;

/**
 * Stand-in for a remote service connection of an outside SDK: it keeps the task sources still
 * waiting on the service and runs the connection's work on its own thread.
 */
public class aq2 {
    public final Set<TaskCompleter> pending = new HashSet<>();
    public final Object lock = new Object();
    public Handler handler;

    /** A task of the source has completed: the source no longer waits. */
    public final void a(TaskCompleter source, com.google.android.gms.tasks.Task task) {
        synchronized (this.lock) {
            this.pending.remove(source);
        }
    }

    /** Runs work on the connection's thread, which starts on first use. */
    public final void b(Runnable work) {
        synchronized (this.lock) {
            if (this.handler == null) {
                HandlerThread thread = new HandlerThread("ServiceConnection", 10);
                thread.start();
                this.handler = new Handler(thread.getLooper());
            }
        }
        this.handler.post(work);
    }
}
