package unnamed;

/**
 * The base of a keyed request: its options bytes, its code (null when it has none) and the
 * request it was made for.
 */
public abstract class BaseRequest {
    public abstract ByteBlock getOptions();

    public abstract Integer getCode();

    public abstract KeyParameters getRequest();
}
