/*
 * Plain mutable holder for size, gravity and visibility.
 */
package unnamed;

public final class PositionState3 extends ToggleBase {
    public int height;
    public int width;
    public int gravity;
    public boolean visible;
}
