/*
 * Holds a shared array of two attribute resource ids.
 */
package unnamed;

public abstract class ThemeAttributes {
    public static final int[] attrIds = {2130969497, 2130969754};
}
