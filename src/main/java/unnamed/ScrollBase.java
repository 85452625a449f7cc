package unnamed;

/**
 * A key as the key registry hands it on (ScrollState2 is one): its id (null when the parameters
 * need none), the parameters it was made with and the prefix its output carries.
 */
public abstract class ScrollBase {
    public abstract Integer getCount();

    public abstract KeyParameters getOwner();

    public abstract ByteString4 getHost();
}
