package unnamed;

/**
 * A three-argument block (the Function3 of the tree's function types): a select clause's
 * register/process steps, a suspend block with two arguments and its continuation.
 */
public interface TripleFunction extends BaseMarker {
    Object invoke(Object first, Object second, Object third);
}
