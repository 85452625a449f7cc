package unnamed;

/**
 * The balancer a channel keeps while no usable policy is available: it takes every address
 * update and error without acting on them.
 */
public final class NoopBalancer extends LoadBalancer {
    @Override
    public final StatusCodes acceptResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        return StatusCodes.OK;
    }

    @Override
    public final void handleNameResolutionError(StatusCodes error) {
    }

    @Override
    public final void shutdown() {
    }
}
