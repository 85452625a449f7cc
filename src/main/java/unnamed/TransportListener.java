package unnamed;

/** Hears of a transport provider being dispatched to it. */
public interface TransportListener {
    void dispatch(TransportProvider transportProvider);
}
