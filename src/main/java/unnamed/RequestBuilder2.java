package unnamed;

/**
 * One node of a linked chain: a value and the next node (or, as a chain's head, what the chain
 * leads to). MultiTypeHolder2's toString helper walks the values from its head node.
 */
public final class RequestBuilder2 {
    public final int kind;
    public final boolean omitNull;
    public Object value;
    public Object next;

    public RequestBuilder2(int kind, boolean omitNull) {
        this.kind = kind;
        this.omitNull = omitNull;
    }
}
