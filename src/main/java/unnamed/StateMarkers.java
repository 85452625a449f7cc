package unnamed;

/**
 * Marker states of the coroutine state machine (CoroutineState.resolveState). Each marker is one
 * object compared by identity; PENDING means the result is held until the children complete.
 */
public final class StateMarkers {
    public static final Object PENDING = new Marker("PENDING");

    private StateMarkers() {
    }

    /** A named marker object; only its identity and name matter. */
    public static final class Marker {
        public final String name;

        public Marker(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "<" + name + ">";
        }
    }
}
