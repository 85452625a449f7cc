package unnamed;

/** A mutable boolean shared between callbacks (a tap's zone, a router's change flag). */
public final class BooleanHolder {
    public boolean value;

    public BooleanHolder() {
    }

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public final boolean get() {
        return this.value;
    }

    public final void set(boolean value) {
        this.value = value;
    }
}
