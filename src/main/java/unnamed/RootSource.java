package unnamed;

/** The root source of a class descriptor chain (WallpaperUtils.unwrapSource); no member of it is called. */
public interface RootSource {
}
