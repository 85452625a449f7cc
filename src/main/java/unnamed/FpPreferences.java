package unnamed;

/** The home grid options edited by an IoTaskHost: grid size and the chosen page. */
public final class FpPreferences {
    public int columns;
    public int rows;
    public int pageIndex;
}
