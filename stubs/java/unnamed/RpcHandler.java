package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Instance ID Rpc's reply handler (the handler of RpcClient's messenger). Replies
 * come only from the Play services Instance ID service, which cannot be had here, so no message
 * reaches it; it keeps its Rpc.
 */
public final class RpcHandler extends Handler {
    public final RpcClient rpc;

    public RpcHandler(RpcClient rpc, Looper looper) {
        super(looper);
        this.rpc = rpc;
    }
}
