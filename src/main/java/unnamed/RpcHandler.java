package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Receives the Instance ID service's replies (an Intent in the message) and completes the pending
 * request of the reply's message id in the client's request map with the reply's extras.
 */
public final class RpcHandler extends Handler {
    public final RpcClient rpc;

    public RpcHandler(RpcClient rpc, Looper looper) {
        super(looper);
        this.rpc = rpc;
    }

    @Override
    public void handleMessage(Message message) {
        if (!(message.obj instanceof Intent)) {
            return;
        }
        Intent reply = (Intent) message.obj;
        Bundle extras = reply.getExtras();
        String id = reply.getStringExtra("google.message_id");
        if (id == null || extras == null) {
            return;
        }
        SimpleArrayMap requests = (SimpleArrayMap) rpc.requests;
        TaskCompletionSource pending;
        synchronized (requests) {
            pending = (TaskCompletionSource) requests.remove(id);
        }
        if (pending != null) {
            pending.setResult(extras);
        }
    }
}
