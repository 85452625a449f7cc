package unnamed;

/**
 * Carries a status whose value a settings row shows.
 */
public final class StatusHolder {
    public final State state;

    public StatusHolder(int value) {
        this.state = new State(value);
    }

    public static final class State {
        public final int value;

        public State(int value) {
            this.value = value;
        }
    }
}
