// fetchLatest() and the kind-23 constructor of SharedStateHolder, moved out of it: a copy of a Google futures library's latest-value sequencer (each call chains after the previous call's output future through Futures.catchingAsync on a SequentialExecutor, bridged by FallbackDelegate2/FallbackRunnable), reading FutureUtils, FallbackDelegate.setDelegate and SourceHolder.executor that this tree lacks; its only builder and caller is UpdateTaskRunner (the datastore update chain), which the start never reaches, so it stays out of the build (left-out.txt).
package unnamed;

final class SharedStateHolderKind23 {
    /**
     * If the shared future in senary is already done, it is returned as is. Otherwise each call
     * chains after the previous call's output future, so calls run in order.
     */
    public com.google.common.util.concurrent.AbstractFuture fetchLatest() {
        DirectExecutor immediateExecutor = DirectExecutor.INSTANCE;
        com.google.common.util.concurrent.AbstractFuture callFuture = (FallbackDelegate) this.senary;
        if (callFuture.isDone()) {
            return callFuture;
        }
        int generation;
        AtomicLong versionRef = (AtomicLong) this.secondary;
        long currentValue;
        long newValue;
        // Bump the low 32-bit counter while keeping the high 32-bit generation.
        do {
            currentValue = versionRef.get();
            generation = (int) (currentValue >>> 32);
            // The mask keeps a wrap-around in the low half from carrying into the generation. For
            // example, 0x00000005_FFFFFFFF becomes 0x00000005_00000000.
            newValue = (long) generation << 32 | ((int) currentValue + 1) & 0xFFFFFFFFL;
        } while (!versionRef.compareAndSet(currentValue, newValue));

        AtomicReference currentRef = (AtomicReference) this.quaternary;
        FallbackDelegate outputFuture = new FallbackDelegate();
        // getAndSet publishes the new output before chaining, so a concurrent call always chains
        // after this one.
        ListenableFuture previousValue = (ListenableFuture) currentRef.getAndSet(outputFuture);

        ListenableFuture transformFuture;
        if (previousValue == null) {
            ThreadUtilsTask transformTask = new ThreadUtilsTask(this, generation, 28);
            EvalValueResolver resultSource = FutureUtils.wrap(transformTask);
            DelegatingFuture innerFuture = new DelegatingFuture();
            innerFuture.delegate = new FutureLink(innerFuture, resultSource);
            immediateExecutor.execute(innerFuture);
            transformFuture = innerFuture;
        } else {
            FallbackFunction valueFunction = new FallbackFunction(this, generation);
            // Failures of the previous future are caught, as Throwable, so one failed call does
            // not block later ones. The work runs on the sequential executor in quinary.
            ListenableFuture innerFuture = Futures.catchingAsync(previousValue, Throwable.class, new SwitchedAsyncFunction(4, TraceManager.current(), valueFunction), (SequentialExecutor) this.quinary);
            transformFuture = innerFuture;
        }

        outputFuture.setDelegate(transformFuture);
        com.google.common.util.concurrent.AbstractFuture bridgeFuture = new FallbackDelegate2(this, generation);
        FallbackRunnable runnable = new FallbackRunnable(this, outputFuture, bridgeFuture, 0);
        outputFuture.addListener(runnable, immediateExecutor);
        return bridgeFuture;
    }

    /**
     * secondary starts at a fixed packed value. The listener on the shared future is attached
     * last, after the holder is filled.
     */
    public SharedStateHolder(Source r5callback) {
        this.kind = 23;
        this.secondary = new AtomicLong(-9223372034707292160L);
        this.tertiary = new AtomicReference(null);
        this.quaternary = new AtomicReference(null);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        this.quinary = new SequentialExecutor(directExecutor);
        FallbackDelegate delegate = new FallbackDelegate();
        this.senary = delegate;
        SourceHolder sourceHolder = new SourceHolder();
        sourceHolder.source = r5callback;
        sourceHolder.executor = directExecutor;
        this.primary = sourceHolder;
        delegate.addListener(sourceHolder, directExecutor);
    }
}
