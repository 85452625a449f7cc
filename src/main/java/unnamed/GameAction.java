package unnamed;

/**
 * What a remote key does to a running game.
 */
public enum GameAction {
    PAUSE,
    RESUME,
    RESTART,
    EXIT
}
