/*
 * Declares one boolean configuration flag, measurement.edpb.service, which defaults to false.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final BooleanPreference edpbServiceFlag = ServerTokenHolder.CONFIG.createBoolean("measurement.edpb.service", false);
}
