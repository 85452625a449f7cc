package unnamed;

/**
 * The default-options factory an image loader context carries (ImageLoaderContext.targetFactory,
 * ComponentHolder.strategy): build() makes a fresh set of options.
 */
public interface EvictionStrategy {
    EqualityBase build();
}
