package unnamed;

import android.content.Context;

/**
 * Stand-in for the Play services Instance ID service binding that the Rpc (RpcClient, ContainerHolder
 * kind 9) sends requests through. That service cannot be had here, so it only keeps the context and
 * its kind and binds nothing.
 */
public final class ContextBinding {
    public final Context context;
    public final int kind;

    public ContextBinding(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
