package unnamed;

public abstract class SharedDefaults {
    public static final ThemeInstaller defaultDispatcher;
    /** The defaults HoloGridController 14 starts from: a StateHolder of zeroed values and ten longs. */
    public static final HoloGridController base = new HoloGridController(new StateHolder(0), new long[10], false, 14);

    static {
        defaultDispatcher = new ThemeInstaller(17);
    }
}
