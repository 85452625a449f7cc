package unnamed;

/**
 * An observer of a stream, held weakly by the set it is added to (MultiTypeHelper.addObserver).
 */
public interface StreamWatcher {
}
