// Methods of CharBuffer, moved out of it: transcode (kind 4, a copy of Glide's BitmapBytesTranscoder over the tree's Task type, which lacks get/recycle: a served library's internal step; nothing builds the no-argument CharBuffer) and onResults (kinds 3 and 9 and the search-suggestion panel: CategoryPanel/SearchSuggestionPanel with TaskRunnable10/BackgroundTask forms this version lacks). The owner's class line lost ResultsCallback and Transcoder, which only these implemented; it read: public class CharBuffer implements ResultCallback3, ResultsCallback, ViewCommand, Transcoder, ListConsumer, Reader, FutureCaller {  These stay out of the build (left-out.txt). visitCell, getHalfWidth, scheduleLoad, getScaledWidth/Height and cleanupOldData are back in CharBuffer.
final class CharBufferOtherRolesCopy {
    @Override
    public Task transcode(Task task, com.bumptech.glide.load.Options decodeOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat) this.payload;
        ((Bitmap) task.get()).compress(compressFormat, this.value, byteArrayOutputStream);
        task.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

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
