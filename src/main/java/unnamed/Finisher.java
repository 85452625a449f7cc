package unnamed;

/** A transition that is wound up once its animation ends or is cancelled. */
public interface Finisher {
    void finish();

    static void finish(Finisher finisher) {
        finisher.finish();
    }
}
