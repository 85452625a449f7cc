/*
 * Handles one launcher item message in one of two ways, chosen by the constructor. The
 * two-argument constructor sets mode 0: it builds a new item of type 207 from the message item's
 * value and saves it through the repository. The three-argument constructor sets mode 1: it builds
 * quick shortcuts for the stored page and inserts them. In both modes the stored listener is what
 * signals completion.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AppCardMessageHandler implements Consumer3 {
    public final int mode;
    public final TaskRunnable4 onDone;
    public final HomeMetadataRepository channel;

    public AppCardMessageHandler(HomeMetadataRepository channel, TaskRunnable4 listener) {
        this.mode = 0;
        this.channel = channel;
        this.onDone = listener;
    }

    @Override
    public final void accept(Object msg) {
        // The mode is fixed at construction, so every message to one instance takes the same
        // branch.
        switch (this.mode) {
            case 0: {
                LauncherItemEntity entity = (LauncherItemEntity) msg;
                LauncherItemEntity create = ItemFactory.createNamedItem(207, entity.value, "");
                create.launcherStyle = 3;
                this.channel.saveMeta(create, new RunnableCallback(this.onDone));
                return;
            }
            default: {
                LauncherItemEntity entity2 = (LauncherItemEntity) msg;
                Context context = CoreApplication.instance.getApplicationContext();
                HomeMetadataRepository channel = this.channel;
                TaskRunnable4 listener = this.onDone;
                // The stored METRO_HOME page: its tiles go under its row id.
                long serial = entity2.id;
                ArrayList entities = ShortcutTask.buildQuickShortcuts(context, serial);
                // With no shortcuts nothing is dispatched, and the listener runs immediately on
                // the calling thread.
                if (entities.isEmpty()) {
                    listener.run();
                } else {
                    // New rows: they are inserted (saveAllMeta only updates stored ones).
                    channel.dispatchItems(entities, inserted -> listener.run());
                }
                return;
            }
        }
    }

    public AppCardMessageHandler(ShortcutTask task, TaskRunnable4 listener, HomeMetadataRepository channel) {
        this.mode = 1;
        this.onDone = listener;
        this.channel = channel;
    }
}
