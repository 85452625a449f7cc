package unnamed;

/**
 * A mutable float, shared between a holder and the code that updates it.
 */
public final class FloatBox {
    public float value;

    public FloatBox(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
