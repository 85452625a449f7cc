package unnamed;

import java.io.IOException;

/**
 * The JSON encoders of the transport's log request (LogBatch) and the parts it holds, one kind
 * per type; ConfigFactory.configure registers them. Field names are the ones the log endpoint
 * reads.
 */
public final class TransportEncoder implements Encoder2 {
    public static final TransportEncoder BATCH = new TransportEncoder(0);
    public static final TransportEncoder REQUEST = new TransportEncoder(1);
    public static final TransportEncoder CLIENT = new TransportEncoder(2);
    public static final TransportEncoder ANDROID_CLIENT = new TransportEncoder(3);
    public static final TransportEncoder EVENT = new TransportEncoder(4);
    public static final TransportEncoder COMPLIANCE = new TransportEncoder(5);
    public static final TransportEncoder PRIVACY_CONTEXT = new TransportEncoder(6);
    public static final TransportEncoder PREQUEST_CONTEXT = new TransportEncoder(7);
    public static final TransportEncoder NETWORK = new TransportEncoder(8);
    public static final TransportEncoder EXPERIMENTS = new TransportEncoder(9);

    public final int kind;

    public TransportEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object output) throws IOException {
        EncoderContext context = (EncoderContext) output;
        switch (kind) {
            case 0: {
                LogBatch batch = (LogBatch) value;
                context.add(FieldDescriptor.of("logRequest"), batch.logRequests);
                return;
            }
            case 1: {
                LogRequest request = (LogRequest) value;
                context.addLongField(FieldDescriptor.of("requestTimeMs"), request.requestTimeMs);
                context.addLongField(FieldDescriptor.of("requestUptimeMs"), request.requestUptimeMs);
                context.add(FieldDescriptor.of("clientInfo"), request.clientInfo);
                context.add(FieldDescriptor.of("logSource"), request.logSource);
                context.add(FieldDescriptor.of("logSourceName"), request.logSourceName);
                context.add(FieldDescriptor.of("logEvent"), request.logEvents);
                context.add(FieldDescriptor.of("qosTier"), QualityTier.DEFAULT);
                return;
            }
            case 2: {
                // The client details: always an Android Firebase client.
                ClientInfoImpl client = (ClientInfoImpl) value;
                context.add(FieldDescriptor.of("clientType"), ClientType.ANDROID_FIREBASE);
                context.add(FieldDescriptor.of("androidClientInfo"), client.a);
                return;
            }
            case 3: {
                AndroidClientInfo info = (AndroidClientInfo) value;
                context.add(FieldDescriptor.of("sdkVersion"), info.sdkVersion);
                context.add(FieldDescriptor.of("model"), info.model);
                context.add(FieldDescriptor.of("hardware"), info.hardware);
                context.add(FieldDescriptor.of("device"), info.device);
                context.add(FieldDescriptor.of("product"), info.product);
                context.add(FieldDescriptor.of("osBuild"), info.osBuild);
                context.add(FieldDescriptor.of("manufacturer"), info.manufacturer);
                context.add(FieldDescriptor.of("fingerprint"), info.fingerprint);
                context.add(FieldDescriptor.of("locale"), info.locale);
                context.add(FieldDescriptor.of("country"), info.country);
                context.add(FieldDescriptor.of("mccMnc"), info.carrier);
                context.add(FieldDescriptor.of("applicationBuild"), info.applicationBuild);
                return;
            }
            case 4: {
                LogEvent event = (LogEvent) value;
                context.addLongField(FieldDescriptor.of("eventTimeMs"), event.eventTimeMs);
                context.add(FieldDescriptor.of("eventCode"), event.eventCode);
                context.add(FieldDescriptor.of("complianceData"), event.dropEventsInfo);
                context.addLongField(FieldDescriptor.of("eventUptimeMs"), event.eventUptimeMs);
                context.add(FieldDescriptor.of("sourceExtension"), event.payloadBytes);
                context.add(FieldDescriptor.of("sourceExtensionJsonProto3"), event.payloadString);
                context.addLongField(FieldDescriptor.of("timezoneOffsetSeconds"), event.timezoneOffset);
                context.add(FieldDescriptor.of("networkConnectionInfo"), event.networkInfo);
                context.add(FieldDescriptor.of("experimentIds"), event.capabilities);
                return;
            }
            case 5: {
                EventOverride override = (EventOverride) value;
                context.add(FieldDescriptor.of("privacyContext"), override.info);
                context.add(FieldDescriptor.of("productIdOrigin"), override.kind);
                return;
            }
            case 6:
                context.add(FieldDescriptor.of("prequest"), ((OverrideInfo) value).id);
                return;
            case 7:
                context.add(FieldDescriptor.of("originAssociatedProductId"), ((OverrideId) value).id);
                return;
            case 8: {
                NetworkConnectionInfo network = (NetworkConnectionInfo) value;
                context.add(FieldDescriptor.of("networkType"), network.networkType);
                context.add(FieldDescriptor.of("mobileSubtype"), network.mobileSubtype);
                return;
            }
            default: {
                AttachedBytes ids = (AttachedBytes) value;
                context.add(FieldDescriptor.of("clearBlob"), ids.first);
                context.add(FieldDescriptor.of("encryptedBlob"), ids.second);
            }
        }
    }
}
