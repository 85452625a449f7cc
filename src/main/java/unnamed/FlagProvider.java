/*
 * One class serves several provider roles, and which one depends on the kind number given at
 * construction. Through get(), kind 27 builds a scheduled single-thread executor and every other
 * kind reports whether this process is at background importance. Through get2(), each kind returns
 * one configuration flag's value with its built-in default. The static helpers are separate: one
 * writes varints, one answers a feature flag through LauncherUtils3.resolveDebugPlan, and one
 * wraps a long value. Module version queries are passed to ModuleVersions.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FlagProvider implements ObjectProvider, ValueProvider, ModuleVersions, Provider3 {

    /** The feature-flag service that DnaLauncherApp installs in FeatureFlagHelper; its answers come from read. */
    public static final FlagProvider INSTANCE = new FlagProvider(0);

    /**
     * Each shared instance differs only in kind. Any kind that get() or get2() does not list
     * explicitly goes to that method's default branch.
     */
    public static final FlagProvider KIND_5 = new FlagProvider(5);
    public static final FlagProvider KIND_6 = new FlagProvider(6);
    public static final FlagProvider KIND_7 = new FlagProvider(7);
    public static final FlagProvider KIND_8 = new FlagProvider(8);
    public static final FlagProvider KIND_9 = new FlagProvider(9);
    public static final FlagProvider KIND_10 = new FlagProvider(10);
    public static final FlagProvider KIND_11 = new FlagProvider(11);
    public static final FlagProvider KIND_12 = new FlagProvider(12);
    public static final FlagProvider KIND_13 = new FlagProvider(13);
    public static final FlagProvider KIND_14 = new FlagProvider(14);
    public static final FlagProvider KIND_15 = new FlagProvider(15);
    public static final FlagProvider KIND_16 = new FlagProvider(16);
    public static final FlagProvider KIND_17 = new FlagProvider(17);
    public static final FlagProvider KIND_18 = new FlagProvider(18);
    public static final FlagProvider KIND_19 = new FlagProvider(19);
    public static final FlagProvider KIND_20 = new FlagProvider(20);
    public static final FlagProvider KIND_22 = new FlagProvider(22);
    public static final FlagProvider KIND_23 = new FlagProvider(23);
    public static final FlagProvider KIND_24 = new FlagProvider(24);
    public static final FlagProvider KIND_25 = new FlagProvider(25);
    public static final FlagProvider KIND_27 = new FlagProvider(27);
    public static final FlagProvider KIND_28 = new FlagProvider(28);

    /**
     * This is the only state an instance has. It is fixed at construction and selects the branch
     * taken in get() and get2().
     */
    public final int kind;

    public FlagProvider(int i) {
        this.kind = i;
    }

    public static dramerex.wg3 fromLongValue(long value) {
        return dramerex.wg3.a(new dramerex.vf3(value));
    }

    // Writes the value in 7-bit groups, optionally zigzag-encoded first.
    public static void writeVarint(long value, dramerex.vg3 out, boolean zigZag) throws IOException {
        long[] parts = new long[9];
        parts[0] = 2000490107;
        parts[1] = 1476547902;
        parts[2] = 1834034217;
        parts[3] = 268849430;
        parts[4] = 1839467528;
        parts[5] = 4368198174L;
        parts[6] = 449620248;
        parts[7] = 1652701270;
        parts[8] = 1629190168;
        long first = parts[0];
        long mask = ((((~first & parts[1]) | parts[2]) + ((first & parts[3]) | parts[4]) - parts[5] + parts[6])
                ^ (parts[7] % parts[8]));
        int shift = ThemeUtils2.sumAdjusted(1027101999, 1121861623, 2097482120, 23637094) ^ 0x47a381c;
        if (zigZag) {
            // Zigzag encoding maps signed values to unsigned ones so that small negative numbers
            // stay short: 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3. Shifting the
            // sign right by 63 gives all ones for negative inputs and zero otherwise.
            value = (value + value) ^ (value >> 63);
        }
        int index = 1;
        while (true) {
            int current = (int) (value & mask);
            // The unsigned shift brings in zeros, so even a negative unencoded value reaches 0
            // after at most ten rounds and the loop ends.
            value >>>= 7;
            boolean more = !(value == 0 && index >= 0);
            // Every byte except the last gets bit 128 set, marking that another byte follows. The
            // byte written when the remaining value is 0 leaves it clear and ends the loop.
            if (more) {
                current = (current | 128) << shift >> shift;
            }
            out.a.write((byte) current);
            if (!more) {
                return;
            } else {
                index++;
            }
        }
    }

    @Override
    public int getRemoteVersion(Context context, String str, boolean flag) {
        // Both version queries are simple pass-throughs to the static ModuleVersions helpers and
        // use no instance state.
        return ModuleVersions.queryVersion(context, str, flag);
    }

    @Override
    public int getLocalVersion(Context context, String str) {
        return ModuleVersions.getVersion(context, str);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 27:
                // A fresh executor is built on every call, and the result is always returned as a
                // ScheduledExecutorDelegate. A new wrapper is added only when the executor is not
                // already one.
                ScheduledExecutorService scheduledExecutorServiceNewSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory3.defaultFactory);
                return scheduledExecutorServiceNewSingleThreadScheduledExecutor instanceof ScheduledExecutorDelegate ? (ScheduledExecutorDelegate) scheduledExecutorServiceNewSingleThreadScheduledExecutor : new ScheduledExecutorDelegate(scheduledExecutorServiceNewSingleThreadScheduledExecutor);
            default:
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                boolean backgrounded = false;
                try {
                    // This fills the info for the calling process. If the call throws, the method
                    // logs a warning and answers false, so a failure never reports the process as
                    // backgrounded.
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                } catch (RuntimeException e) {
                    Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
                    return new Boolean(backgrounded);
                }
                int importance = runningAppProcessInfo.importance;
                // The capacity is the length of the importance digits plus 17, the length of the
                // "Memory state is: " prefix.
                StringBuilder message = new StringBuilder(String.valueOf(importance).length() + 17);
                message.append("Memory state is: ");
                message.append(importance);
                Log.i("PhenotypeProcessReaper", message.toString());
                // 400 is the platform's cached or background importance level, and larger values
                // are less important. For example, a foreground importance of 100 gives false and
                // 400 gives true.
                if (runningAppProcessInfo.importance >= 400) {
                    backgrounded = true;
                }
                return new Boolean(backgrounded);
        }
    }

    /** A feature flag answered by the entitlement gate: on only while premium is active. */
    public static Boolean read(Context context, String key) {
        // The answer comes entirely from the plan that resolveDebugPlan returns for this context
        // and key.
        return LauncherUtils3.resolveDebugPlan(context, key).isEnabled();
    }

    /**
     * Each call returns a new, separate FlagEntry.
     */
    public Object create() {
        return new FlagEntry();
    }

    public Object get2() {
        // Each listed kind reads one flag and unboxes it into the declared type. Kinds 0, 25, 27
        // and 28 all go to the default branch.
        int i = this.kind;
        switch (i) {
            case 5:
                MeasurementFlags measurementFlags = (MeasurementFlags) MeasurementFlagsHolder.SUPPLIER.delegate.value;
                boolean fixServiceOrdering = (Boolean) MeasurementFlags.MEASUREMENT_FIX_SERVICE_ORDERING.get();
                return new Boolean(fixServiceOrdering);
            case 6:
                // Most branches call LazyFlags.supplier.get() before reading a flag from
                // FlagFactory.factoryImpl. The value returned by that call is not used.
                LazyFlags.supplier.get();
                return (String) FlagFactory.factoryImpl.stringFlag(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
            case 7:
                LazyFlags.supplier.get();
                // Long flags whose callers expect an int are narrowed with a cast. For example,
                // the default 10000L comes back as the Integer 10000.
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(68, 10000L, "measurement.upload.max_conversions_per_day").get()).longValue();
            case 8:
                LazyFlags.supplier.get();
                return (String) FlagFactory.factoryImpl.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            case 9:
                LazyFlags.supplier.get();
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(42, 10L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            case 10:
                LazyFlags.supplier.get();
                return (Long) FlagFactory.factoryImpl.longFlag(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
            case 11:
                LazyFlags.supplier.get();
                return (Long) FlagFactory.factoryImpl.longFlag(33, 10000L, "measurement.upload.realtime_upload_interval").get();
            case 12:
                LazyFlags.supplier.get();
                return (Long) FlagFactory.factoryImpl.longFlag(64, 15000L, "measurement.upload.initial_upload_delay_time").get();
            case 13:
                LazyFlags.supplier.get();
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get()).longValue();
            case 14:
                LazyFlags.supplier.get();
                return (String) FlagFactory.factoryImpl.stringFlag(7, "measurement.config.url_authority", "app-measurement.com").get();
            case 15:
                LazyFlags.supplier.get();
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(21, 50L, "measurement.experiment.max_ids").get()).longValue();
            case 16:
                LazyFlags.supplier.get();
                return (Long) FlagFactory.factoryImpl.longFlag(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
            case 17:
                LazyFlags.supplier.get();
                return (String) FlagFactory.factoryImpl.stringFlag(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get();
            case 18:
                LazyFlags.supplier.get();
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(75, 65536L, "measurement.upload.max_batch_size").get()).longValue();
            case 19:
                LazyFlags.supplier.get();
                return (Boolean) FlagFactory.factoryImpl.getBoolean(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true).get();
            case 20:
                AudienceFlags audienceFlags = (AudienceFlags) AudienceFlagsHolder.SUPPLIER.delegate.value;
                return (Boolean) AudienceFlags.useBundleEndTimestampFlag.get();
            case 22:
                LazyFlags.supplier.get();
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(70, 1000L, "measurement.upload.max_events_per_bundle").get()).longValue();
            case 23:
                LazyFlags.supplier.get();
                return (Boolean) FlagFactory.factoryImpl.getBoolean(7, "measurement.rb.attribution.enable_trigger_redaction", true).get();
            case 24:
                LazyFlags.supplier.get();
                return (int) ((Long) FlagFactory.factoryImpl.longFlag(71, 100000L, "measurement.upload.max_events_per_day").get()).longValue();
            default:
                // The default branch answers SessionFlags.fixBackgroundEngagement, boxed as a new
                // Boolean.
                MeasurementFlags2 measurementFlags2 = (MeasurementFlags2) MeasurementFlags2Holder.SUPPLIER.delegate.value;
                boolean fixBackgroundEngagement = (Boolean) SessionFlags.fixBackgroundEngagement.get();
                return new Boolean(fixBackgroundEngagement);
        }
    }
}
