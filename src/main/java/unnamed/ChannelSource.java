package unnamed;

/**
 * The source end that TypedHolder's kind-8 form (source, sink) holds in primary; that form only stores it.
 */
public interface ChannelSource {
}
