package unnamed;

/**
 * One node of a parsed regular expression: its type, flags (0x20 marks a lazy repeat, 1 case
 * folding), the rune ranges of a literal or char class, the capture group index and the
 * sub-expressions.
 */
public final class ParseNode {
    public int type;
    public int flags;
    public int[] ranges;
    public int group;
    public ParseNode[] children;
}
