package base;

/**
 * A runtime feature of the launcher (dark mode, screen, suggestions, ...): one shared instance of
 * each, made on first request by the feature runtime (locator.ServiceLocator.getFeature).
 */
public abstract class Feature {
}
