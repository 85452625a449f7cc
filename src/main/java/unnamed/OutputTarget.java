package unnamed;

/**
 * Where written data goes: the per-type output an {@link OutputProvider} hands out for decoded
 * data, and the sink a CodedOutput writes its buffer to. Nothing in the tree calls a member on
 * it yet; the outputs (NoOpOutputs, BufferedOutput) implement it.
 */
public interface OutputTarget {
}
