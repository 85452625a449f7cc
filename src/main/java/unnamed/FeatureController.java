package unnamed;

/**
 * The controller part of ResourceHolder's (FeatureController, FeatureCallback, FeatureView) form (kind 13), which only stores it.
 */
public interface FeatureController {
}
