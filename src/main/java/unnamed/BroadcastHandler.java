package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delivers the local broadcast manager's queued broadcasts on the main thread. Message 1 drains
 * the queue; receivers unregistered in the meantime are skipped.
 */
public final class BroadcastHandler extends Handler {
    public final ColorQuantizer manager;

    public BroadcastHandler(ColorQuantizer manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        while (true) {
            QueuedBroadcast[] pending;
            synchronized ((HashMap) manager.second) {
                ArrayList queue = (ArrayList) manager.fourth;
                if (queue.isEmpty()) {
                    return;
                }
                pending = (QueuedBroadcast[]) queue.toArray(new QueuedBroadcast[0]);
                queue.clear();
            }
            Context context = (Context) manager.first;
            for (QueuedBroadcast broadcast : pending) {
                for (Object o : broadcast.receivers) {
                    ReceiverEntry entry = (ReceiverEntry) o;
                    if (!entry.dead) {
                        entry.receiver.onReceive(context, broadcast.intent);
                    }
                }
            }
        }
    }
}
