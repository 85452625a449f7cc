package unnamed;

/**
 * The target factory an image loader context carries (ImageLoaderContext.targetFactory,
 * ComponentHolder.strategy); no member is called on it in this tree.
 */
public interface EvictionStrategy {
}
