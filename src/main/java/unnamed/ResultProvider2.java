package unnamed;

public interface ResultProvider2 {
    /**
     * Returns this provider's AsyncResult.
     */
    AsyncResult getResult();
}
