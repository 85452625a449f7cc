package unnamed;

/** The holo dock layout's page hooks: the default one adds no rules of its own (LifecycleHook's defaults). */
public final class DockHooks {
    public static final LifecycleHook DEFAULT = LifecycleHook.NOOP;
}
