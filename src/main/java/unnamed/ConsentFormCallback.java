package unnamed;

/**
 * Told when a consent form closes or could not be shown: error is null when it closed normally,
 * otherwise the code and message of what went wrong (ConsentError.asError).
 */
public interface ConsentFormCallback {
    void onFormDismissed(IdLabelPair error);
}
