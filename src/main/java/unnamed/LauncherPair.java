/*
 * Pairs a category reference with a state holder in two final fields set only by the constructor.
 */
package unnamed;

public final class LauncherPair {
    public final CategoryRef config;
    public final StateHolder listener;

    public LauncherPair(CategoryRef categoryRef, StateHolder stateHolder) {
        this.config = categoryRef;
        this.listener = stateHolder;
    }
}
