package unnamed;

/** Two values kept together. */
public final class LocalHolder {
    public Object first;
    public Object second;
}
