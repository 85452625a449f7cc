/*
 * Bridges a coroutine job's outcome to a single-value observer held in an EmitterReference.
 * onSuccess delivers at most once by swapping the reference to DISPOSED, then disposes the
 * resource it held. onError lets the reference try to deliver the error first. Undeliverable
 * errors other than cancellations go to BackupUtils2.reportError, and if that throws, to
 * CertificateChainCleaner.report with this job's context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class SingleObserverAdapter extends CoroutineJob {
    public final EmitterReference disposableRef;

    public SingleObserverAdapter(ContextChain context, EmitterReference disposableRef) {
        super(context, false, true);
        this.disposableRef = disposableRef;
    }

    @Override
    public final void onError(Throwable error, boolean handled) {
        try {
            // true means the observer got the error. false or a throw falls through to reporting.
            if (this.disposableRef.tryOnError(error)) {
                return;
            }
        } catch (Throwable suppressed) {
            IntUtils.addSuppressedCompat(error, suppressed);
        }

        if (!(error instanceof CancellationException)) {
            try {
                BackupUtils2.reportError(error);
            } catch (Throwable reportFailure) {
                IntUtils.addSuppressedCompat(error, reportFailure);
                CertificateChainCleaner.report(this.context, error);
            }
        }

    }

    @Override
    public final void onSuccess(Object value) {
        try {
            EmitterReference reference = this.disposableRef;
            Object current = reference.get();
            DisposableState disposed = DisposableState.DISPOSED;
            if (current == disposed) {
                return;
            }

            // getAndSet settles a race with concurrent disposal: only the caller that swaps out a
            // non-DISPOSED value delivers.
            Disposable previous = (Disposable) reference.getAndSet(disposed);
            if (previous == disposed) {
                return;
            }

            ResultObserver downstream = reference.downstream;
            try {
                if (value == null) {
                    downstream.onError(new NullPointerException("onSuccess called with a null value."));
                } else {
                    downstream.onSuccess(value);
                }
            } catch (Throwable failure) {
                // The held resource is disposed even when the observer throws, and the failure is
                // then rethrown to the outer catch.
                if (previous != null) {
                    previous.dispose();
                }
                throw failure;
            }

            if (previous != null) {
                previous.dispose();
            }
        } catch (Throwable error) {
            if (!(error instanceof CancellationException)) {
                try {
                    BackupUtils2.reportError(error);
                } catch (Throwable reportFailure) {
                    IntUtils.addSuppressedCompat(error, reportFailure);
                    CertificateChainCleaner.report(this.context, error);
                }
            }
        }

    }
}
