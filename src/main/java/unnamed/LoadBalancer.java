package unnamed;

/**
 * Spreads a channel's calls over the resolved addresses. acceptResolvedAddresses returns OK when
 * the addresses could be used and a failure status otherwise.
 */
public abstract class LoadBalancer {
    public static final AttributeKey HEALTH_CHECK_CONFIG_KEY = new AttributeKey("internal:health-check-config");

    public abstract StatusCodes acceptResolvedAddresses(ResolvedAddresses resolvedAddresses);

    public abstract void handleNameResolutionError(StatusCodes error);

    public abstract void shutdown();
}
