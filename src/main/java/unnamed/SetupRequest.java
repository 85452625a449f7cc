package unnamed;

/**
 * A request made from the setups panel about one theme, such as its deletion.
 */
public final class SetupRequest {
    public final Object panel;
    public final Object themeName;
    public final boolean force;

    public SetupRequest(Object panel, Object themeName, boolean force) {
        this.panel = panel;
        this.themeName = themeName;
        this.force = force;
    }
}
