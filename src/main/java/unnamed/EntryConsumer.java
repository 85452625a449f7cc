package unnamed;

import java.util.function.Consumer;

/**
 * A Consumer over the app cache's per-key groups, picked by kind. Kind 0: the cache was rebuilt
 * from a whole list, so each group (ResultHolder2) now holds all of its entries and is marked
 * complete, as ListResultHandler does for a group it fills at once.
 */
public final class EntryConsumer implements Consumer {
    public final int kind;

    public EntryConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object element) {
        switch (kind) {
            default:
                ((ResultHolder2) element).complete();
                return;
        }
    }
}
