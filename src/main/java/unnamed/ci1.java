package unnamed;

/** Loads its data in the background and reports to the callback (CliResources.a). */
public interface ci1 {
    void a(mk2 callback);
}
