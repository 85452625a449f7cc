package unnamed;

/**
 * One instruction of a compiled regular expression: its opcode, the next instruction(s) (first
 * and arg; arg also holds the capture index, the char-class mode or the empty-width op), and for
 * a char class its rune ranges as inclusive pairs.
 */
public final class RegexNode {
    public int opcode;
    public int first;
    public int arg;
    public int[] ranges;
}
