package unnamed;

/**
 * An {@link Observer} with no members of its own.
 */
public interface ObservableCallback extends Observer {
}
