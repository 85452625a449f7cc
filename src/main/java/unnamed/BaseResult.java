package unnamed;

/**
 * A signature key as the key registry hands it on: the prefix its output carries, its id (null
 * when the parameters need none) and the parameters it was made with.
 */
public abstract class BaseResult {
    public abstract ByteString4 getData();

    public abstract Integer getCode();

    public abstract Object getRequest();
}
