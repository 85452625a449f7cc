package unnamed;

/**
 * Declares no methods of its own beyond BaseListener.
 */
public interface ExtendedListener extends BaseListener {
}
