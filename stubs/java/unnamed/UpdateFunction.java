package unnamed;

/**
 * Stand-in for the proto data store's (not served) update: the new value's future from the
 * current one.
 */
public interface UpdateFunction extends com.google.common.util.concurrent.AsyncFunction {
}
