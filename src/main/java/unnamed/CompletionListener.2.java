package unnamed;

public interface CompletionListener {
    void onResult(Object result);
}
