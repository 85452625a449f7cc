package unnamed;

/** First-run step codes (1 to 8) as objects, for hashing and maps. */
public final class StepCodes {
    private StepCodes() {
    }

    public static Integer boxed(int step) {
        return step;
    }
}
