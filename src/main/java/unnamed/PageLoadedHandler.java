/*
 * Handles the GMSG_DELAY_PAGE_LOADED message off the caller's flow (isAsync is true). The keys
 * "start", "stop" and "cancel" are checked in that order, and only the first match acts. Start and
 * stop raise or lower the counter j on the object from ct.b(). Cancel sets flag i and launches a
 * coroutine with gt0. Each matching path then calls f().
 */
package unnamed;

import java.util.Map;

public final class PageLoadedHandler implements GmsgHandler {
    @Override
    public final Object handle(dramerex.ct0 ct, Map map, ContinuationBase gv) {
        // Only the key set is read and the values are ignored: a map holding both "start" and
        // "stop" only increments, and a map with none of the three keys just returns Unit.
        if (map.keySet().contains("start")) {
            dramerex.lt0 lt = ct.b();
            lt.j.incrementAndGet();
            lt.f();
        } else if (map.keySet().contains("stop")) {
            dramerex.lt0 lt = ct.b();
            lt.j.decrementAndGet();
            lt.f();
        } else if (map.keySet().contains("cancel")) {
            dramerex.lt0 lt = ct.b();
            lt.i.set(true);
            CliSetupUtils.launchCoroutineDefaults(lt.c, null, null, new dramerex.gt0(lt, null), 3);
            lt.f();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final dramerex.lr0 getMessageType() {
        return dramerex.lr0.GMSG_DELAY_PAGE_LOADED;
    }

    @Override
    public final boolean isAsync() {
        return true;
    }
}
