package unnamed;

/** The app's icon loader, built once at start by LaunchTask kind 6. */
public final class IconLoaders {
    public static volatile IconLoader current;

    private IconLoaders() {
    }
}
