package unnamed;

/**
 * The call tracer (PerfMark) as the gRPC call copy uses it: tracing is off, so the markers of a
 * task's start (c), link (a) and event (b) record nothing; a is the tracer in use.
 */
public final class PerfMark {
    public static final Object a = new Object();

    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
