package unnamed;

/** Creates a shared resource, and releases an instance of it (write) when it is given back. */
public interface ResourceFactory {
    Object createResource();

    void write(Object instance);
}
