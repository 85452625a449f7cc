/*
 * Declares one boolean preference created from ServerTokenHolder.CONFIG when the class loads.
 */
package unnamed;

public final class SessionFlags {
    public static final BooleanPreference fixBackgroundEngagement;

    static {
        fixBackgroundEngagement = ServerTokenHolder.CONFIG.createBoolean("measurement.client.sessions.enable_fix_background_engagement", true);
    }
}
