package unnamed;

/**
 * The colours of a window that its module may override; null keeps the theme's colour.
 */
public final class DataUpdateHolder {
    public Integer backgroundColor;
    public Integer accentColor;
}
