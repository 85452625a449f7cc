/*
 * Holds four attribute ids in a fixed array, kept in this order.
 */
package unnamed;

/**
 * Theme attribute ids.
 */
public abstract class ThemeAttrs {

    public static final int[] attrIds = new int[] {
        2130969048,
        2130969696,
        2130969742,
        2130970037
    };
}
