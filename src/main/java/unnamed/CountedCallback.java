package unnamed;

import java.util.function.Consumer;

/**
 * The result of one of the queries an AppVersionController starts together (kind 0 the dock
 * items, kind 1 the default items, kind 2 the home items): it keeps the result and counts the query as done on the
 * shared counter.
 */
public final class CountedCallback implements Consumer, Callback2 {
    public final AppVersionController controller;
    public final Controller2 counter;
    public final int kind;
    public Object result;

    public CountedCallback(AppVersionController controller, Controller2 counter, int kind) {
        this.controller = controller;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.result = value;
        counter.countDown();
    }

    @Override
    public final void onEvent() {
        counter.countDown();
    }
}
