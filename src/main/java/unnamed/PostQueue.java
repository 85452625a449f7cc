package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds placeholder posts until the notification service is ready, then hands each to the
 * summary manager. Once ready, posts go through at once.
 */
public final class PostQueue {
    public final Context context;
    public final ArrayList<PlaceholderPost> pending = new ArrayList<>();
    public boolean ready;

    public PostQueue(Context context) {
        this.context = context;
    }

    /** Queues the post until ready; afterwards posts it directly. */
    public void enqueue(PlaceholderPost post) {
        synchronized (pending) {
            if (!ready) {
                pending.add(post);
                return;
            }
        }
        post(post);
    }

    public void post(PlaceholderPost post) {
        NotificationSummaryManager.getInstance(context).postPlaceholder(post);
    }
}
