package unnamed;

/**
 * The scene behind a ModeHomeScreenPreviewView: DnaModeHomeScreenPreviewBackend for the styles
 * that render their own scene, ModeHomeScreenController for the plugin modes. The preview view
 * forwards its lifecycle and every setting change here.
 */
public interface SceneController {
    void onAttachedToWindow();

    /** Loads the wallpaper again while attached; otherwise drops it until the next attach. */
    void reloadWallpaper();

    /** Drops the scene and its views and bitmaps. */
    void release();

    void setScenePlaying(boolean playing);

    /** Builds the configuration and scene of the given launcher mode. */
    void setMode(int mode);

    /** Rebuilds the configuration from the stored settings, keeping the loaded wallpaper. */
    void reloadConfig();

    void setSkin(Object skin);

    void setLcdResolution(Object resolution);

    void setNavStyle(Object navStyle);

    void setColor(int index, String color);

    /** active is a BackdropType, inactive a BackgroundStyle. */
    void setBackdrop(int index, Object active, Object inactive);

    void setSlotText(int index, int color, String iconText, String iconShape);

    void setSlotFlags(int index, String background, boolean rounded, boolean search);

    void setDeskStartMenuOpen(boolean open);
}
