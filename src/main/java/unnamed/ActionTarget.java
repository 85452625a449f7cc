package unnamed;

/**
 * Something a host can trigger: a gesture's action, or a broadcast that asks for it.
 */
public interface ActionTarget extends Runnable {
}
