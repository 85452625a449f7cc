package unnamed;

/**
 * A protocol message as the writer and the schema see it: a group is written from one, and a
 * message's raw info names its default instance by this type.
 */
public interface ContainingType {
}
