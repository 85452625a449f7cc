package unnamed;

/**
 * Source of the pro (premium) state, implemented by SkinManager. Observers register for retried
 * state commands; legacy callbacks subscribe to the cached premium state.
 */
public interface ProStateSource {
    /** Replaces the command observer and starts its retry chain once per registration. */
    void register(Command observer);

    /** Delivers the cached legacy premium state to the callback. */
    void subscribe(LegacyCallback callback);

    /** Stops delivering the premium state to the observer. */
    void unsubscribe(SwitchingCallback observer);
}
