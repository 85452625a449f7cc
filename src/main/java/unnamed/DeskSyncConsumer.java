package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class DeskSyncConsumer implements Consumer {
    public final int mode;
    public final ArrayList items;

    public DeskSyncConsumer(int type, ArrayList itemsList) {
        this.mode = type;
        this.items = itemsList;
    }

    @Override
    public final void accept(Object apiKey) {
        LauncherItemEntity item;
        switch (this.mode) {
            case 0:
                if ("committed".equals((String) apiKey)) {
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        LauncherItemEntity item2 = (LauncherItemEntity) it.next();
                        item2.scaleX = 1.0f;
                        item2.scaleY = 1.0f;
                    }
                    return;
                }
                return;
            case 2:
                LauncherItemEntity received = (LauncherItemEntity) apiKey;
                if (!this.items.contains(received)) {
                    this.items.add(received);
                    return;
                }
                return;
            case 3:
                LauncherItemEntity result = (LauncherItemEntity) apiKey;
                this.items.add(result);
                return;
            case 4:
                ((MessageCallback) apiKey).deliver(this.items);
                return;
            case 5:
                ((MessageCallback) apiKey).deliver(this.items);
                return;
            default:
                ((MessageCallback) apiKey).deliver(this.items);
                return;
        }
    }
}
