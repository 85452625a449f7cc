package unnamed;

/**
 * What a remote key does to a running game.
 */
public enum GameAction {
    // Renderer.handleGesture switches on the ordinals of the first five.
    START(null),
    PAUSE(null),
    RESUME(null),
    RESTART(null),
    EXIT(null),
    /** Steering keys (2/8/4/6 or the arrows): the step each adds to the stroke. */
    TURN_UP(new Offset(0, -1)),
    TURN_DOWN(new Offset(0, 1)),
    TURN_LEFT(new Offset(-1, 0)),
    TURN_RIGHT(new Offset(1, 0));

    public final Offset offset;

    GameAction(Offset offset) {
        this.offset = offset;
    }
}
