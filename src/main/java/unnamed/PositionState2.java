/*
 * Mutable holder for a label and start, end and index integers.
 */
package unnamed;

public final class PositionState2 extends ToggleBase {
    public String label;
    public int start;
    public int end;
    public int index;
}
