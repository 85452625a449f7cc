/*
 * A state with no list. getList always returns null, isActive returns the constructor's flag, and
 * toString prints Empty{Active} when active and Empty{New} otherwise.
 */
package unnamed;

public final class EmptyState implements StateSource {
    public final boolean active;

    public EmptyState(final boolean active) {
        this.active = active;
    }

    @Override
    public final NoOpSearchState getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Empty{");
        String s;
        if (this.active) {
            s = "Active";
        }
        else {
            s = "New";
        }
        sb.append(s);
        sb.append('}');
        return sb.toString();
    }
}
