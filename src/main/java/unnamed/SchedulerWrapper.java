/*
 * Holds shared scheduler wrappers, each built from a DispatcherFactory. The constructor picks one
 * of three delegate kinds at construction, depending on the runtime, and each instance keeps its
 * delegate in a final field.
 */
package unnamed;

public final class SchedulerWrapper {
    public static final SchedulerWrapper MAIN = new SchedulerWrapper(new SharedActions(4));
    public static final SchedulerWrapper COMPUTATION = new SchedulerWrapper(new LauncherThemeFactory(5));
    public static final SchedulerWrapper BLOCKING_IO = new SchedulerWrapper(new SharedActions(5));
    public static final SchedulerWrapper TRAMPOLINE = new SchedulerWrapper(new IndexedFactory(5));
    public static final SchedulerWrapper SINGLE_THREAD;
    public static final SchedulerWrapper IMMEDIATE;
    public final SecureValueSource delegate;

    static {
        new SchedulerWrapper(new PresetFactory(4));
        SINGLE_THREAD = new SchedulerWrapper(new LazyFactory(5));
        IMMEDIATE = new SchedulerWrapper(new StaticFactory(4));
    }

    public SchedulerWrapper(DispatcherFactory dispatcherFactory) {
        // The order of checks is: the PlatformChecks test, then the JVM vendor property, then a
        // generic adapter.
        if (PlatformChecks.isSupported()) {
            this.delegate = new ObfuscatedHolder(26, dispatcherFactory);
            return;
        }
        // On Android runtimes the java.vendor property reads "The Android Project", which selects
        // the Android-specific delegate when the first check fails.
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.delegate = new TaggedDelegate(27, dispatcherFactory);
            return;
        }
        this.delegate = new CallbackAdapter(2, dispatcherFactory);
    }
}
