package unnamed;

/** Receives the items of a list one by one. */
public interface ItemSink {
    void add(Object item);
}
