package unnamed;

public final class ExperimentFlags2 {

    /**
     * Defaults to false and is created through the shared flag store (ServerTokenHolder.CONFIG).
     */
    public static final BooleanPreference flag = ServerTokenHolder.CONFIG.createBoolean("45767976", false);
}
