package unnamed;

/**
 * Stand-in for the billing back end's record of what the user is entitled to; the billing service
 * is not rebuilt, so nothing here grants a feature.
 */
public interface EntitlementSource {
}
