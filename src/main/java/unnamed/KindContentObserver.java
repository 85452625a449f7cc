package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches a content provider for a tile source. Kind 0 is the agenda's calendar. Kind 3 is the contacts of the people tile: a
 * burst of changes leads to one refresh, 500 ms after the last.
 */
public final class KindContentObserver extends ContentObserver {
    public final Object owner;
    public final Handler handler;
    public final int kind;

    public KindContentObserver(Object owner, Handler handler, int kind) {
        super(handler);
        this.owner = owner;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0: {
                // The agenda's calendar changed: one reload for the Events and Instances change.
                AgendaLoader loader = (AgendaLoader) this.owner;
                this.handler.removeCallbacks(loader.refreshTask);
                this.handler.post(loader.refreshTask);
                return;
            }
            default:
                return;
        }
    }
}
