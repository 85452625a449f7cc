package unnamed;

import javax.inject.Provider;

/**
 * The values one task works with, in its constructor's order. The consent loader's form context
 * hands them to the form it provides; a grid load reads handler, map, list, grid and key.
 */
public final class TaskContext implements Provider {
    public final Object handler;
    public final Object map;
    public final Object list;
    public final Object grid;
    public final Object key;
    public final Object sixth;
    public final Object seventh;

    public TaskContext(Object handler, Object map, Object list, Object grid, Object key, Object sixth, Object seventh) {
        this.handler = handler;
        this.map = map;
        this.list = list;
        this.grid = grid;
        this.key = key;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public Object get() {
        return new FormController(handler, map, list, grid, key, sixth, seventh);
    }
}
