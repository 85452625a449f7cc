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
                // AgendaLoader's calendar observer: a change loads the agenda again.
                AgendaLoader loader = (AgendaLoader) this.owner;
                this.handler.removeCallbacks(loader.refreshTask);
                this.handler.post(loader.refreshTask);
                return;
            }
            case 3: {
                ContactsPeopleLoader loader = (ContactsPeopleLoader) this.owner;
                if (loader.contentObserver != this) {
                    return;
                }
                this.handler.removeCallbacks(loader.refreshTask);
                this.handler.postDelayed(loader.refreshTask, 500L);
                return;
            }
            default:
                return;
        }
    }
}
