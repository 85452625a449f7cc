package unnamed;

/**
 * A quick action of the action center: its key and its state (0 on, 1 active, 2 no state).
 */
public final class QuickActionTile {
    public final String key;
    public final int state;

    public QuickActionTile(String key, int state) {
        this.key = key;
        this.state = state;
    }
}
