package unnamed;

public final class ExperimentFlags2 {

    /**
     * Defaults to false and is created through the shared PhenotypeFlags2 store.
     */
    public static final BooleanPreference flag = PhenotypeFlags2.flagStore.createSession("45767976", false);
}
