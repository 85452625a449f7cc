/*
 * Holds three boolean flags under measurement.audience keys, each created once in the static
 * initializer from ServerTokenHolder.CONFIG with a default of false.
 */
package unnamed;

public final class MeasurementAudienceFlags
{
    public static final BooleanPreference refreshEventCountFiltersTimestamp;
    public static final BooleanPreference useBundleEndTimestampForNonSequencePropertyFilters;
    public static final BooleanPreference useBundleTimestampForEventCountFilters;

    /**
     * Class initialization runs this block once, so every reader shares the same three
     * BooleanPreference instances.
     */
    static
    {
        FlagFactory ctx = ServerTokenHolder.CONFIG;
        refreshEventCountFiltersTimestamp = ctx.createBoolean("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequencePropertyFilters = ctx.createBoolean("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = ctx.createBoolean("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
