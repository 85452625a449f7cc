package unnamed;

/**
 * Owns the bus that events are published on.
 */
public final class EventHost {
    public final Bus bus;

    public EventHost(Bus bus) {
        this.bus = bus;
    }

    public interface Bus {
        void publish(Object message);
    }
}
