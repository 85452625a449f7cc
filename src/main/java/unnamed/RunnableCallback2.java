package unnamed;

/**
 * The callback role that SwitchCallback lists as RunnableCallback (a first-commit class of that name wraps a Runnable). Nothing calls a member through it.
 */
public interface RunnableCallback2 {
}
