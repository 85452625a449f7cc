// FlagProvider.get2() and create(), moved out of it: a copy of Google Analytics measurement's flag readers (MeasurementFlagsHolder/AudienceFlagsHolder/MeasurementFlags2Holder SUPPLIER.delegate, measurement.* flags; the measurement library is not served) and the GMS flag-entry factory create() (FlagEntry), each with an @Override of no interface method; nothing calls get2() or create(), so it stays out of the build (left-out.txt).
final class FlagProviderMeasurementFlagsCopy {
    @Override
    public Object create() {
        return new FlagEntry();
    }

    @Override
    public Object get2() {
        // Each case reads one flag with its built-in default. Long flags cast to int lose any bits
        // beyond the int range.
        int i = this.kind;
        switch (i) {
            case 5:
                MeasurementFlags measurementFlags = (MeasurementFlags) MeasurementFlagsHolder.SUPPLIER.delegate.value;
                boolean fixServiceOrdering = (Boolean) MeasurementFlags.MEASUREMENT_FIX_SERVICE_ORDERING.get();
                return new Boolean(fixServiceOrdering);
            case 6:
                // The result of this call is unused. Only the call itself is kept before the
                // factory read.
                LazyFlags.supplier.get();
                return (String) FlagFactory.factoryImpl.stringFlag(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
            case 7:
                LazyFlags.supplier.get();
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
            // Covers kinds 25 and 28, plus any kind without its own case.
            default:
                MeasurementFlags2 measurementFlags2 = (MeasurementFlags2) MeasurementFlags2Holder.SUPPLIER.delegate.value;
                boolean fixBackgroundEngagement = (Boolean) MeasurementFlags2.fixBackgroundEngagement.get();
                return new Boolean(fixBackgroundEngagement);
        }
    }

}
