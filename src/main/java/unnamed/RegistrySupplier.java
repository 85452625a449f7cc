package unnamed;

/** Hands out the activity-result registry a fragment registers its launchers with. */
public interface RegistrySupplier {
    Object apply();
}
