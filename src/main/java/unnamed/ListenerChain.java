package unnamed;

/**
 * The rest of a listener chain: next is the link that hears each call after the current one.
 * The last link's next is an AlphabetListener that does nothing, so forwarding never needs a null
 * check.
 */
public final class ListenerChain {
    public static final AlphabetListener END = new AlphabetListener() {
    };

    public AlphabetListener next;

    public ListenerChain() {
        this(END);
    }

    public ListenerChain(AlphabetListener next) {
        this.next = next == null ? END : next;
    }
}
