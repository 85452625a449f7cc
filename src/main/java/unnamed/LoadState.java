package unnamed;

public abstract class LoadState {
    /**
     * Both markers are built with the same arguments but remain separate instances.
     */
    public static final Marker NONE = new Marker("NONE", 6);
    public static final Marker PENDING = new Marker("PENDING", 6);
}
