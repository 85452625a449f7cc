package unnamed;

/** Takes one item handed on by a loader. */
public interface ItemDispatcher {
    void dispatch(Object item);
}
