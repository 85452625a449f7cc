package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

/**
 * Writes one home item through the desk layout callback: kind 0 stores its changes, kind 1
 * removes it (the way the batch removes deleted items).
 */
public final class RepositoryWriter implements Consumer {
    public final MessageCallback callback;
    public final int kind;

    public RepositoryWriter(MessageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        ArrayList items = new ArrayList(Collections.singletonList(item));
        if (kind == 0) {
            callback.update(items);
        } else {
            MessageCallback.discard(items);
        }
    }
}
