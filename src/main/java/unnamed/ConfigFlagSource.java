/*
 * Several small services sit behind one class, and a kind number fixed at construction selects
 * between them. The static mergeMaps joins two FrozenByteKeyMaps. subRange and readByte read from
 * an ag3 byte sequence. selectModule chooses between a local and a remote module version. get
 * returns one configuration flag value chosen by kind. The FLAG_ constants are shared instances
 * whose numbers match the cases in get; the boolean constructor, which duplicate uses, yields kind
 * 1.
 */
package unnamed;

import android.content.Context;

import java.util.AbstractMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConfigFlagSource implements MessageMarker, ItemTransformer, ValueProvider, ModuleVersionPolicy {
    public static final ConfigFlagSource FLAG_5 = new ConfigFlagSource(5);
    public static final ConfigFlagSource FLAG_6 = new ConfigFlagSource(6);
    public static final ConfigFlagSource FLAG_7 = new ConfigFlagSource(7);
    public static final ConfigFlagSource FLAG_8 = new ConfigFlagSource(8);
    public static final ConfigFlagSource FLAG_9 = new ConfigFlagSource(9);
    public static final ConfigFlagSource FLAG_10 = new ConfigFlagSource(10);
    public static final ConfigFlagSource FLAG_11 = new ConfigFlagSource(11);
    public static final ConfigFlagSource FLAG_12 = new ConfigFlagSource(12);
    public static final ConfigFlagSource FLAG_13 = new ConfigFlagSource(13);
    public static final ConfigFlagSource FLAG_14 = new ConfigFlagSource(14);
    public static final ConfigFlagSource FLAG_15 = new ConfigFlagSource(15);
    public static final ConfigFlagSource FLAG_16 = new ConfigFlagSource(16);
    public static final ConfigFlagSource FLAG_17 = new ConfigFlagSource(17);
    public static final ConfigFlagSource FLAG_18 = new ConfigFlagSource(18);
    public static final ConfigFlagSource FLAG_19 = new ConfigFlagSource(19);
    public static final ConfigFlagSource FLAG_20 = new ConfigFlagSource(20);
    public static final ConfigFlagSource FLAG_21 = new ConfigFlagSource(21);
    public static final ConfigFlagSource FLAG_22 = new ConfigFlagSource(22);
    public static final ConfigFlagSource FLAG_24 = new ConfigFlagSource(24);
    public static final ConfigFlagSource FLAG_25 = new ConfigFlagSource(25);
    /**
     * Selects the branch in get. A kind with no case of its own, such as 25, falls to the last
     * branch.
     */
    public final int kind;

    /**
     * Returns target with source's entries added, or target unchanged when source is empty. A
     * target that is not mutable is swapped for its mutable copy before the put. Callers must
     * therefore use the returned map rather than assume the first argument was changed.
     */
    public static final FrozenByteKeyMap mergeMaps(Object obj, Object obj2) {
        FrozenByteKeyMap target = (FrozenByteKeyMap) obj;
        AbstractMap source = (FrozenByteKeyMap) obj2;
        if (!source.isEmpty()) {
            // A frozen target is never written in place; only its copy receives the entries.
            if (!target.mutable) {
                target = target.mutableCopy();
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    @Override
    public dramerex.ag3 subRange(dramerex.ag3 byteSequence, int i, int i2) {
        if (i >= 0 && i <= i2) {
            byte[] bytes = byteSequence.a;
            if (i2 <= bytes.length) {
                int length = bytes.length;
                if (i <= i2 && i2 <= length) {
                    int i3 = i2 - i;
                    byte[] copy = i3 == 0 ? new byte[0] : new byte[i3];
                    System.arraycopy(bytes, i, copy, 0, i3);
                    return new dramerex.ag3(copy);
                }
                throw new IndexOutOfBoundsException();
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public FeatureItem2 selectModule(Context context, String str, ModuleVersions loader) {
        FeatureItem2 feature = new FeatureItem2();
        int checkLocal = loader.getLocalVersion(context, str);
        feature.localVersion = checkLocal;
        if (checkLocal != 0) {
            feature.selection = -1;
            return feature;
        }
        int checkRemote = loader.getRemoteVersion(context, str, true);
        feature.remoteVersion = checkRemote;
        if (checkRemote != 0) {
            feature.selection = 1;
        }
        return feature;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 5: {
                // Cases 5, 21, 22, 24 and the last case first read a holder's value and then read
                // a static flag declared on that value's class.
                MeasurementFlags flags = (MeasurementFlags) LazyProvider.INSTANCE.lazy.value;
                boolean booleanValue = (Boolean) MeasurementFlags.MEASUREMENT_FIX_APP_UPDATE.get();
                return new Boolean(booleanValue);
            }
            case 6: {
                SharedObjectSupplier.INSTANCE.get();
                return (String) FlagFactory.factoryImpl.stringFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
            }
            case 7: {
                SharedObjectSupplier.INSTANCE.get();
                // The flag is held as a long and cast to int, so a value outside the int range
                // keeps only its low 32 bits.
                return Integer.valueOf((int) ((Long) FlagFactory.factoryImpl.longFlag(72, 50000L, "measurement.upload.max_public_events_per_day").get()).longValue());
            }
            case 8: {
                SharedObjectSupplier.INSTANCE.get();
                return (String) FlagFactory.factoryImpl.stringFlag(44, "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 9: {
                SharedObjectSupplier.INSTANCE.get();
                // Returned as the Long the flag yields, whereas kinds 7, 19 and 20 narrow their
                // values to Integer.
                return (Long) FlagFactory.factoryImpl.longFlag(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
            }
            case 10: {
                SharedObjectSupplier.INSTANCE.get();
                return (Long) FlagFactory.factoryImpl.longFlag(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
            }
            case 11: {
                SharedObjectSupplier.INSTANCE.get();
                return (Long) FlagFactory.factoryImpl.longFlag(65, 3600000L, "measurement.upload.interval").get();
            }
            case 12: {
                SharedObjectSupplier.INSTANCE.get();
                return (Long) FlagFactory.factoryImpl.longFlag(34, 604800000L, "measurement.upload.refresh_blacklisted_config_interval").get();
            }
            case 13: {
                SharedObjectSupplier.INSTANCE.get();
                return (Long) FlagFactory.factoryImpl.longFlag(15, 605000L, "measurement.upload.google_signal_max_queue_time").get();
            }
            case 14: {
                TestLazyFlags.supplier.get();
                // Kinds 14 and 15 read test flags, which come from a separate supplier, factory
                // and table.
                return (String) TestFlagFactory.factoryImpl.stringFlag(5, "measurement.test.string_flag", "---").get();
            }
            case 15: {
                TestLazyFlags.supplier.get();
                // Slot 2 of the shared atomic array caches the double flag, which is created on
                // first use rather than up front.
                IndexedTuple indexedTuple = FlagTable.tuple;
                AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) indexedTuple.table;
                FlagValue flagValue = (FlagValue) atomicReferenceArray.get(2);
                if (flagValue == null) {
                    SignatureVerifier verifier = (SignatureVerifier) ((ServiceWrapper) indexedTuple.wrapper).delegate;
                    DoubleFlag doubleFlag = new DoubleFlag("measurement.test.double_flag", verifier);
                    // Publish the new flag unless another thread stored one first
                    do {
                        // When the slot is still null, this thread's new flag is stored and read
                        // directly. If compareAndSet fails while the slot still reads null, the
                        // loop tries again. Once another thread's flag is visible, that flag is
                        // read instead, so every caller ends up using the single instance stored
                        // in the slot.
                        if (atomicReferenceArray.compareAndSet(2, null, doubleFlag)) {
                            return (Double) doubleFlag.get();
                        }
                    } while (atomicReferenceArray.get(2) == null);
                    flagValue = (FlagValue) atomicReferenceArray.get(2);
                }
                return (Double) flagValue.get();
            }
            case 16: {
                SharedObjectSupplier.INSTANCE.get();
                return (Long) FlagFactory.factoryImpl.longFlag(61, 604800000L, "measurement.sdk.attribution.cache.ttl").get();
            }
            case 17: {
                SharedObjectSupplier.INSTANCE.get();
                return (String) FlagFactory.factoryImpl.stringFlag(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
            }
            case 18: {
                SharedObjectSupplier.INSTANCE.get();
                return (String) FlagFactory.factoryImpl.stringFlag(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            }
            case 19: {
                SharedObjectSupplier.INSTANCE.get();
                // Same long-to-int narrowing as kind 7.
                return Integer.valueOf((int) ((Long) FlagFactory.factoryImpl.longFlag(24, 1000L, "measurement.rb.max_trigger_registrations_per_day").get()).longValue());
            }
            case 20: {
                SharedObjectSupplier.INSTANCE.get();
                // Same long-to-int narrowing as kind 7.
                return Integer.valueOf((int) ((Long) FlagFactory.factoryImpl.longFlag(66, 65536L, "measurement.upload.max_bundle_size").get()).longValue());
            }
            case 21: {
                ProvidedInstance lazyFlag = (ProvidedInstance) LazyProvider2.INSTANCE.lazy.value;
                return (Boolean) ProvidedInstance.value.get();
            }
            case 22: {
                ImpressionTracker singletonFlag = (ImpressionTracker) SingletonProvider2.INSTANCE.holder.value;
                return (Boolean) ImpressionTracker.value.get();
            }
            case 24: {
                ExperimentFlags experimentFlags = (ExperimentFlags) SingletonProvider.INSTANCE.provider.value;
                return (Boolean) ExperimentFlags.PASSTHROUGH_REPORTING.get();
            }
            default: {
                // Reached for kind 25 and for any other kind without a case above, including the
                // kind 1 produced by the boolean constructor.
                ExperimentFlags2 toggleFlags = (ExperimentFlags2) SingletonSupplier.INSTANCE.provider.value;
                boolean booleanValue = (Boolean) ExperimentFlags2.flag.get();
                return new Boolean(booleanValue);
            }
        }
    }

    public ConfigFlagSource(int i) {
        this.kind = i;
    }

    /**
     * The argument is ignored; this constructor always produces kind 1.
     */
    public ConfigFlagSource(boolean z) {
        this.kind = 1;
    }

    public Object createService() {
        // Builds a new handle on each call, named by the fixed service string.
        return new ServiceHandle("IntegrityService");
    }

    @Override
    public byte readByte(dramerex.ag3 byteSequence, int i) {
        // Reads the byte at index i through ag3's own accessor, without the bounds checks that
        // subRange performs.
        return byteSequence.a(i);
    }

    @Override
    public ItemTransformer duplicate() {
        return new ConfigFlagSource(false);
    }
}
