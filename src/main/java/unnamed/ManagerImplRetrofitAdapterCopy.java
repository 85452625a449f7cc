// ManagerImpl.awaitAsync(CallbackSink), moved out of it: a copy of retrofit's CompletableFutureCallAdapterFactory adapt step (a future completed by the call's callback, CallbackSink = OkHttpCall); retrofit 2.9.0 is served, no interface in ManagerImpl's implements list declares it (@Override error) and nothing calls it (grep -rn awaitAsync src), so it stays out of the build (left-out.txt).
package unnamed;

final class ManagerImplRetrofitAdapterCopy {
    @Override
    public final Object awaitAsync(CallbackSink sink) {
        // Registers the callback and returns the future at once, before any result arrives.
        FutureResult futureResult = new FutureResult(sink);
        sink.addCallback(new DelegatingHandler(13, futureResult));
        return futureResult;
    }

}
