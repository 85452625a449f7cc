package unnamed;

/**
 * Adds no members of its own to DaoBase.
 */
public interface IconDaoBase extends DaoBase {
}
