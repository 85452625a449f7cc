package unnamed;

/** A handle whose resource or pending work is released by dispose. */
public interface Disposable2 {
    void dispose();
}
