package unnamed;

/**
 * The key of a coroutine context element (an ElementKey; LauncherHelper and AppUtils serve as
 * keys). KEY is the marker a context carries while its coroutine resumes undispatched
 * (ThreadLocalCoroutine adds it and looks it up): an element that is its own key.
 */
public interface ContextKey extends ElementKey {
    Marker KEY = new Marker();

    /** A one-element context whose key is the element itself. */
    final class Marker extends AbstractContextElement implements ContextKey {
        public Marker() {
            super(null);
        }

        @Override
        public ElementKey getKey() {
            return this;
        }
    }
}
