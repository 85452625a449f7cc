package unnamed;

import java.util.ArrayList;

/**
 * Hands a finished font load to every reply that FontLoader2 queued for the same font id, and
 * clears the queue so the next request loads again.
 */
public final class FontReplyDispatcher implements Consumer2 {
    public final String id;

    public FontReplyDispatcher(String id) {
        this.id = id;
    }

    @Override
    public final void accept(Object result) {
        ArrayList waiters;
        synchronized (FontLoader2.lock) {
            waiters = (ArrayList) FontLoader2.pendingRequests.get(id);
            if (waiters == null) {
                return;
            }
            FontLoader2.pendingRequests.remove(id);
        }
        for (int i = 0; i < waiters.size(); i++) {
            ((Consumer2) waiters.get(i)).accept(result);
        }
    }
}
