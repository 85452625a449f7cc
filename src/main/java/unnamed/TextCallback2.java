package unnamed;

/**
 * The text-callback role that several merged callbacks list as TextCallback (a first-commit abstract class of that name has onError/onResult). Nothing calls a member through it; AnimationRunnable hands the text to a SearchController.
 */
public interface TextCallback2 {
    default void onTextChange(String text) {
    }

    default void onTextSubmit(String text) {
    }
}
