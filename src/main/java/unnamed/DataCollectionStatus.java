package unnamed;

/**
 * Whether performance and crash data are collected for a session, and at what sampling rate; a
 * session's details carry it and SessionSettingsEncoder writes it.
 */
public final class DataCollectionStatus {
    /** One SDK's collection state, written by its number. */
    public enum State implements NumberedEnum {
        COLLECTION_UNKNOWN(0),
        COLLECTION_SDK_NOT_INSTALLED(1),
        COLLECTION_ENABLED(2),
        COLLECTION_DISABLED(3),
        COLLECTION_DISABLED_REMOTE(4),
        COLLECTION_SAMPLED(5);

        public final int number;

        State(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public final State performance;
    public final State crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(State performance, State crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }
}
