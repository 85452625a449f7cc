package unnamed;

/**
 * The callback part of ResourceHolder's kind-13 form, which only stores it.
 */
public interface FeatureCallback {
}
