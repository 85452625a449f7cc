package unnamed;

/**
 * Two jobs under one name.
 * As a regular-expression program under construction (RegexCompiler): nodes holds the
 * instructions emitted so far (count of them) and groupCount the capture slots. A patch list
 * threads the still-open exits of instructions through those exits themselves: entry l names
 * instruction l >> 1, its first exit when l is even and its arg exit when odd, and 0 ends the
 * list. link points every open exit of a list at one instruction; combine joins two lists.
 * As the field reader over a message input (MessageParser, ConfigMessage6): it wraps the input
 * it is made with.
 */
public final class InputReader {
    public Object nodes;
    public int count;
    public int groupCount;
    public final Object input;

    public InputReader(int capacity) {
        this.nodes = new RegexNode[Math.max(1, capacity)];
        this.input = null;
    }

    public InputReader(Object input) {
        this.input = input;
        if (input instanceof CodedInputStream) {
            ((CodedInputStream) input).reader = this;
        }
    }

    private RegexNode node(int entry) {
        return ((RegexNode[]) this.nodes)[entry >> 1];
    }

    /** Points every open exit of the list at target. */
    public void link(int list, int target) {
        while (list != 0) {
            RegexNode node = node(list);
            if ((list & 1) == 0) {
                list = node.first;
                node.first = target;
            } else {
                list = node.arg;
                node.arg = target;
            }
        }
    }

    /** The open exits of both lists as one list. */
    public int combine(int first, int second) {
        if (first == 0) {
            return second;
        }
        if (second == 0) {
            return first;
        }
        int list = first;
        while (true) {
            RegexNode node = node(list);
            int next = (list & 1) == 0 ? node.first : node.arg;
            if (next == 0) {
                if ((list & 1) == 0) {
                    node.first = second;
                } else {
                    node.arg = second;
                }
                return first;
            }
            list = next;
        }
    }
}
