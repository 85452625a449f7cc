/*
 * Registers one boolean preference, default false, under a fixed key in ServerTokenHolder.CONFIG.
 */
package unnamed;

public final class FeatureFlags3
{
    public static final BooleanPreference featureFlag = ServerTokenHolder.CONFIG.createBoolean("45767976", false);
}
