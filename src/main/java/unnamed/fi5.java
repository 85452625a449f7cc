package unnamed;

/** Supplies a value (CliResources.get). */
public interface fi5 {
    Object get();
}
