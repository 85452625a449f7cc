package unnamed;

/**
 * A two-argument block: the step of a context fold (accumulator, element) and the body of a
 * suspend block (receiver, continuation). The same call as BinaryAction.invoke.
 */
public interface FoldOperation extends BinaryAction {
}
