package unnamed;

/**
 * Marks a holder that serves icon data; it adds no members.
 */
public interface IconDaoBase {
}
