package unnamed;

/**
 * One item handed to an ItemCallback (ItemCallback.onItem). No code reads anything from it yet.
 */
public final class CallbackItem {
}
