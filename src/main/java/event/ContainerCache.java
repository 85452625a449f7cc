package event;

/**
 * Holds one object (a window, a scene node, a view, a lazily made helper); empty until set. The
 * launcher's versions read and write it under several names (get/getNode/getWindow,
 * set/put/setWindow).
 */
public class ContainerCache<T> {
    private T value;

    public ContainerCache() {
    }

    public ContainerCache(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public void put(T value) {
        this.value = value;
    }

    public void setWindow(T window) {
        this.value = window;
    }

    @SuppressWarnings("unchecked")
    public <N> N getNode() {
        return (N) value;
    }
}
