package unnamed;

/**
 * The connection a RequestRunner's stream belongs to; FrameHandler keeps it with the stream.
 */
public interface ConnectionConfig {
}
