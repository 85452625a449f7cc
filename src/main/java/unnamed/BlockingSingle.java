/*
 * Gets a single result on the calling thread. blockingGet subscribes a BlockingSingleObserver,
 * waits on it while the result is still pending, and then returns the value or rethrows the
 * recorded error. subscribeActual picks the source by mode. Mode 0 subscribes the value, cast to
 * DispatchAdapter, through a CallbackObserver. Any other mode hands the value, cast to
 * MutablePreferences, straight to onSuccess.
 */
package unnamed;

public final class BlockingSingle {
    public final int mode;
    public final Object value;

    public BlockingSingle(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    public final Object blockingGet() {
        try {
            BlockingSingleObserver blockingObserver = new BlockingSingleObserver(1);
            try {
                // A NullPointerException passes through unchanged. Any other throwable is first
                // given to rethrowFatal and then wrapped as the cause of a new
                // NullPointerException.
                subscribeActual(blockingObserver);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                AppUtils6.rethrowFatal(e);
                Throwable npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
            // A nonzero count means the result has not arrived during subscribe, so the thread
            // waits.
            if (blockingObserver.getCount() != 0) {
                try {
                    blockingObserver.await();
                } catch (InterruptedException e) {
                    // On interrupt the observer is marked disposed, and its upstream disposable
                    // (if any) is disposed before the wrapped exception is thrown.
                    blockingObserver.disposed = true;
                    Disposable disposable = blockingObserver.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    throw ExceptionHelper.wrapOrThrow(e);
                }
            }
            Throwable th = blockingObserver.error;
            if (th != null) {
                throw ExceptionHelper.wrapOrThrow(th);
            }
            return blockingObserver.value;
        } catch (Throwable e2) {
            // Every throwable caught here, checked ones included, leaves through rethrowUnchecked
            // without being wrapped again.
            throw rethrowUnchecked(e2);
        }
    }

    /**
     * The generic throw lets a checked throwable escape undeclared; the RuntimeException return
     * type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    public final void subscribeActual(ResultCallback6 observer) {
        switch (mode) {
            case 0: {
                Object source = this.value;
                CallbackObserver callbackObserver = new CallbackObserver(observer);
                observer.onSubscribe(callbackObserver);
                try {
                    ((DispatchAdapter) source).subscribe(callbackObserver);
                } catch (Throwable e) {
                    AppUtils6.rethrowFatal(e);
                    // If emitError returns false, the error goes to BackupUtils2.reportError
                    // instead.
                    if (!callbackObserver.emitError(e)) {
                        BackupUtils2.reportError(e);
                    }
                }
                return;
            }
            default: {
                Object downstream = this.value;
                // The value is delivered at once, so an empty disposable is enough; there is
                // nothing to cancel.
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onSuccess((MutablePreferences) downstream);
            }
        }
    }
}
