/*
 * Runnable that hands a LocalStore and a list to one of two static LocalStore methods, chosen by
 * the kind given at construction.
 */
package unnamed;

import com.google.firebase.firestore.local.LocalStore;

import java.util.List;

public final class LocalStoreTask implements Runnable {

    public final int kind;
    public final LocalStore store;
    public final List tasks;

    public LocalStoreTask(LocalStore localStore, List list, int i) {
        this.kind = i;
        this.store = localStore;
        this.tasks = list;
    }

    @Override
    public final void run() {

        int kind1 = kind;
        List list = tasks;
        LocalStore localStore = store;

        // Kind 0 calls LocalStore.c, and every other value, such as 1 or -1, calls LocalStore.p.
        switch (kind1) {
            case 0: LocalStore.c(localStore, list);
            break;
            default: LocalStore.p(localStore, list);
            break;
        }
    }
}
