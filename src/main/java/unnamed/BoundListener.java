package unnamed;

/** A listener bound to the service holder that made it (MacKeyParams kind 0). */
public final class BoundListener {
    public final MacKeyParams owner;

    public BoundListener(MacKeyParams owner) {
        this.owner = owner;
    }
}
