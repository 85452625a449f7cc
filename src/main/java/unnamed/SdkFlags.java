/*
 * Typed getters for two flags, each read through the inherited a(key, default, type) lookup.
 */
package unnamed;

public final class SdkFlags
    extends dramerex.hm
{
    public SdkFlags(Defaults4 Defaults4)
    {
        super(Defaults4);
    }
    
    public final long getTimeoutMillis() {
        // The default is 60 seconds, and the getter returns the DurationValue's rawValue.
        long dl = AppUtils.durationOfInt(60, kotlin.time.DurationUnit.SECONDS);

        return ((DurationValue) a("gads:js_eng_full_load:timeout_millis", new DurationValue(dl), dramerex.hm.j)).rawValue;
    }

    public final String getExperimentId() { return (String) a("gads:sdk_core_constants:experiment_id", ""    , dramerex.hm.o); }
}
