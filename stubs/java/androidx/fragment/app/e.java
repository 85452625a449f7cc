package androidx.fragment.app;

// Stand-in for a completion signal of a fragment effect, under its short name.
public interface e {
    /** The effect is done. */
    void a();
}
