package unnamed;

/** Something that holds a resource or a subscription until it is disposed. */
public interface Disposable {
    void dispose();
}
