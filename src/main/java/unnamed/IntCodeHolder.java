/*
 * Abstract base that holds one int code, fixed when constructed.
 */
package unnamed;

public abstract class IntCodeHolder {
    public final int code;

    public IntCodeHolder(int i) {
        this.code = i;
    }
}
