// RewardRequest's datatransport roles, moved out of it: get()'s default branch (a copy of the Google datatransport runtime's Dagger factory for TransportRuntime, over providers named FontRequest/ServiceLocator here, which lack get()/getInstance(); get() now provides the held value) and encode(DroppedEventsSummary, ByteArrayOutputStream) (the runtime's client-metrics proto encoder over an abstract EncoderContext); a library the build does not serve. No `new RewardRequest(` passes those providers (TransportRuntime.instance is never set), and encode's only caller was AdConsentManager.upload (moved out: AdConsentManagerUploadCopy), so they stay out of the build (left-out.txt).
package unnamed;

final class RewardRequestTransportCopy {
    public Object get() {
        // Each branch resolves its providers on every call and returns a new instance.
        switch (type) {
            default:
                ColorTheme2 cacheExpiry =  new ColorTheme2(24);
                AdEventListener metricsDispatcher = new AdEventListener(22);
                TokenRefresher refresher = (TokenRefresher) ((FontRequest) primary).get();
                AdConsentManager consentManager = (AdConsentManager) ((ServiceLocator) secondary).getInstance();
                EvalContext evalContext = (EvalContext) ((EvalContext) tertiary).get();
                return new TransportRuntime(cacheExpiry, metricsDispatcher, refresher, consentManager, evalContext);
        }
    }

    public void encode(DroppedEventsSummary summary, ByteArrayOutputStream stream) throws IOException {
        HashMap primary = (HashMap) this.primary;
        HashMap secondary = (HashMap) this.secondary;
        ValueEncoder tertiary = (ValueEncoder) this.tertiary;
        EncoderContext context = new EncoderContext(stream, primary, secondary, tertiary);
        // The encoder is looked up by the summary class in the `primary` map. If it is absent, an
        // EncodingException is thrown and nothing is written to the stream.
        ValueEncoder encoder = (ValueEncoder) primary.get(DroppedEventsSummary.class);
        if (encoder != null) {
            encoder.encode(summary, context);
        } else {
            throw new EncodingException("No encoder for " + DroppedEventsSummary.class);
        }
    }

}
