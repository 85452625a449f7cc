package unnamed;

public interface StreamFactory extends SourceFlow {
    SourceFlow create(CoroutineContext context, int bufferSize, BufferOverflow overflowStrategy);
}
