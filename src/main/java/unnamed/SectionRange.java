package unnamed;

/**
 * Positions of one section of a list. The drawer fills start (the header), current and end (the
 * last app); the library fills the header, first and last positions.
 */
public final class SectionRange {
    public int start;
    public int current;
    public int end;
    public int headerPosition;
    public int firstPosition;
    public int lastPosition;
}
