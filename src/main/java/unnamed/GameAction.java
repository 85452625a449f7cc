package unnamed;

/**
 * What a remote key does to a running game.
 */
public enum GameAction {
    PAUSE,
    RESUME,
    RESTART,
    EXIT,
    /** Steering keys (2/8/4/6 or the arrows) and the centre key that starts a game. */
    TURN_UP,
    TURN_DOWN,
    TURN_LEFT,
    TURN_RIGHT,
    START
}
