/*
 * A coroutine context element that names a coroutine with the fixed text "Room Invalidation
 * Tracker Refresh". Every instance has the same name, so any two instances are equal and hash
 * alike, and toString renders "CoroutineName(Room Invalidation Tracker Refresh)".
 */
package unnamed;

public final class RoomInvalidationCoroutineName extends AbstractContextElement {

    /**
     * Shared by all instances, so each one registers under the same context key.
     */
    public static final ModeDispatcher KEY = new ModeDispatcher(10);

    public final String name;

    public RoomInvalidationCoroutineName() {
        super(KEY);
        this.name = "Room Invalidation Tracker Refresh";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomInvalidationCoroutineName)) {
            return false;
        }
        RoomInvalidationCoroutineName other = (RoomInvalidationCoroutineName) obj;
        return Logger5.equalsNullable(name, other.name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return "CoroutineName(" + name + ")";
    }
}
