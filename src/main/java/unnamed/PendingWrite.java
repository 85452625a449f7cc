package unnamed;

/** A write held back until its folder save has finished; commit carries it out. */
public interface PendingWrite {
    void commit();
}
