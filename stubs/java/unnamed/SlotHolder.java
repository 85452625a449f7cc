package unnamed;

/**
 * Stand-in for the slots of a Google SDK's Dagger component builder (MultiTypeFactory.get's
 * default kind): the context first, then the five parts; a slot left null gets its default.
 */
public final class SlotHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public SlotHolder(int kind, boolean unused) {
    }
}
