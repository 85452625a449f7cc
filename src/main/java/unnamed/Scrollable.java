/*
 * Something with a size that can be scrolled to a position.
 */
package unnamed;

public interface Scrollable {
    public int getWidth();

    public int getHeight();

    public void scrollTo(int x, int y);
}
