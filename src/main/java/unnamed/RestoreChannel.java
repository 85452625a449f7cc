package unnamed;

/**
 * Where onboarding hands a restore request when the launcher has attached a receiver for it to
 * the activity's ResultHost; without one, onboarding updates the restore panel itself.
 */
public interface RestoreChannel {
    void send(AppBridge request);
}
