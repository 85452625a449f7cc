package unnamed;

/**
 * Callback that receives a LauncherItemEntity; as a view-model factory it makes the models a
 * provider hands out. A factory overrides create or createWithExtras (each falls back on the
 * other).
 */
public interface ResultListener4 {
    /**
     * None of the four factories (AdEventListener, BillingNavigator, MultiTypeHolder3,
     * ThemeInstaller) receives an entity and nothing calls this, so it does nothing unless
     * overridden.
     */
    default void onResult(LauncherItemEntity entity) {
    }

    /** Makes a model of the given class. */
    default CloseableStore create(Class modelClass) {
        return createWithExtras(modelClass, EmptyRegistry.INSTANCE);
    }

    /** Makes a model of the given class with the creation extras (the model's key among them). */
    default CloseableStore createWithExtras(Class modelClass, OrderedRegistry extras) {
        return create(modelClass);
    }
}
