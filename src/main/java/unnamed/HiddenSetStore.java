package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-memory set of hidden item keys of a hidden-app store (AbstractHiddenAppStore.store2) and
 * the listeners told when an item is unhidden. hiddenLock guards hiddenKeys. writeLock keeps
 * writes of the hidden state and of whole items to the database apart, and is taken before
 * hiddenLock when both are held.
 */
public final class HiddenSetStore {
    public final Object hiddenLock = new Object();
    public final Object writeLock = new Object();
    public final HashSet hiddenKeys = new HashSet();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    // The store's write callback (ContactPhotoLoader kind 24); its target is the store.
    public final ContactPhotoLoader callback;

    public HiddenSetStore(ContactPhotoLoader callback) {
        this.callback = callback;
    }

    /**
     * Tags each item with whether its key is in the hidden set, so that an item written back to
     * the database keeps the hidden state held here.
     */
    public void applyItems(List items, TagCallback tagger) {
        AbstractHiddenAppStore store = (AbstractHiddenAppStore) callback.target;
        synchronized (hiddenLock) {
            for (Object item : items) {
                if (item == null) {
                    continue;
                }
                String key = store.keyOf(item);
                tagger.tag(item, !LockKeyIndex.isBlank(key) && hiddenKeys.contains(key));
            }
        }
    }
}
