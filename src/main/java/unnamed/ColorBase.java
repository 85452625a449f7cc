package unnamed;

/**
 * The kinds of a colour setting: a fixed colour (ColorTheme) or one taken from a ColorSource
 * (WrappedSource). Nothing is read through the base itself.
 */
public abstract class ColorBase {
}
