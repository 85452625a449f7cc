package unnamed;

/**
 * Creates a FlowSource for the context with the given capacity, passing overflow through.
 */
public interface SourceFactory extends FlowSource {
    FlowSource createSource(RequestContext context, int capacity, n50 overflow);
}
