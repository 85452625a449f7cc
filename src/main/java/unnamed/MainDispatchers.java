/*
 * Chooses the scheduler held in mainDispatcher once, at class load. FallbackScheduler.INSTANCE is
 * used unless the kotlinx.coroutines.main.delay system property parses as true. In that case
 * MainLoader.dispatcher is used when it is present.
 */
package unnamed;

public abstract class MainDispatchers {
    public static final TimedScheduler mainDispatcher;

    static {
        int config = ConfigHolder.value;
        String prop = null;
        // A SecurityException leaves prop null, which selects the fallback scheduler.
        try {
            prop = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            // ignore
        }
        TimedScheduler dispatcher;
        if (prop == null || !Boolean.parseBoolean(prop)) {
            dispatcher = FallbackScheduler.INSTANCE;
        } else {
            PoolDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainHandler mainDisp = MainLoader.dispatcher;
            dispatcher = mainDisp;
            MainHandler delegate = mainDisp == null ? null : mainDisp.delegate;
            // Used when MainLoader has no dispatcher.
            if (dispatcher == null) {
                dispatcher = FallbackScheduler.INSTANCE;
            }
        }
        mainDispatcher = dispatcher;
    }
}
