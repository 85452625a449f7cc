package unnamed;

/**
 * Which kind of home screen a workspace is; ScreenKinds holds the known kinds. Kinds are
 * compared by identity.
 */
public final class ScreenKind {
    public final String name;

    public ScreenKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
