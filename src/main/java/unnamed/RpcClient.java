package unnamed;

import android.content.Context;
import android.os.Messenger;

import java.util.concurrent.Executor;

/**
 * The Instance ID RPC client. ContainerHolder kind 9 fills the messaging side (pending requests,
 * context, service binding, reply messenger, executor); ColorQuantizer.requestToken reads the token
 * side (app, package metadata, installations, heartbeat and user-agent providers, and the channel
 * a request bundle is sent through).
 */
public final class RpcClient {
    public Object requests;
    public Context context;
    public Object binding;
    public Messenger messenger;
    public Executor executor;

    public Object app;
    public Object metadata;
    public Object installations;
    public Object channel;
    /** Provides the heartbeat source and the user-agent source the token request reports. */
    public Object heartbeatProvider;
    public Object userAgentProvider;
}
