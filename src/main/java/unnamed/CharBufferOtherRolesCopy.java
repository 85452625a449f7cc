// CharBuffer.onResults, moved out of it: kinds 3 and 9 and the search-suggestion panel (CategoryPanel/SearchSuggestionPanel), posting TaskRunnable10(8, this, list) and TaskRunnable11(3, this, list) forms this version lacks (TaskRunnable11 kind 3 is the checkpoint restore here). The owner's class line lost ResultsCallback, which only this implemented; it read: public class CharBuffer implements ResultCallback3, ResultsCallback, ViewCommand, Transcoder, ListConsumer, Reader, FutureCaller {  It stays out of the build (left-out.txt). visitCell, getHalfWidth, scheduleLoad, getScaledWidth/Height, cleanupOldData and transcode are back in CharBuffer.
final class CharBufferOtherRolesCopy {
    @Override
    public void onResults(List results) {
        int i = this.kind;
        // Kind 3 drops results once the panel is closed or value no longer matches requestId. For
        // the other kinds except 9, limitRow becomes the smallest row among results not pending,
        // or Integer.MAX_VALUE when there are none.
        if (i != 3) {
            if (i == 9) {
                ThreadUtils.runOnMainThread(new TaskRunnable10(8, this, results));
                return;
            }
            SearchSuggestionPanel searchSuggestionPanel = (SearchSuggestionPanel) this.payload;
            int i2 = Integer.MAX_VALUE;
            Iterator it = results.iterator();
            while (it.hasNext()) {
                LauncherAppItem appLabel = (LauncherAppItem) it.next();
                if (!searchSuggestionPanel.pendingItems.contains(appLabel.getKey())) {
                    i2 = Math.min(i2, appLabel.row);
                }
            }
            searchSuggestionPanel.limitRow = i2;
            ThreadUtils.runOnMainThread(new TaskRunnable11(3, this, results));
            return;
        }
        if (!((CategoryPanel) this.payload).closed && this.value == ((CategoryPanel) this.payload).requestId) {
            ThreadUtils.runOnMainThread(new BackgroundTask(0, this, results));
        }
    }

}
