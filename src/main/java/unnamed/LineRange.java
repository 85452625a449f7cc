/*
 * Mutable record of a layout reference, a start/end pair and a line start/end pair.
 */
package unnamed;

public final class LineRange {

    public ViewHolderBase layoutRef;
    public int start;
    public int end;
    public int lineStart;
    public int lineEnd;
}
