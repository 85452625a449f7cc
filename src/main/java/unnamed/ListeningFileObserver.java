/*
 * FileObserver on one path with event mask 128 that forwards each event's path string to every
 * Function1 in listeners.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListeningFileObserver extends FileObserver {
    public static final LinkedHashMap observers = new LinkedHashMap();
    public static final Object lock = new Object();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public ListeningFileObserver(String str) {
        super(str, 128);
    }

    @Override
    public final void onEvent(int i, String str) {
        // The event code i is ignored; the copy-on-write list lets listeners change during
        // iteration without ConcurrentModificationException.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((kotlin.jvm.functions.Function1) it.next()).invoke(str);
        }
    }
}
