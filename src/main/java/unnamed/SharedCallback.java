package unnamed;

/** The shared callback LauncherUtils5 keeps (sharedCallback); its kind tells its role. */
public final class SharedCallback {
    public final int kind;

    public SharedCallback(int kind) {
        this.kind = kind;
    }
}
