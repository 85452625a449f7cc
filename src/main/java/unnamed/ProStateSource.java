package unnamed;

/**
 * Source of the pro (premium) state, implemented by SkinManager. Observers register for retried
 * state commands; legacy callbacks subscribe to the cached premium state.
 */
public interface ProStateSource {
    /** Replaces the command observer and starts its retry chain once per registration. */
    void register(Command observer);

    /** Reads the cached legacy premium state and hands the decision to the callback. */
    void refreshState(DispatchAdapter callback);

    /** Submits a request for the cached premium state; the observer gets the outcome. */
    void requestState(SwitchingCallback observer);
}
