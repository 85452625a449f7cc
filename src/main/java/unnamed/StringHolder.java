/*
 * Mutable holder for one string in a public field that starts null.
 */
package unnamed;

public final class StringHolder {
    public String value;
}
