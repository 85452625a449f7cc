/*
 * Handles a binder death for one of two owner types, chosen by the kind given at construction.
 * Kind 0 treats the target as a CallbackHolder, and any other kind treats it as a
 * ListenerRegistry. In both cases, when the owner reference is empty, every pending callback, task
 * or listener completer is failed with a RemoteException naming the tag, and the collections are
 * emptied. If the owner is still present, only an unlinked message is logged.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    /**
     * 0 selects the CallbackHolder branch and every other value casts target to ListenerRegistry,
     * so target must match the kind or binderDied throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BinderDeathRecipient(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void binderDied() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CallbackHolder holder = (CallbackHolder) obj;
                TagLogger logger = holder.logger;
                logger.log("reportBinderDeath");
                // Pending work is failed only once the owner reference has been cleared; a live
                // owner leads to the unlinked log below instead.
                if (holder.ownerRef.get() == null) {
                    logger.log("%s : Binder has died.", holder.tag);
                    Iterator it = holder.pendingCallbacks.iterator();
                    while (it.hasNext()) {
                        ((DeathCallback) it.next()).onFailure(new RemoteException(String.valueOf(holder.tag).concat(" : Binder has died.")));
                    }
                    // Cleared after the loop so that a repeated death report does not notify the
                    // same callbacks again.
                    holder.pendingCallbacks.clear();
                    // Unlike pendingCallbacks, the task list is walked and emptied only while
                    // holder.lock is held.
                    synchronized (holder.lock) {
                        Iterator it2 = holder.pendingTasks.iterator();
                        while (it2.hasNext()) {
                            ((TaskCompleter) it2.next()).trySetException(new RemoteException(String.valueOf(holder.tag).concat(" : Binder has died.")));
                        }
                        holder.pendingTasks.clear();
                    }
                    return;
                }
                AppLogger.logUnlinked();
                return;
            default:
                ListenerRegistry registry = (ListenerRegistry) obj;
                registry.logger.log("reportBinderDeath");
                if (registry.ownerRef.get() == null) {
                    registry.logger.log("%s : Binder has died.", registry.tag);
                    Iterator it3 = registry.listeners.iterator();
                    while (it3.hasNext()) {
                        ListenerEntry listenerEntry = (ListenerEntry) it3.next();
                        // A new exception is built for each listener, so no two completers receive
                        // the same instance.
                        RemoteException remoteException = new RemoteException(String.valueOf(registry.tag).concat(" : Binder has died."));
                        TaskCompleter taskCompleter = listenerEntry.completer;
                        // Entries without a completer are skipped here but are still removed by
                        // the clear below.
                        if (taskCompleter != null) {
                            taskCompleter.trySetException(remoteException);
                        }
                    }
                    registry.listeners.clear();
                    synchronized (registry.lock) {
                        registry.releaseListeners();
                    }
                    return;
                }
                AppLogger.logUnlinked();
                return;
        }
    }
}
