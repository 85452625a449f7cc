package unnamed;

/**
 * The result-handler role that several merged callbacks list as ResultHandler (a first-commit class
 * of that name carries a batch's owner and generation). No caller calls a member through it.
 */
public interface ResultHandler2 {
}
