package unnamed;

/** The error a billing QueryResult carries; nothing reads it yet. */
public interface WuHolder {
}
