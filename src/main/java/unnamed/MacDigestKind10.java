// Kind 10 of MacDigest, moved out of it (its (SwitchedAsyncFunction, Sink, int, ArrayList) constructor and call(), with `FutureProvider` from the implements list): a copy of a Google flags/config library's future chain (SwitchedAsyncFunction.results and an abstract Callback(1), which this version lacks; MacKeyParamsKind10 is its twin); nothing in this version builds kind 10 (`grep -rn "MacDigest(" src` (.java and .kt; no ::new/.class) builds only the (Context), (String, int, String, List) and five-argument forms (WidgetStackHandler kind 4, AppUiHelper/KeyPreviewView/RetroView kind 7, BaseSpace 2, IconTextViewHolder 5, SearchSuggestionsPanel 8)), so it stays out of the build (left-out.txt).
final class MacDigestKind10 {
    public MacDigest(SwitchedAsyncFunction switchedAsyncFunction, Sink sink, int tagSize, ArrayList payload) {
        this.kind = 10;
        this.macHolder = switchedAsyncFunction;
        this.callback = sink;
        this.tagSize = tagSize;
        this.payload = payload;
    }

    @Override
    public ListenableFuture call() {
        final SwitchedAsyncFunction switchedAsyncFunction = (SwitchedAsyncFunction) this.macHolder;
        final Sink sink = (Sink) this.callback;
        final int tagSize = this.tagSize;
        final ArrayList<Future> list = (ArrayList<Future>) this.payload;
        ListenableFuture listenableFuture = Futures.immediateFuture(sink);
        for (int i = 0; i < tagSize; ++i) {
            if ((Boolean) Futures.getUnchecked(list.get(i))) {
                if (((List) switchedAsyncFunction.results).get(i) != null) {
                    ErrorReporter3.reportFailure();
                    return null;
                }
                final Callback callback = new Callback(1);
                final TraceSpan traceNode = TraceManager.current();
                listenableFuture = Futures.transformAsync(listenableFuture, new SwitchedAsyncFunction(4, traceNode, callback), InlineExecutor.INSTANCE);
            }
        }
        return listenableFuture;
    }
}
