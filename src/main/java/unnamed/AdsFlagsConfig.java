/*
 * Reads two flags through the inherited a lookup, each with a string key and a default. One is a
 * timeout default built from 60 seconds by AppUtils.durationOfInt and returned as its AppConstants
 * value, and the other is an experiment id defaulting to an empty string.
 */
package unnamed;

public final class AdsFlagsConfig extends dramerex.hm {

    public AdsFlagsConfig(final AdRequestContext adRequestContext) {
        super(adRequestContext);
    }

    public final long getJsEngFullLoadTimeoutMillis() {
        final long timeout = AppUtils.durationOfInt(60, kotlin.time.DurationUnit.SECONDS);
        return ((AppConstants) this.a("gads:js_eng_full_load:timeout_millis", new AppConstants(timeout), j)).value;
    }

    public final String getExperimentId() {
        return (String) this.a("gads:sdk_core_constants:experiment_id", "", o);
    }
}
