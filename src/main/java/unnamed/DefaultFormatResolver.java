package unnamed;

public final class DefaultFormatResolver extends FormatResolverBase {
    @Override
    public final dramerex.n83 getDefaultFormat(Object obj) {
        dramerex.rp0 sdkContext = (dramerex.rp0) obj;
        dramerex.n83 adFormat = sdkContext.b;
        // When the context holds n83.f, it is replaced by n83.b() and stored back, so later calls
        // return that stored value.
        if (adFormat == dramerex.n83.f) {
            dramerex.n83 defaultFormat = dramerex.n83.b();
            sdkContext.b = defaultFormat;
            return defaultFormat;
        }
        return adFormat;
    }
}
