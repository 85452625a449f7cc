/*
 * Holds one boolean setting, default false, created through the shared config holder.
 */
package unnamed;

public final class WidgetFlags {
    public static final BooleanPreference compactWidgetFlag = ServerTokenHolder.CONFIG.createBoolean("45752928", false);
}
