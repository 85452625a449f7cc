package unnamed;

/**
 * Where a CounterHolder's count comes from. Nothing reads from it yet: the type only carries it.
 */
public interface CountSource {
}
