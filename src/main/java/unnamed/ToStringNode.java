package unnamed;

/**
 * One value in the linked list that a toString helper prints. The list starts at a head node
 * with no value; nodes are appended by linking them as next.
 */
public final class ToStringNode {
    public final int kind;
    public Object value;
    public ToStringNode next;

    public ToStringNode(int kind) {
        this.kind = kind;
    }
}
