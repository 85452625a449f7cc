package unnamed;

/**
 * Flags that steer the first-run request flow in AppUtils5.resolveRequestState. The fields keep
 * the short names that the flow code reads.
 */
public final class RequestPolicy {
    // Requests are skipped; the flow goes on to the fallback step.
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    // Both values of c are tried before a fallback is resolved.
    public final boolean f;

    public RequestPolicy(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** Returns a copy with c (the offer allowed) replaced, as StateFlags.withOfferAllowed. */
    public final RequestPolicy a(boolean value) {
        return new RequestPolicy(a, b, value, d, e, f);
    }

    @Override
    public final String toString() {
        return "RequestPolicy(a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + ")";
    }
}
