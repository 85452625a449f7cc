package unnamed;

/**
 * Sets whether the system bars draw dark icons (over a light background) or light ones.
 */
public interface SystemBarsListener {
    void setLightSystemBars(boolean darkIcons);
}
