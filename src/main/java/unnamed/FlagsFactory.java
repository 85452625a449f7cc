/*
 * One class stands in for five interfaces, and the mode chosen at construction selects behavior in
 * two of them. supply reads one measurement flag per mode, and forNumber maps a number to a
 * constant of one of three enum types. selectModule, create, getMessageInfo and isSupported do not
 * read mode, and the two static helpers need no instance. The twenty static instances fix modes 5
 * to 25, except 16, for flag reads. Modes 1 and 2, which only forNumber tells apart, are not among
 * them.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;


public final class FlagsFactory implements ComponentFactory, EnumNumberMap, MessageInfoSource, ModuleVersionPolicy, FlagSupplier {
    /**
     * Values with no case fall to the default branch in both switches: supply then reads the
     * collection flag, and forNumber uses the third enum type.
     */
    public final int mode;
    /**
     * Mode 5 has no case of its own in supply, so it reaches the collection flag through the
     * default branch.
     */
    public static final FlagsFactory COLLECTION_FLAG = new FlagsFactory(5);
    public static final FlagsFactory SERVICE_FLAG = new FlagsFactory(6);
    public static final FlagsFactory ENDPOINT = new FlagsFactory(7);
    public static final FlagsFactory UPLOAD_URL = new FlagsFactory(8);
    public static final FlagsFactory SGTM_RETRY_MAX_WAIT = new FlagsFactory(9);
    public static final FlagsFactory SGTM_BATCHES_RETRIEVAL_LIMIT = new FlagsFactory(10);
    public static final FlagsFactory UPLOAD_BACKOFF_PERIOD = new FlagsFactory(11);
    public static final FlagsFactory ALARM_MINIMUM_INTERVAL = new FlagsFactory(12);
    public static final FlagsFactory UPLOAD_RETRY_COUNT = new FlagsFactory(13);
    public static final FlagsFactory RECONNECT_MILLIS = new FlagsFactory(14);
    public static final FlagsFactory TEST_CACHED_LONG_FLAG = new FlagsFactory(15);
    public static final FlagsFactory MAX_DAILY_DCU_REALTIME_EVENTS = new FlagsFactory(17);
    public static final FlagsFactory ATTRIBUTION_USER_PROPERTIES = new FlagsFactory(18);
    public static final FlagsFactory MIN_TIME_AFTER_BOOT = new FlagsFactory(19);
    public static final FlagsFactory DEFAULT_FLAG_VALUES = new FlagsFactory(20);
    public static final FlagsFactory CLIENT_FLAG = new FlagsFactory(21);
    public static final FlagsFactory SDK_FLAG = new FlagsFactory(22);
    public static final FlagsFactory ATTRIBUTION_CLIENT2 = new FlagsFactory(23);
    public static final FlagsFactory TRIGGER_URIS_HIGH_PRIORITY = new FlagsFactory(24);
    /**
     * Mode 25 also has no supply case, so it returns the same collection flag as mode 5.
     */
    public static final FlagsFactory DEFAULT_INSTANCE = new FlagsFactory(25);

    @Override
    public Object supply() {
        // Cases backed by LazyFlags call its supplier before building the flag through
        // FlagFactory, and case 15 does the same with the test variants. Cases 6, 7, 21 and 22 and
        // the default read through a holder instead.
        switch (this.mode) {
            case 6:
                {
                    ServiceFlagsImpl flags = (ServiceFlagsImpl) ServiceFlagsSupplier.INSTANCE.supplier.value;
                    boolean booleanValue = (Boolean) ServiceFlagsImpl.FLAG.get();
                    // new Boolean makes a fresh object on each call, so results of mode 6 and of
                    // the default must be compared with equals, not ==. Cases 20 to 24 return the
                    // flag's own Boolean.
                    return new Boolean(booleanValue);
                }
            case 7:
                {
                    EndpointFlags flags = (EndpointFlags) EndpointFlagsHolder.instance.supplier.value;
                    return (String) EndpointFlags.endpoint.get();
                }
            case 8:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(78, "measurement.upload.url", "https://app-measurement.com/a").get();
                }
            case 9:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(52, 21600000L, "measurement.sgtm.upload.retry_max_wait").get();
                }
            case 10:
                {
                    LazyFlags.supplier.get();
                    // Cast to int and autoboxed, so modes 10, 13, 17 and 19 yield Integer, while
                    // 9, 11, 12, 14 and 15 yield Long. A value above Integer.MAX_VALUE wraps; for
                    // example, 2147483648 becomes -2147483648.
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get())
                            .longValue();
                }
            case 11:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(63, 43200000L, "measurement.upload.backoff_period").get();
                }
            case 12:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(27, 60000L, "measurement.alarm_manager.minimum_interval").get();
                }
            case 13:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(76, 6L, "measurement.upload.retry_count").get()).longValue();
                }
            case 14:
                {
                    LazyFlags.supplier.get();
                    return (Long) FlagFactory.factoryImpl.longFlag(38, 1000L, "measurement.service_client.reconnect_millis").get();
                }
            case 15:
                {
                    TestLazyFlags.supplier.get();
                    // The only case that reads TestLazyFlags and TestFlagFactory rather than the
                    // production pair.
                    return (Long) TestFlagFactory.factoryImpl.longFlag(1, -1L, "measurement.test.cached_long_flag").get();
                }
            case 17:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get())
                            .longValue();
                }
            case 18:
                {
                    LazyFlags.supplier.get();
                    return (String) FlagFactory.factoryImpl.stringFlag(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
                }
            case 19:
                {
                    LazyFlags.supplier.get();
                    return (int) ((Long) FlagFactory.factoryImpl.longFlag(55, 90L,
                            "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
                }
            case 20:
                {
                    LazyFlags.supplier.get();
                    return (Boolean) FlagFactory.factoryImpl.getBoolean(10, "measurement.config.default_flag_values", true).get();
                }
            case 21:
                {
                    ClientFlags flags = (ClientFlags) ClientFlagsHolder.instance.supplier.value;
                    return (Boolean) ClientFlags.enabled.get();
                }
            case 22:
                {
                    SdkFlagsImpl flags = (SdkFlagsImpl) SdkFlagsSupplier.INSTANCE.supplier.value;
                    return (Boolean) SdkFlagsImpl.FLAG.get();
                }
            case 23:
                {
                    LazyFlags.supplier.get();
                    return (Boolean) FlagFactory.factoryImpl.getBoolean(1, "measurement.rb.attribution.client2", true).get();
                }
            case 24:
                {
                    LazyFlags.supplier.get();
                    return (Boolean) FlagFactory.factoryImpl.getBoolean(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true)
                            .get();
                }
            default:
                {
                    CollectionFlags flags = (CollectionFlags) CollectionFlagsHolder.instance.supplier.value;
                    boolean booleanValue = (Boolean) CollectionFlags.enabled.get();
                    return new Boolean(booleanValue);
                }
        }
    }

    @Override
    public final FeatureItem2 selectModule(Context context, String str, ModuleVersions moduleVersions) {
        FeatureItem2 result = new FeatureItem2();
        int localVersion = result.localVersion = moduleVersions.getLocalVersion(context, str);
        int selection = 1;
        int comparedVersion = 0;
        int remoteVersion;
        if (localVersion != 0) {
            remoteVersion = moduleVersions.getRemoteVersion(context, str, false);
            result.remoteVersion = remoteVersion;
        } else {
            remoteVersion = moduleVersions.getRemoteVersion(context, str, true);
            result.remoteVersion = remoteVersion;
        }
        int storedLocalVersion = result.localVersion;
        if (storedLocalVersion == 0) {
            // Local 0 with remote 0 is the only path to 0. Local 0 with remote 4 falls through
            // with comparedVersion 0 and selects 1.
            if (remoteVersion == 0) {
                selection = 0;
                result.selection = selection;
                return result;
            }
        } else {
            comparedVersion = storedLocalVersion;
        }
        // Prefer the local module unless the remote one is newer.
        if (comparedVersion >= remoteVersion) {
            // Local 3 with remote 3 gives -1, and local 5 with remote 0 gives -1, while local 3
            // with remote 5 keeps 1.
            selection = -1;
        }
        result.selection = selection;
        return result;
    }

    @Override
    public final RawMessageInfo3 getMessageInfo(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final Object create(ContainerHolder containerHolder) {
        return AnalyticsConnectorRegistrar.zza(containerHolder);
    }

    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }

    public FlagsFactory(int mode) {
        this.mode = mode;
    }

    public static FeatureService getFeatureService() {
        return (FeatureService) DaoBase.obtain(FeatureService.class, false);
    }

    /**
     * Reads a GrowableList straight from target's field at the raw offset, which must hold a
     * BaseGrowableList or the cast throws ClassCastException. A list not marked mutable is
     * replaced in that field by withCapacity's result, so the field and the caller hold the same
     * returned list. The capacity doubles the size, or is 10 when empty: size 4 gives 8 and size 0
     * gives 10. Doubling overflows int for sizes of 2^30 or more.
     */
    public static final GrowableList mutableListAt(Object target, long offset) {
        GrowableList list = (GrowableList) UnsafeAccess.UNSAFE.getObject(target, offset);
        if (!((BaseGrowableList) list).mutable) {
            int size = list.size();
            list = list.withCapacity(size == 0 ? 10 : size + size);
            UnsafeAccess.UNSAFE.putObject(target, offset, list);
        }
        return list;
    }

    @Override
    public Object forNumber(int i2) {
        Enum value;
        switch (this.mode) {
            case 1:
                // Only 0 is known in mode 1; for example, 1 gives UNRECOGNIZED.
                value = i2 != 0 ? null : dramerex.qr0.TAG_UNKNOWN;
                return value == null ? dramerex.qr0.UNRECOGNIZED : value;
            case 2:
                switch (i2) {
                    case 0:
                        value = dramerex.kr0.FORMAT_UNKNOWN;
                        break;
                    case 1:
                        value = dramerex.kr0.FORMAT_BANNER;
                        break;
                    case 2:
                        value = dramerex.kr0.FORMAT_INTERSTITIAL;
                        break;
                    case 3:
                        value = dramerex.kr0.FORMAT_REWARDED;
                        break;
                    case 4:
                        value = dramerex.kr0.FORMAT_REWARDED_INTERSTITIAL;
                        break;
                    case 5:
                        value = dramerex.kr0.FORMAT_APP_OPEN;
                        break;
                    case 6:
                        value = dramerex.kr0.FORMAT_NATIVE;
                        break;
                    case 7:
                        value = dramerex.kr0.FORMAT_ICON;
                        break;
                    case 8:
                        value = dramerex.kr0.FORMAT_SWIPEABLE_INTERSTITIAL;
                        break;
                    default:
                        value = null;
                        break;
                }
                // Numbers 0 to 8 are known; 9 or -1 gives UNRECOGNIZED.
                return value == null ? dramerex.kr0.UNRECOGNIZED : value;
            default:
                switch (i2) {
                    case 0:
                        value = dramerex.i10.UNSPECIFIED;
                        break;
                    case 1:
                        value = dramerex.i10.TAILORED_WARNING_CT_BASE;
                        break;
                    case 2:
                        value = dramerex.i10.TAILORED_WARNING_CT;
                        break;
                    case 3:
                        value = dramerex.i10.TAILORED_WARNING_CT_ACCOUNT_INFO;
                        break;
                    case 4:
                        value = dramerex.i10.TAILORED_WARNING_SUSPICIOUS_BASE;
                        break;
                    case 5:
                        value = dramerex.i10.TAILORED_WARNING_SUSPICIOUS;
                        break;
                    default:
                        value = null;
                        break;
                }
                // In this branch 6 and 0 both return UNSPECIFIED and cannot be told apart.
                return value == null ? dramerex.i10.UNSPECIFIED : value;
        }
    }
}
