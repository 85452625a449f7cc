package unnamed;

/**
 * The item-callback role that TaggedWrapper lists as ItemCallback (a first-commit abstract class of that name has onItem). Nothing calls a member through it.
 */
public interface ItemCallback2 {
}
