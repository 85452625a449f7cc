package unnamed;

/** A running search query that can be cancelled when a newer one replaces it. */
public interface QueryJob {
    void cancel();
}
