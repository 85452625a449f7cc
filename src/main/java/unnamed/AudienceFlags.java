/*
 * Declares three measurement audience flags, created once when the class loads through the shared
 * CONFIG factory. Each flag defaults to false unless configuration overrides it.
 */
package unnamed;

public final class AudienceFlags {
    public static final BooleanPreference refreshEventCountFiltersFlag;
    public static final BooleanPreference useBundleEndTimestampFlag;
    public static final BooleanPreference useBundleTimestampEventCountFlag;

    static {
        FlagFactory authentication = ServerTokenHolder.CONFIG;
        refreshEventCountFiltersFlag = authentication.createBoolean(
                "measurement.audience.refresh_event_count_filters_timestamp", false
        );
        useBundleEndTimestampFlag = authentication.createBoolean(
                "measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false
        );
        useBundleTimestampEventCountFlag = authentication.createBoolean(
                "measurement.audience.use_bundle_timestamp_for_event_count_filters", false
        );
    }
}
