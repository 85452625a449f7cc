package unnamed;

/** Per-thread flags: current hands each thread its own, made on its first get(). */
public final class RuntimeFlags {
    public static final ThreadLocal current = ThreadLocal.withInitial(RuntimeFlags::new);
    public int initial;
}
