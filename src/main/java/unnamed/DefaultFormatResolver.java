package unnamed;

public final class DefaultFormatResolver extends FormatResolverBase {
    @Override
    public final UnknownFieldSet getDefaultFormat(Object obj) {
        dramerex.rp0 sdkContext = (dramerex.rp0) obj;
        UnknownFieldSet adFormat = sdkContext.b;
        // When the message holds the shared empty set, it is replaced by a new mutable one and
        // stored back, so later calls return that stored value.
        if (adFormat == UnknownFieldSet.DEFAULT_INSTANCE) {
            UnknownFieldSet defaultFormat = UnknownFieldSet.newInstance();
            sdkContext.b = defaultFormat;
            return defaultFormat;
        }
        return adFormat;
    }
}
