/*
 * Callback that receives a page result as a WorkGenerationalId key and a boolean flag.
 */
package unnamed;

public interface CompletionListener3 {
    public void onPageResult(WorkGenerationalId key, boolean flag);
}
