package unnamed;

/**
 * Limits of the pools that keep char buffers for reuse (CharBuffer, DialogBuilderHolder): a
 * buffer is pooled only while a pool's total stays below MAX_POOLED_CHARS (2 M chars, 4 MB).
 */
public final class BufferLimits {
    public static final int MAX_POOLED_CHARS = 2 * 1024 * 1024;

    private BufferLimits() {
    }
}
