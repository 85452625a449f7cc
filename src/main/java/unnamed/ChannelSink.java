package unnamed;

/**
 * The sink end that TypedHolder's kind-8 form (source, sink) holds in secondary; that form only stores it.
 */
public interface ChannelSink {
}
