package unnamed;

/**
 * A recommendation result handed to the main thread, with the time the load started.
 */
public final class ChangeEvent {
    public final RecommendationResult result;
    public final long time;

    public ChangeEvent(RecommendationResult result, long time) {
        this.result = result;
        this.time = time;
    }
}
