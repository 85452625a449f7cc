/*
 * Immutable triple whose constructor turns a null label into an empty string and any flag other
 * than 1 into 0.
 */
package unnamed;

public final class ValueHolder5 {

    public final int flag;
    public final String label;
    public final String value;

    public ValueHolder5(int flag, String label, String value) {
        this.label = label == null ? "" : label;
        this.value = value;
        this.flag = flag == 1 ? 1 : 0;
    }
}
