package unnamed;

/**
 * The feature service that FlagsFactory.getFeatureService looks up among the registered
 * repositories (null when none is registered); no caller uses a member of it.
 */
public interface FeatureService {
}
