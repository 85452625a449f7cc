package unnamed;

/**
 * A part of the settings screen bound to its page manager's event bus: events reach
 * onDispatchResult with their id and data; getTypeId names the part.
 */
public abstract class RegistryBinding implements Listener2 {
    public final SettingsController2 registry;

    public RegistryBinding(SettingsController2 registry) {
        this.registry = registry;
    }

    public abstract int getTypeId();

    public abstract void onDispatchResult(int actionId, Object data);

    @Override
    public void onEvent(int eventId, Object data) {
        onDispatchResult(eventId, data);
    }
}
