package settings;

/**
 * A home screen style whose page scrolling can move the wallpaper along (BaseOs and its styles);
 * the launcher turns that on or off.
 */
public interface WallpaperScrollable {

    void setWallpaperScrollEnable(boolean enable);
}
