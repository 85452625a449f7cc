/*
 * Declares one hook for handing an alpha value to an implementer.
 */
package unnamed;

public interface AlphaTarget {

    void setAlpha(float value);
}
