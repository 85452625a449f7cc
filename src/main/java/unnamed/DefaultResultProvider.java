package unnamed;

public interface DefaultResultProvider {
    /**
     * Each default returns Unit and never uses the continuation.
     */
    default Object defaultValue(ep0 continuation) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton defaultState(ep0 continuation) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton defaultUpdate(ep0 continuation) {
        return UnitSingleton.INSTANCE;
    }
}
