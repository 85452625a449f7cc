package unnamed;

import javax.inject.Provider;

/**
 * Stand-in for a node of the ad consent SDK's dependency graph (there is no consent server): it
 * hands out the object it was built over, whatever binding id it stands for.
 */
public final class SwitchingProvider implements Provider {
    public final int id;
    public final Object source;

    public SwitchingProvider(int id, Object source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }
}
