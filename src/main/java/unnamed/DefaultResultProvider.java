package unnamed;

public interface DefaultResultProvider {
    /**
     * Each default returns Unit and never uses the continuation.
     */
    default Object defaultValue(Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton defaultState(Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton defaultUpdate(Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }
}
