/*
 * Holds a default height of 150 dp, converted to pixels once when the class loads.
 */
package unnamed;

public abstract class SizeConstants {
    public static final int DEFAULT_HEIGHT = LauncherUtils.dpToPxInt(150.0f);
}
