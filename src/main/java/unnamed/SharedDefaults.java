package unnamed;

public abstract class SharedDefaults {
    public static final ThemeInstaller defaultDispatcher;

    static {
        defaultDispatcher = new ThemeInstaller(17);
    }
}
