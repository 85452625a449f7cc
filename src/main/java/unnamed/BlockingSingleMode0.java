// Mode 0 of BlockingSingle.subscribeActual, moved out of it: a copy of RxJava's Single.create subscribe step around kotlinx-coroutines-rx2's rxSingle (hands a CallbackObserver to DispatchAdapter.subscribe, moved out as DispatchAdapterRxSingleCopy); nothing builds mode 0 (every construction is new BlockingSingle(1, ...): ScopedDisposable, ValueMapper, ConverterTask), so it stays out of the build (left-out.txt).
package unnamed;

final class BlockingSingleMode0 {
            case 0: {
                Object source = this.value;
                CallbackObserver callbackObserver = new CallbackObserver(observer);
                observer.onSubscribe(callbackObserver);
                try {
                    ((DispatchAdapter) source).subscribe(callbackObserver);
                } catch (Throwable e) {
                    AppUtils6.rethrowFatal(e);
                    // If the observer cannot take the error, it is reported globally instead of
                    // being lost.
                    if (!callbackObserver.emitError(e)) {
                        BackupUtils2.reportError(e);
                    }
                }
                return;
            }
}
