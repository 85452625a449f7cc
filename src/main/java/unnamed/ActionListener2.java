package unnamed;

/**
 * The listener role that several merged callbacks list as ActionListener (a first-commit class of
 * that name runs tasks by type). No caller calls a member through it.
 */
public interface ActionListener2 {
}
