/*
 * Mutable pair of a text label and an integer position.
 */
package unnamed;

public final class IndexedText
{
    public String label;
    public int position;
}
