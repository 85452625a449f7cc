package unnamed;

public interface ResultProvider2 {
    /**
     * Returns this provider's TaskResult.
     */
    TaskResult getResult();
}
