// Methods of CharBuffer, moved out of it: roles of kinds nothing builds (`grep -rn "new CharBuffer(" src`: only the (Context, int) dialog builder in ClickDispatcher3/OverflowMenuPresenter, BundleUtils' (status, fonts, 0) and JsonConverter's (0, null, 14) string builder): visitCell (an empty-cell collector over a HashMap; no interface declares it), getHalfWidth/scheduleLoad/getScaledWidth/getScaledHeight (another version's CloudCategoryCard load and window-size steps: DeferredAction3's five-argument form and ClassicSettings.widthScale/heightScale, which this version lacks; nothing calls them), cleanupOldData (IconThemePage usage query; nothing calls it), transcode (kind 4, a copy of Glide's BitmapBytesTranscoder over the tree's Task type, which lacks get/recycle; nothing builds the no-argument CharBuffer) and onResults (kinds 3 and 9 and the search-suggestion panel: CategoryPanel/SearchSuggestionPanel with TaskRunnable10/BackgroundTask forms this version lacks). The owner's class line lost ResultsCallback and Transcoder, which only these implemented; it read: public class CharBuffer implements ResultCallback3, ResultsCallback, ViewCommand, Transcoder, ListConsumer, Reader, FutureCaller {  These stay out of the build (left-out.txt).
final class CharBufferOtherRolesCopy {
    @Override
    public void visitCell(DraggableItem draggableItem, Integer column, Integer row) {
        if (draggableItem == null) {
            // Only empty cells are recorded, keyed by (column, row), with a row-major index where
            // value is the row width; value 4, column 2, row 3 gives 3*4+2 = 14.
            int offset = row.intValue() * this.value;
            double index = column.intValue() + offset;
            HashMap hashMap = (HashMap) this.payload;
            hashMap.put(new IntPair(column, row), index);
        }
    }

    public int getHalfWidth() {
        return getScaledWidth() / 2;
    }

    /**
     * Both runnables get the same value and are handed over one after the other: the empty list
     * first, then the load state.
     */
    public void scheduleLoad() {
        CloudCategoryCard card = (CloudCategoryCard) this.payload;
        int i = this.value;
        ArrayList arrayList = new ArrayList();
        ThreadUtils.runOnMainThread(new DeferredAction3(card, i, 0, arrayList, 0));
        ThreadUtils.runOnMainThread(new LoadStateRunnable(card, i, true, 0));
    }

    public int getScaledWidth() {
        // Width-scale setting times screen width, truncated; 0.8 on 1080 px gives 864, so
        // getHalfWidth returns 432.
        return (int) (((Float) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(ClassicSettings.class)).widthScale.value()).floatValue() * ((BaseActivity) (WindowHost) this.payload).displayMetrics.widthPixels);
    }

    public int getScaledHeight() {
        return (int) (((Float) ((ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(ClassicSettings.class)).heightScale.value()).floatValue() * ((BaseActivity) (WindowHost) this.payload).displayMetrics.heightPixels);
    }

    @Override
    public void cleanupOldData(LauncherDatabase launcherDatabase) {
        // A load that is no longer current returns here, so a superseded request never runs the
        // query.
        if (!((IconThemePage) this.payload).isCurrentLoad(this.value)) {
            return;
        }
        // getClass() fails fast with NullPointerException on a null database.
        launcherDatabase.getClass();
        BackgroundWorker timeRangeDao = (BackgroundWorker) LauncherDatabase.getRepository(BackgroundWorker.class);
        Set set = Collections.EMPTY_SET;
        MultiModeHandler multiModeHandler = new MultiModeHandler(9, this, launcherDatabase);
        // The window start is 30 * 86,400,000 ms before now.
        long now = System.currentTimeMillis();
        // covers the last 30 days
        DaoBase.execute(new QueryRunnable(timeRangeDao, now - 2592000000L, now, set, 10, multiModeHandler::onResults));
    }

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
