/*
 * Immutable pair of two strings; the class also holds one shared static LauncherDbHelper built
 * with argument 12.
 */
package unnamed;

public final class NamePair {
    public static final LauncherDbHelper cache = new LauncherDbHelper(12);
    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
