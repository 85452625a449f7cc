package unnamed;

public interface CompletionResultListener {
    void onResult(Object result);
}
