package unnamed;

/**
 * A host that takes the results of its loader through a callback.
 */
public interface LoaderActivity extends HostProvider {
    Callback getCallback();

    interface Callback {
        void deliver(LoadResult result);
    }
}
