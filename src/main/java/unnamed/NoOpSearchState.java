/*
 * A state source that returns itself as its list and always reports being active and never
 * collapsed.
 */
package unnamed;

public final class NoOpSearchState extends BaseState implements StateSource {
    @Override
    public final NoOpSearchState getList() {
        return this;
    }

    @Override
    public final boolean isCollapsed() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
