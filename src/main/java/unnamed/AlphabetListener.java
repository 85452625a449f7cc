package unnamed;

/**
 * A link of a listener chain that hears log messages and the pause of its owner; a link forwards
 * each call to its own listener and then to the next link (MultiTypeHolder does this through a
 * ListenerChain). The slider's letter callback is SearchCallback, not this.
 */
public interface AlphabetListener {
    default void logMessage(String message) {
    }

    default void onPause() {
    }
}
