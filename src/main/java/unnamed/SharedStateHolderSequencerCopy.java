// SharedStateHolder.getOrCreateFuture, moved out of it: the generation step of a copy of Guava's ExecutionSequencer (as ContainerHolderKind22.java), reading a SourceHolder in primary and FutureUtils/FallbackDelegate, which no SharedStateHolder constructor sets up (`grep -n "SourceHolder" src/main/java/unnamed/SharedStateHolder.java`: only this method; UpdateTaskRunner's (EvalValueResolver)/(LazyValueTask) forms stand in a left-out file and no such constructor exists). Its only caller, DialogBuilderHolder.call(), moved out with it (DialogBuilderHolderSequencerCopy.java), so it stays out of the build (left-out.txt).
final class SharedStateHolderSequencerCopy {
    /**
     * The generation is the high 32 bits of secondary. A caller asking for an older generation
     * than the current one gets the immediate future and installs nothing.
     */
    public com.google.common.util.concurrent.AbstractFuture getOrCreateFuture(int generation) {
        AtomicLong versionRef = (AtomicLong) this.secondary;
        if ((int) (versionRef.get() >>> 32) > generation) {
            return CancelledFuture.INSTANCE != null ? CancelledFuture.INSTANCE : new CancelledFuture();
        }
        GenerationFuture newFuture = new GenerationFuture(generation);
        while (true) {
            AtomicReference currentRef = (AtomicReference) this.tertiary;
            GenerationFuture currentFuture = (GenerationFuture) currentRef.get();
            // A newer future is already installed, so this older request yields to it.
            if (currentFuture != null && currentFuture.generation > generation) {
                return CancelledFuture.INSTANCE != null ? CancelledFuture.INSTANCE : new CancelledFuture();
            }
            while (true) {
                if (currentRef.compareAndSet(currentFuture, newFuture)) {
                    // Checked again after publishing, because the generation may have advanced
                    // between the first check and the compare-and-set.
                    if ((int) (versionRef.get() >>> 32) > generation) {
                        newFuture.cancel(true);
                        // The slot is cleared only while it still holds this future; if another
                        // caller has already replaced it, that value is kept.
                        while (!currentRef.compareAndSet(newFuture, null)) {
                            if (currentRef.get() == newFuture) {
                                continue;
                            }
                            break;
                        }
                        return newFuture;
                    }

                    SourceHolder holder = (SourceHolder) this.primary;
                    // If both a source and an executor are set, the result runs through that
                    // executor. Otherwise the shared future in senary is used.
                    Source delegate = (Source) holder.source;
                    if (delegate != null) {
                        DirectExecutor transformExecutor = (DirectExecutor) holder.executor;
                        if (transformExecutor != null) {
                            EvalValueResolver resultSource = FutureUtils.wrap(delegate);
                            DelegatingFuture transformFuture = new DelegatingFuture();
                            transformFuture.delegate = new FutureLink(transformFuture, resultSource);
                            transformExecutor.execute(transformFuture);
                            newFuture.setFuture(transformFuture);
                            return newFuture;
                        }
                    }
                    newFuture.setFuture((FallbackDelegate) this.senary);
                    return newFuture;
                }
                // Retry while the reference still holds the value read above.
                if (currentRef.get() == currentFuture) {
                    continue;
                }
                break;
            }
        }
    }

}
