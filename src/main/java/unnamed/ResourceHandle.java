package unnamed;

/** A decoded resource: its value, class and size, recycled once nothing holds it. */
public interface ResourceHandle {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
