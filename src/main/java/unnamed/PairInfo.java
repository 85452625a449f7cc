/*
 * Immutable pair of two strings, first and second, fixed at construction.
 */
package unnamed;

public final class PairInfo {
    public final String first;
    public final String second;

    public PairInfo(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
