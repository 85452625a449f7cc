// DispatchAdapter.subscribe, moved out of it: a copy of kotlinx-coroutines-rx2's rxSingle subscribe (RxSingleCoroutine n25, its cancellable l25, SubscriptionHolder, the library's obfuscated sw1 context key; neither RxJava nor kotlinx-coroutines-rx2 is served or in the tree); its only caller was BlockingSingle's mode 0, which nothing builds (every construction is new BlockingSingle(1, ...); moved out too: BlockingSingleMode0), and no DispatchAdapter is built with a ContextChain and a LoadTask, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchAdapterRxSingleCopy {
    public void subscribe(CallbackObserver ref) {
        ContextChain context = (ContextChain) this.first;
        LoadTask task = (LoadTask) this.second;
        ContextChain safeCtx = ToastUtil.newCoroutineScope(sw1.a, context, true);

        // Adds the default theme element only if it is not already the context and no
        // ContinuationInterceptorKey.INSTANCE element is present.
        if (safeCtx != Defaults3.defaultTheme && safeCtx.get(ContinuationInterceptorKey.INSTANCE) == null) {
            safeCtx = safeCtx.plus(Defaults3.defaultTheme);
        }

        n25 subscriber = new n25(safeCtx, (CallbackObserver) ref);
        l25 safe = new l25(subscriber);
        SubscriptionHolder subscriptionHolder = new SubscriptionHolder(safe);
        CallbackObserver observer;

        // Swap in the new subscription unless the reference has already been disposed.
        while (true) {
            observer = (CallbackObserver) ref;
            Disposable disposable = (Disposable) observer.get();
            if (disposable == DisposableHelper.DISPOSED) {
                subscriptionHolder.dispose();
                break;
            }

            boolean swapped = true;
            while (true) {
                // On a successful swap, the holder it replaced is disposed.
                if (observer.compareAndSet(disposable, subscriptionHolder)) {
                    if (disposable != null) {
                        disposable.dispose();
                    }

                    swapped = false;
                    break;
                }

                // If the value changed, re-read it and start over. If it is unchanged, the
                // compare-and-set is simply retried.
                if (observer.get() != disposable) {
                    break;
                }
            }

            if (!swapped) {
                subscriber.startDispatch(StartMode.DEFAULT, subscriber, task);
                return;
            }
        }

        subscriber.startDispatch(StartMode.DEFAULT, subscriber, task);
    }

}
