package unnamed;

/**
 * Frees memory when the system asks: all of it, or as much as the trim level calls for.
 */
public interface MemoryTrimmer {
    void clearMemory();

    void trimMemory(int level);
}
