package unnamed;

/**
 * The retro device shell skins, in the order of the finish buttons and skin labels (ordinal 0
 * graphite, 1 navy, 2 steel, 3 rhythm). Graphite is free; the others need the "retro_shell_skin"
 * unlock. Each skin holds its colours (read as scheme, colors or palette) and the tag it is stored
 * under (read as tag, key or theme).
 */
public enum DefaultThemes {
    GRAPHITE("graphite", false, new ColorScheme2(
            0xFFB8C4A0, 0xFF1E2418, 0xFF2E3033, 0xFF45484C, 0xFFE8E8E8,
            0xFF9A9EA3, 0xFFE0822A, 0xFF5A5E63, 0xFFFFFFFF, 0x33FFFFFF, 0.06f,
            0x33FFFFFF, 0x14000000, 0x66000000)),
    NAVY("navy", true, new ColorScheme2(
            0xFFA9C2C9, 0xFF10222B, 0xFF1C2B4A, 0xFF2C3E63, 0xFFE6ECF5,
            0xFF8A9AB8, 0xFF4FA3E0, 0xFF3A4C70, 0xFFFFFFFF, 0x33FFFFFF, 0.06f,
            0x33FFFFFF, 0x14000000, 0x66000000)),
    STEEL("steel", true, new ColorScheme2(
            0xFFC9CFC4, 0xFF22261F, 0xFF8E969E, 0xFFB4BBC2, 0xFF1F2328,
            0xFF5C636B, 0xFF3C4752, 0xFF767E87, 0xFFFFFFFF, 0x40FFFFFF, 0.05f,
            0x40FFFFFF, 0x14000000, 0x55000000)),
    RHYTHM("rhythm", true, new ColorScheme2(
            0xFFBFD8B0, 0xFF16210F, 0xFFB0202A, 0xFFD23A43, 0xFFFFFFFF,
            0xFFF2B8BB, 0xFFFFC107, 0xFF8A1820, 0xFF2A1A00, 0x33FFFFFF, 0.06f,
            0x33FFFFFF, 0x14000000, 0x66000000));

    public static final DefaultThemes DEFAULT = GRAPHITE;
    public static final DefaultThemes DEFAULT_SKIN = DEFAULT;
    public static final DefaultThemes defaultTheme = DEFAULT;
    /** What a refresher holds before any skin was read. */
    public static final DefaultThemes INITIAL = DEFAULT;
    /** Shown when there is neither a chosen skin nor a system skin to follow. */
    public static final DefaultThemes FALLBACK = DEFAULT;

    public final String tag;
    public final boolean premium;
    public final ColorScheme2 scheme;

    DefaultThemes(String tag, boolean premium, ColorScheme2 scheme) {
        this.tag = tag;
        this.premium = premium;
        this.scheme = scheme;
    }

    public static DefaultThemes fromTag(String tag) {
        if (tag == null) return DEFAULT;
        for (DefaultThemes skin : values()) {
            if (skin.tag.equals(tag)) return skin;
        }
        return DEFAULT;
    }

    /** A system skin name: the tag, or the constant's name in any case. */
    public static DefaultThemes fromName(String name) {
        if (name == null) return DEFAULT;
        for (DefaultThemes skin : values()) {
            if (skin.tag.equalsIgnoreCase(name) || skin.name().equalsIgnoreCase(name)) return skin;
        }
        return DEFAULT;
    }

    /** The skin that is really shown: a premium skin falls back to the default while locked. */
    public static DefaultThemes resolve(DefaultThemes skin, boolean unlocked) {
        if (skin == null) return DEFAULT;
        return skin.premium && !unlocked ? DEFAULT : skin;
    }
}
