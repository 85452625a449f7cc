/*
 * Writes a DataCollectionStatus to a FieldWriter as three named fields: two objects and, under
 * "sessionSamplingRate", a double. The single INSTANCE and the field descriptors are created once
 * in the static initializer.
 */
package unnamed;

import java.io.IOException;

public final class SessionSettingsEncoder implements Encoder2 {
    public static final SessionSettingsEncoder INSTANCE;
    public static final FieldDescriptor PERFORMANCE_KEY;
    public static final FieldDescriptor CRASHLYTICS_KEY;
    public static final FieldDescriptor SAMPLING_RATE_KEY;

    static {
        INSTANCE = new SessionSettingsEncoder();
        PERFORMANCE_KEY = FieldDescriptor.of("performance");
        CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
        SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Both arguments are cast directly, so any other value or output type throws
        // ClassCastException before anything is written.
        DataCollectionStatus status = (DataCollectionStatus) value;
        FieldWriter fieldWriter = (FieldWriter) output;
        fieldWriter.writeObject(PERFORMANCE_KEY, status.performance);
        fieldWriter.writeObject(CRASHLYTICS_KEY, status.crashlytics);
        fieldWriter.writeDouble(SAMPLING_RATE_KEY, status.sessionSamplingRate);
    }
}
