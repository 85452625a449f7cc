/*
 * Pairs a ShapedIconDrawable with a boolean array, stored as given rather than copied.
 */
package unnamed;

public final class ResultWithFlags {
    public final ShapedIconDrawable result;
    public final boolean[] flags;

    public ResultWithFlags(ShapedIconDrawable result, boolean[] flags) {
        this.result = result;
        this.flags = flags;
    }
}
