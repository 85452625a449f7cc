package unnamed;

public interface StreamFactory extends FlowBuffer {
    FlowBuffer create(CoroutineContext context, int bufferSize, BufferOverflow overflowStrategy);
}
