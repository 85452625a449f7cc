package unnamed;

/**
 * A backend that uploads events and first adds what it needs to each one, such as device
 * details; prepare returns the event to store and send.
 */
public interface EventUploadBackend extends EventBackend {
    EventInternal prepare(EventInternal event);
}
