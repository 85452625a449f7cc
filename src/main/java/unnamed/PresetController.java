package unnamed;

/**
 * The owner of a kind-0 CheckedChangeListener2 (no screen builds that kind yet): an app entry's
 * switch reports its checked state to store.listener.
 */
public final class PresetController {
    public final Store store;

    public PresetController(Store store) {
        this.store = store;
    }

    /** Holds the listener that records each app entry's checked state. */
    public static final class Store {
        public CheckListener listener;

        public Store(CheckListener listener) {
            this.listener = listener;
        }
    }

    public interface CheckListener {
        void set(AppEntry entry, boolean checked);
    }
}
