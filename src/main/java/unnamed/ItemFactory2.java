package unnamed;

/**
 * The handler role that ExceptionFactory lists as ItemFactory (a first-commit abstract class of that name holds static item builders). Nothing calls it yet; ExceptionFactory's handle(Exception) is its one member.
 */
public interface ItemFactory2 {
    void handle(Exception exc);
}
