package unnamed;

public interface CompletionListener3 {
    public void onPageResult(WorkKey key, boolean flag);
}
