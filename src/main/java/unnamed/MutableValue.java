package unnamed;

/** A value that callbacks and the code that made it both read and replace. */
public final class MutableValue {
    public Object value;

    public MutableValue(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    /** setValue under the name state holders use. */
    public final void update(Object value) {
        this.value = value;
    }
}
