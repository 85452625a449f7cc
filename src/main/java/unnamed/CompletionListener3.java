package unnamed;

public interface CompletionListener3 {
    public void onPageResult(tb6 key, boolean flag);
}
