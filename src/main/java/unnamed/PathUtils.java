package unnamed;

/** File paths as a layout config stores them: null is "", surrounding blanks are dropped. */
public final class PathUtils {
    public static String normalize(String path) {
        return path == null ? "" : path.trim();
    }
}
