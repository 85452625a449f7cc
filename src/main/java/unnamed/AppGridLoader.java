package unnamed;

/** Loads the apps shown in an app grid; grid is the layout it fills. */
public final class AppGridLoader {
    public GridState grid;
}
