package unnamed;

public interface DefaultResultProvider {
    /**
     * Each default returns ab5.a and never uses the continuation.
     */
    default Object defaultValue(ep0 continuation) {
        return ab5.a;
    }

    default ab5 defaultState(ep0 continuation) {
        return ab5.a;
    }

    default ab5 defaultUpdate(ep0 continuation) {
        return ab5.a;
    }
}
