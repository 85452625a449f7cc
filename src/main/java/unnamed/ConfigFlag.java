/*
 * Each instance carries a kind number and acts as a flag accessor: get() switches on kind to read
 * one measurement setting from a flag factory, giving a default value, and supply() returns the
 * same result. The public constants bind names to kind numbers 2 and 6 to 29. Kinds without a case
 * of their own, 2 and 29 among them, fall to the default branch. The class also fills other
 * callback roles: logging a form-load error, making a form callback and mapping numbers to enum
 * values. It also has static helpers for varint output and a main-thread check.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import java.io.IOException;

public final class ConfigFlag implements IndexedValueProvider, FlagSupplier, ResultCallback4, ValueSupplier2 {
    /**
     * Kind 2 has no case in get(), so this constant reads the same boolean as kind 29.
     */
    public static final ConfigFlag DEFAULT_INSTANCE = new ConfigFlag(2);
    public static final ConfigFlag EDPB_SERVICE = new ConfigFlag(6);
    public static final ConfigFlag EVENTS_CACHED_IN_NO_DATA_MODE = new ConfigFlag(7);
    public static final ConfigFlag MAX_ERROR_EVENTS_PER_DAY = new ConfigFlag(8);
    public static final ConfigFlag MAX_STORED_EVENTS_PER_APP = new ConfigFlag(9);
    public static final ConfigFlag SGTM_BACKOFF_HTTP_CODES = new ConfigFlag(10);
    public static final ConfigFlag SGTM_BATCH_RETRY_INTERVAL = new ConfigFlag(11);
    public static final ConfigFlag SGTM_MAX_QUEUED_BATCHES = new ConfigFlag(12);
    public static final ConfigFlag SGTM_MIN_DELAY_AFTER_BACKGROUND = new ConfigFlag(13);
    public static final ConfigFlag UPLOAD_WINDOW_INTERVAL = new ConfigFlag(14);
    public static final ConfigFlag UPLOAD_MINIMUM_DELAY = new ConfigFlag(15);
    public static final ConfigFlag INITIAL_UPLOAD_DELAY_TIME = new ConfigFlag(16);
    public static final ConfigFlag MAX_QUEUE_TIME = new ConfigFlag(17);
    public static final ConfigFlag IDLE_DISCONNECT_MILLIS = new ConfigFlag(18);
    public static final ConfigFlag CONFIG_URL_AUTHORITY = new ConfigFlag(19);
    public static final ConfigFlag TEST_INT_FLAG = new ConfigFlag(20);
    public static final ConfigFlag MAX_EVENT_PARAMETER_VALUE_LENGTH = new ConfigFlag(21);
    public static final ConfigFlag APP_INSTANCE_ID_TTL = new ConfigFlag(22);
    public static final ConfigFlag ATTRIBUTION_URI_SCHEME = new ConfigFlag(23);
    public static final ConfigFlag ATTRIBUTION_APP_ALLOWLIST = new ConfigFlag(24);
    public static final ConfigFlag MAX_BATCH_SIZE = new ConfigFlag(25);
    public static final ConfigFlag MAX_TRIGGER_URIS_QUERIED_AT_ONCE = new ConfigFlag(26);
    public static final ConfigFlag NOTIFY_APP_DELAY_MILLIS = new ConfigFlag(27);
    public static final ConfigFlag USE_BUNDLE_END_TIMESTAMP = new ConfigFlag(28);
    public static final ConfigFlag DISABLE_FIREBASE_INSTANCE_ID = new ConfigFlag(29);
    /**
     * Selects the branch taken in get(). It is set once in the constructor and is final.
     */
    public final int kind;

    public ConfigFlag(int kind) {
        this.kind = kind;
    }

    /**
     * Wraps the long in a vf3 and returns whatever wg3.a makes of it.
     */
    public static dramerex.wg3 fromLong(long value) {
        return dramerex.wg3.a(new dramerex.vf3(value));
    }

    // Writes the value as a base-128 varint, zig-zag encoded when requested.
    public static void writeVarint(long value, dramerex.vg3 output, boolean zigZag) throws IOException {
        long[] maskParts = {};
        long first = maskParts[0];
        long mask = (~first & maskParts[1] | maskParts[2]) + (first & maskParts[3] | maskParts[4]) - maskParts[5] + maskParts[6] ^ maskParts[7] % maskParts[8];
        int shift = NumberMixer.mix(1027101999, 1121861623, 2097482120, 23637094) ^ 0x47a381c;
        if (zigZag) {
            // Zig-zag step: value + value is the value doubled, and it is XORed with the sign fill
            // from value >> 63, which is all ones for negatives and zero otherwise. Small
            // magnitudes of either sign therefore give small results: -1 becomes -2 ^ -1 = 1, and
            // 1 becomes 2 ^ 0 = 2.
            value = value + value ^ value >> 63;
        }
        int count = 1;
        while (true) {
            long low = value & mask;
            // The unsigned shift brings in zero bits, so even a negative value reaches zero once
            // all its bits have been emitted.
            value >>>= 7;
            int more;
            // A byte is the last one once no bits remain after the shift. A value of zero still
            // writes one byte, because the test runs after the first group is taken.
            if (value == 0L && count >= 0) {
                more = 0;
            } else {
                more = 1;
            }
            int current = (int) low;
            // Every byte that is followed by another gets the 0x80 continuation bit. The final
            // byte is written without it, which is how a reader finds the end.
            if (more != 0) {
                current = (current | 0x80) << shift >> shift;
            }
            byte encoded = (byte) current;
            output.a.write(encoded);
            if (more == 0) {
                return;
            }
            count++;
        }
    }

    public static final boolean isMainThread() {
        // Looper.myLooper() is null on a thread that has no looper, so such threads also get
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void onResult(IdLabelPair error) {
        // Only logs the label carried by the error. Nothing else is done with the failure here.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=".concat(String.valueOf(error.label)));
    }

    @Override
    public Object createFormCallback() {
        return new FormCallback();
    }

    @Override
    public Object supply() {
        // Same result as get(), for callers that use the supplier interface.
        return get();
    }

    // Returns the flag value selected by kind.
    @Override
    public Object get() {
        // Most cases first call LazyFlags.supplier.get() and then build a flag from FlagFactory
        // with an id, a default and a name. Note that longFlag takes the default before the name,
        // while stringFlag takes the name before the default.
        switch (this.kind) {
            case 6:
                {
                    MeasurementFlags2 flags = (MeasurementFlags2) ServiceFlagsHolder.INSTANCE.provider.value;
                    boolean enabled = (Boolean) MeasurementFlags2.edpbServiceFlag.get();
                    // Returns a newly boxed Boolean holding the service flag's value.
                    return new Boolean(enabled);
                }
            case 7:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(14, "measurement.edpb.events_cached_in_no_data_mode", "").get();
                }
            case 8:
                {
                    LazyFlags.supplier.get();
                    // Long flags that callers use as an int are narrowed with a cast before
                    // boxing. This case returns an Integer, 1000 by default, not a Long. A stored
                    // value beyond the int range would keep only its low 32 bits.
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(69, 1000L, "measurement.upload.max_error_events_per_day").get())
                            .longValue();
                }
            case 9:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(20, 100000L, "measurement.store.max_stored_events_per_app").get())
                            .longValue();
                }
            case 10:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "").get();
                }
            case 11:
                {
                    LazyFlags.supplier.get();
                    // This case and the other cases without the int cast return the boxed Long as
                    // read.
                    return (Long) FlagFactory.factoryImpl.longFlag(41, 1800000L, "measurement.sgtm.batch.retry_interval").get();
                }
            case 12:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(47, 5000L, "measurement.sgtm.upload.max_queued_batches").get())
                            .longValue();
                }
            case 13:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
                }
            case 14:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(79, 3600000L, "measurement.upload.window_interval").get();
                }
            case 15:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(28, 500L, "measurement.upload.minimum_delay").get();
                }
            case 16:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(64, 15000L, "measurement.upload.initial_upload_delay_time").get();
                }
            case 17:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(73, 518400000L, "measurement.upload.max_queue_time").get();
                }
            case 18:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(36, 5000L, "measurement.service_client.idle_disconnect_millis").get();
                }
            case 19:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(7, "measurement.config.url_authority", "app-measurement.com").get();
                }
            case 20:
                {
                    // The test flag uses its own supplier and factory pair. Its default of -2
                    // comes back as an Integer.
                    TestLazyFlags.supplier.get();
                    return (int) ((Long) TestFlagFactory.factoryImpl.longFlag(3, -2L, "measurement.test.int_flag").get()).longValue();
                }
            case 21:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(19, 500L, "measurement.upload.max_event_parameter_value_length").get())
                            .longValue();
                }
            case 22:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
                }
            case 23:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(60, "measurement.rb.attribution.uri_scheme", "https").get();
                }
            case 24:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(32, "measurement.rb.attribution.app_allowlist", "").get();
                }
            case 25:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(75, 65536L, "measurement.upload.max_batch_size").get()).longValue();
                }
            case 26:
                {
                    LazyFlags.supplier.get();
                    // The default is 0 here, so this returns Integer 0 unless the flag holds
                    // another value.
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(25, 0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once")
                            .get()).longValue();
                }
            case 27:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(30, 3000L, "measurement.rb.attribution.notify_app_delay_millis").get())
                            .longValue();
                }
            case 28:
                {
                    // Kind 28 reads a boolean from the audience flags holder instead of the
                    // factory.
                    MeasurementAudienceFlags flags = (MeasurementAudienceFlags) ProviderHolder.INSTANCE.provider.value;
                    return (Boolean) MeasurementAudienceFlags.useBundleEndTimestampForNonSequencePropertyFilters.get();
                }
            default:
                {
                    // Reached by kind 29 and by any kind without its own case, including 2
                    // (DEFAULT_INSTANCE). Returns the boxed boolean flag.
                    MeasurementFlags flags = (MeasurementFlags) LazyProvider.INSTANCE.provider.value;
                    return (Boolean) MeasurementFlags.disableFirebaseInstanceIdFlag.get();
                }
        }
    }

    @Override
    public Object valueFor(int number) {
        // su.a gives null for an unknown number, and that null is mapped to UNRECOGNIZED, so the
        // result is always an enum constant.
        dramerex.su value = dramerex.su.a(number);
        return value == null ? dramerex.su.UNRECOGNIZED : value;
    }
}
