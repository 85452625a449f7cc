package unnamed;

/**
 * The converter role that TaggedWrapper lists as ResponseConverter (a first-commit class of that name converts response bodies). Nothing calls a member through it.
 */
public interface ResponseConverter2 {
}
