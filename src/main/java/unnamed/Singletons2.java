/*
 * Two static instances created once when the class loads and shared by every caller.
 */
package unnamed;

/**
 * Holds shared static instances.
 */
public final class Singletons2 {

    public static final ProtoFieldType lock = new ProtoFieldType();

    public static final LauncherThemeFactory cache = new LauncherThemeFactory(14);
}
