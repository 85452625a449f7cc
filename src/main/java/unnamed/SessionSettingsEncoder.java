package unnamed;

import java.io.IOException;

public final class SessionSettingsEncoder implements ValueEncoder {
    public static final SessionSettingsEncoder INSTANCE;
    public static final FieldKey PERFORMANCE_KEY;
    public static final FieldKey CRASHLYTICS_KEY;
    public static final FieldKey SAMPLING_RATE_KEY;

    static {
        INSTANCE = new SessionSettingsEncoder();
        PERFORMANCE_KEY = FieldKey.of("performance");
        CRASHLYTICS_KEY = FieldKey.of("crashlytics");
        SAMPLING_RATE_KEY = FieldKey.of("sessionSamplingRate");
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        SessionInfo sessionInfo = (SessionInfo) value;
        FieldWriter fieldWriter = (FieldWriter) output;
        fieldWriter.writeObject(PERFORMANCE_KEY, sessionInfo.performance);
        fieldWriter.writeObject(CRASHLYTICS_KEY, sessionInfo.crashlytics);
        fieldWriter.writeDouble(SAMPLING_RATE_KEY, sessionInfo.sessionSamplingRate);
    }
}
