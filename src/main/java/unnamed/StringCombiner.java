/*
 * Single-method interface that merges a previous string with the current one.
 */
package unnamed;

public interface StringCombiner {
    public String combine(String prev, String current);
}
