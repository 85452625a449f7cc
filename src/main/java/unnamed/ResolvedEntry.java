package unnamed;

/**
 * A method's settings from the service config, put on a call's options under CONTEXT_KEY when
 * the call is made (ProxyChannel, PickerStream).
 */
public final class ResolvedEntry {
    public static final Object CONTEXT_KEY = "io.grpc.internal.ManagedChannelServiceConfig.MethodInfo";
}
