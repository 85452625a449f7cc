package unnamed;

/**
 * Launch animation options for starting an app: kind tells how they were made (7 is a scale-up
 * from the clicked view) and target holds the platform ActivityOptions.
 */
public final class LaunchOptions {
    public final int kind;
    public final Object target;

    public LaunchOptions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
