package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Wraps each accepted LauncherItemEntity in a one-element list. Mode 0 sends it to target.process; any
 * other mode sends it to the static processStatic.
 */
public final class SingleItemConsumer implements Consumer {
    public final int mode;
    public final MessageCallback target;

    public SingleItemConsumer(MessageCallback messageCallback, int mode) {
        this.mode = mode;
        this.target = messageCallback;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        LauncherItemEntity homeMetadata = (LauncherItemEntity) obj;
        switch (mode) {
            case 0:
                List list = Collections.singletonList(homeMetadata);
                this.target.deliver(list);
                return;
            default:
                List list2 = Collections.singletonList(homeMetadata);
                // getClass() throws if target is null, even though the call after it is static.
                this.target.getClass();
                MessageCallback.discard(list2);
                return;
        }
    }
}
