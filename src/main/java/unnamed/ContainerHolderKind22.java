// Kind 22 of ContainerHolder (its AsyncCallable constructor, loadOnce and loadUpTo), moved out of it: a copy of Guava's ExecutionSequencer (generation counter, pending-future chain, catchingAsync fallback; TaskWrapping/FallbackTask/SequenceFuture/SequenceStep are its private classes, not in the served guava jar's API). Nothing builds kind 22 (`grep -rn "new ContainerHolder(" src`: ConsentFormLoader, DrawableTintManager, DropTarget x4, IconLabelUtils, MinimalMenuView, MinimalSearchView and the moved SharedStateRetrofitBuilderCopy; none passes an AsyncCallable), nothing calls loadOnce, and loadUpTo's only caller, CharBuffer.call(), moved out with it (CharBufferKind22Copy.java), so this stays out of the build (left-out.txt).
final class ContainerHolderKind22 {
    public ContainerHolder(com.google.common.util.concurrent.AsyncCallable source) {
        this.kind = 22;
        // High 32 bits hold the generation, low 32 bits a counter.
        this.secondary = new AtomicLong(-9223372034707292160L);
        this.tertiary = new AtomicReference<>(null);
        this.quaternary = new AtomicReference<>(null);
        DirectExecutor executor;
        this.extra = new SerialExecutor(executor = DirectExecutor.INSTANCE);
        AbstractTaskFuture done = new SettableTaskFuture();
        this.owner = done;
        SourceRunner runner = new SourceRunner();
        runner.source = source;
        runner.executor = executor;
        this.primary = runner;
        // The runner listens on the owner future through the direct executor.
        done.addCompletionListener(runner, executor);
    }

    public AbstractTaskFuture loadOnce() {
        DirectExecutor executor = DirectExecutor.INSTANCE;
        AbstractTaskFuture result = (SettableTaskFuture) this.owner;
        // Once the owner future has completed, it is returned as is and no further load is
        // started.
        if (!result.isDone()) {
            AtomicLong state;
            long current;
            int generation;
            // Bump the low 32-bit counter while keeping the generation in the high bits.
            do {
                state = (AtomicLong) this.secondary;
                current = state.get();
                generation = (int) (current >>> 32);
            } while (!state.compareAndSet(current, (int) current + 1 & 0xffffffffL | (long) generation << 32));
            AtomicReference pending = (AtomicReference) this.quaternary;
            AbstractTaskFuture next = new SettableTaskFuture();
            // Each call installs its own future and takes over the one left by the previous call,
            // so loads are serialized. Only a call that finds nothing pending starts the source
            // directly.
            ListenableFuture previous = (ListenableFuture) pending.getAndSet(next);
            ListenableFuture chained;
            if (previous == null) {
                WrappedTask wrapped = TaskWrapping.wrap(new IndexedTask(this, generation, 22));
                TrustedFutureTask task = new TrustedFutureTask();
                chained = task;
                task.body = new TaskBody(task, wrapped);
                executor.execute(task);
            } else {
                // A later call chains onto the previous load. The fallback runs if that future
                // fails with any Throwable, and it runs on the serial executor held in extra.
                FallbackTask fallback = new FallbackTask(this, generation);
                Class<Throwable> throwableClass = Throwable.class;
                TraceSpan traceContext = TraceManager.current();
                chained = com.google.common.util.concurrent.Futures.catchingAsync(previous, throwableClass,
                        new SwitchedAsyncFunction(4, traceContext, fallback), (SerialExecutor) this.extra);
            }
            next.setFuture(chained);
            // The caller gets a future tied to the generation read above, not the shared chain
            // itself.
            result = new SequenceFuture(this, generation);
            next.addCompletionListener(new SequenceStep(this, next, result, 12), executor);
        }
        return result;
    }

    public AbstractTaskFuture loadUpTo(int generation) {
        AtomicLong state = (AtomicLong) this.secondary;
        // A request for a generation older than the current one gets a cancelled future.
        if ((int) (state.get() >>> 32) > generation) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            if (cancelled != null) {
                return cancelled;
            }
            return new CancelledFuture();
        }
        AbstractTaskFuture future = new GenerationFuture(generation);
        while (true) {
            AtomicReference latest = (AtomicReference) this.tertiary;
            GenerationFuture current = (GenerationFuture) latest.get();
            // A newer generation already in the slot also makes this request obsolete.
            if (current != null && current.generation > generation) {
                CancelledFuture cancelled = CancelledFuture.INSTANCE;
                if (cancelled != null) {
                    return cancelled;
                }
                return new CancelledFuture();
            }
            do {
                // Publishing succeeds only if the slot still holds the value read above. Otherwise
                // the loops re-read the slot and repeat the generation check.
                if (latest.compareAndSet(current, future)) {
                    // The generation may have advanced between the first check and the publish, so
                    // it is checked again. The stale future is cancelled and the slot cleared, but
                    // only while the slot still holds this future, so a newer one is never
                    // removed.
                    if ((int) (state.get() >>> 32) > generation) {
                        future.cancel(true);
                        while (!latest.compareAndSet(future, null) && latest.get() == future) {}
                        return future;
                    }
                    SourceRunner runner = (SourceRunner) this.primary;
                    com.google.common.util.concurrent.AsyncCallable source = (com.google.common.util.concurrent.AsyncCallable) runner.source;
                    // With both a source and an executor, the source runs directly. Without
                    // either, the request resolves with the owner future.
                    if (source != null) {
                        DirectExecutor executor = (DirectExecutor) runner.executor;
                        if (executor != null) {
                            WrappedTask wrapped = TaskWrapping.wrap(source);
                            TrustedFutureTask task = new TrustedFutureTask();
                            task.body = new TaskBody(task, wrapped);
                            executor.execute(task);
                            future.setFuture(task);
                            return future;
                        }
                    }
                    future.setFuture((SettableTaskFuture) this.owner);
                    return future;
                }
            } while (latest.get() == current);
        }
    }

}
