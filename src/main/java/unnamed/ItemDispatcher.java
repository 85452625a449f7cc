package unnamed;

/** Hands one item on to where it is placed or shown. */
public interface ItemDispatcher {
    void dispatch(Object item);
}
