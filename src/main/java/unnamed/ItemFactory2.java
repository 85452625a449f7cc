package unnamed;

/**
 * The handler role that ExceptionFactory lists as ItemFactory (a first-commit abstract class of that name holds static item builders). Nothing calls a member through it.
 */
public interface ItemFactory2 {
}
