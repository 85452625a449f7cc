package unnamed;

/**
 * The JSON mapper's pool (JsonMapper.bufferPool); nothing takes from it yet. kind tells the pools
 * apart.
 */
public final class BufferPool {
    public final int kind;

    public BufferPool(int kind) {
        this.kind = kind;
    }
}
