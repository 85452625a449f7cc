/*
 * Immutable pair of an integer index and a float weight.
 */
package unnamed;

public final class ScoredSpan {
    public final int index;
    public final float weight;

    public ScoredSpan(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }
}
