package unnamed;

/**
 * One name for several small roles that need only an identity or a constant table: the builder
 * handed to an API descriptor (MultiDelegate) and to the shape model as an edge treatment, the
 * retro view's pixel font, the measurement clock handle, the product config's policy marker
 * (defaultValue: its presence turns on the studio entries), the data-store config's and the
 * view-model extras' keys (INSTANCE, DEFAULT_KEY), the enum verifier slots of the proto message
 * infos, and the retro status bar's glyph tables.
 */
public final class ClientBuilder {
    public static final ClientBuilder defaultValue = new ClientBuilder();
    public static final ClientBuilder INSTANCE = new ClientBuilder();
    public static final ClientBuilder DEFAULT_KEY = new ClientBuilder();
    public static final ClientBuilder ENUM_VERIFIER = new ClientBuilder();
    public static final ClientBuilder VERIFIER = new ClientBuilder();

    /** Heights in cells of the four signal bars, bottom-aligned at row 8 (so at most 8). */
    public static final int[] SIGNAL_BAR_HEIGHTS = {2, 4, 6, 8};

    /** The 3x5 charging bolt, one row per entry, bit 2 the leftmost column. */
    public static final int[] STATUS_GLYPH = {0b001, 0b010, 0b111, 0b010, 0b100};
}
