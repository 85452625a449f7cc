/*
 * Declares one boolean setting, keyed measurement.edpb.service and defaulting to false, built from
 * the shared configuration.
 */
package unnamed;

public final class EdpbFlags {
   public static final BooleanPreference EDPB_SERVICE_FLAG = ServerTokenHolder.CONFIG.createBoolean("measurement.edpb.service", false);
}
