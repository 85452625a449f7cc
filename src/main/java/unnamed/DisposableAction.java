/*
 * Disposable handle that undoes one of two registrations, chosen by kind: kind 0 removes a pending
 * Runnable from a MainHandler's handler, and any other kind detaches a FileListener from the
 * ListeningFileObserver kept for a path string.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import java.util.LinkedHashMap;

public final class DisposableAction implements DisposableHandle {

    public final Object second;
    public final Object first;
    public final int kind;

    public DisposableAction(int fieldArray, Object cancellableContinuation, Object job) {
        this.kind = fieldArray;
        this.first = cancellableContinuation;
        this.second = job;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                MainHandler mainHandler = (MainHandler) this.first;
                mainHandler.handler.removeCallbacks((Runnable) this.second);
                return;
            }
            default: {
                String string = (String) this.first;
                FileListener fileListener = (FileListener) this.second;
                // The lookup, removal and empty check run as one step under
                // ListeningFileObserver.lock, for all code that synchronizes on the same lock.
                Object object = ListeningFileObserver.lock;
                synchronized (object) {
                    LinkedHashMap linkedHashMap = ListeningFileObserver.observers;
                    ListeningFileObserver listeningFileObserver = (ListeningFileObserver) linkedHashMap.get(string);
                    if (listeningFileObserver != null) {
                        listeningFileObserver.listeners.remove(fileListener);
                        // When the last listener leaves, the path's entry is removed and the
                        // observer stops watching; disposing again finds no observer and does
                        // nothing.
                        if (listeningFileObserver.listeners.isEmpty()) {
                            linkedHashMap.remove(string);
                            listeningFileObserver.stopWatching();
                        }
                    }
                    return;
                }
            }
        }
    }
}
