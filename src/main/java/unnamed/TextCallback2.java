package unnamed;

/**
 * The text-callback role that several merged callbacks list as TextCallback (a first-commit abstract class of that name has onError/onResult). Nothing calls a member through it.
 */
public interface TextCallback2 {
}
