package unnamed;

/** The first-run setup state. */
public final class SetupUtils {
    private SetupUtils() {
    }

    /** True once a launcher style has been chosen and kept (not a restore still waiting for its default). */
    public static boolean isSetupComplete() {
        return ResourceHolder.getFirstRunStage() >= 0;
    }
}
