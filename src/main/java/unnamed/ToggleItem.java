package unnamed;

/**
 * One quick-action toggle of the action center: its action name and its current state (0 when
 * unknown).
 */
public final class ToggleItem {
    public final String name;
    public final int state;

    public ToggleItem(String name, int state) {
        this.name = name;
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleItem)) {
            return false;
        }
        ToggleItem item = (ToggleItem) other;
        return state == item.state && name.equals(item.name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() * 31 + state;
    }

    @Override
    public final String toString() {
        return "ToggleItem(name=" + name + ", state=" + state + ")";
    }
}
