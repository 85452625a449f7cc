package unnamed;

public interface StreamFactory extends SourceFlow {
    SourceFlow create(ContextChain context, int bufferSize, BufferOverflow overflowStrategy);
}
