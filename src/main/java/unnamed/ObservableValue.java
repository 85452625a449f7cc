package unnamed;

/**
 * A holder of one value that may change: the current value is read with get/getValue and replaced
 * with set/setValue (clearing it sets null).
 */
public class ObservableValue<T> {
    public volatile T value;
    /** Told of each setValue (the media card redraws through it); null for none. */
    public ValueConsumer listener;

    public ObservableValue() {
    }

    public ObservableValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        if (listener != null) {
            listener.accept(value);
        }
    }

    /*
     * Holders used as "the one object active now" (the view being dragged or resized, the icon
     * being animated) name the same replacement differently; each sets the value, and clearing
     * is set(null).
     */

    public void attach(T value) {
        this.value = value;
    }

    public void attachTo(T value) {
        this.value = value;
    }

    public void register(T value) {
        this.value = value;
    }

    public void addListener(T value) {
        this.value = value;
    }
}
