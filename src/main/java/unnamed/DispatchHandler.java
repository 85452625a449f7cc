/*
 * Handles messages in one of two modes, fixed by the constructor. Mode 1 is built with a
 * ColorQuantizer owner and a looper; it drains the owner's queue of broadcasts and hands each
 * intent to that broadcast's live receivers. Mode 0 runs on the calling thread's looper. It routes
 * dialog button clicks to a listener and dismisses dialogs, reading target as a weak reference to
 * the dialog, which its constructor does not set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class DispatchHandler extends Handler {

    public final int kind;
    public Object target;

    public DispatchHandler(final ColorQuantizer owner, final Looper looper) {
        super(looper);
        kind = 1;
        target = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (this.kind) {
            default: {
                if (message.what == 1) {
                    final ColorQuantizer launchAnimRunner = (ColorQuantizer) this.target;
                    while (true) {
                        final QueuedBroadcast[] mBroadcastArray;
                        int i;
                        int n;
                        // The queue is copied and cleared under the lock on the owner's map, and
                        // receivers run outside that lock. Broadcasts queued during delivery
                        // therefore wait for the next pass, and the loop ends only when it finds
                        // the queue empty.
                        synchronized ((HashMap) launchAnimRunner.second) {
                            n = ((ArrayList) launchAnimRunner.fourth).size();
                            if (n <= 0) {
                                return;
                            }
                            mBroadcastArray = new QueuedBroadcast[n];
                            ((ArrayList) launchAnimRunner.fourth).toArray(mBroadcastArray);
                            ((ArrayList) launchAnimRunner.fourth).clear();
                            i = 0;
                        }
                        for (; i < n; ++i) {
                            final QueuedBroadcast record = mBroadcastArray[i];
                            final int size = record.receivers.size();
                            for (int k = 0; k < size; ++k) {
                                final ReceiverEntry receiverRecord = (ReceiverEntry) record.receivers.get(k);
                                // The dead flag is read at delivery time, so a receiver marked
                                // dead after its broadcast was queued is skipped.
                                if (!receiverRecord.dead) {
                                    receiverRecord.receiver.onReceive((Context) launchAnimRunner.first, record.intent);
                                }
                            }
                        }
                    }
                }
                super.handleMessage(message);
                return;
            }
            case 0: {
                int what = message.what;
                // -1, -2 and -3 are DialogInterface's button ids; what 1 carries the dialog to
                // dismiss, and any other what is ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                }
                return;
            }
        }
    }

    public DispatchHandler() {
        super();
        kind = 0;
    }
}
