/*
 * A ToggleBase carrying horizontal and vertical scroll offsets as public int fields.
 */
package unnamed;

public final class ScrollState extends ToggleBase {
    public int scrollX;
    public int scrollY;
}
