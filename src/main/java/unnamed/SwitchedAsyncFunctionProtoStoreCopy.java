// Kinds 0-3 of SwitchedAsyncFunction, moved out of it: copies of the steps of Google's single-process proto data store (read the source without cancellation propagation, submit the collecting step on the store's queue, write the file then publish the handle, fetch through the session store), a library that is not served; they read its internals through the tree's partial copies (NonNullWrapper.delegate.source/.queue, IconLoader.writeFile/.loaderHolder, SessionHolder.store, FutureHandle, SessionKey, Mapper) that do not exist in these forms. Every `new SwitchedAsyncFunction(` in src passes kind 4 (ServiceBridge, SharedStateHolder, ContainerHolder, MacDigest, MultiRoleAdapterKind22), except kinds 3 and 4 built inside kind 1 itself, so they stay out of the build (left-out.txt).
package unnamed;

final class SwitchedAsyncFunctionProtoStoreCopy {
    public ListenableFuture apply(Object input) throws IOException {
        return switch (kind) {
            case 0 -> {
                SessionHolder holder = (SessionHolder) first;
                SessionKey key = (SessionKey) second;
                Void inp = (Void) input;
                yield ((SessionStore) holder.store.get()).fetch(new EvalValueResolver(holder, key));
            }
            case 1 -> {
                List items = (List) first;
                NonNullWrapper f = (NonNullWrapper) input;
                int size = items.size();
                List<Object> output = new ArrayList<>(size);
                Iterator iterator = items.iterator();
                if (iterator.hasNext()) {
                    throw ConcatHelpers.iteratorCastError(iterator);
                }
                ResultCollector s1 = new ResultCollector(this, output, size);
                // Each continuation is wrapped in kind 4 together with the trace node current at
                // construction, so it later runs under that node.
                SwitchedAsyncFunction p1 = new SwitchedAsyncFunction(4, TraceManager.current(), s1);
                // Reads the source first, then uses kind 3 to submit the collecting step on the
                // delegate's queue.
                ListenableFuture itemsResult = Futures.transformAsync(Futures.nonCancellationPropagating(f.delegate.source.read()), new SwitchedAsyncFunction(4, TraceManager.current(), new SwitchedAsyncFunction(3, f, p1)), InlineExecutor.INSTANCE);
                ListenableFuture voided = Futures.transform(itemsResult, new Mapper(), InlineExecutor.INSTANCE);
                yield Futures.transformAsync(voided, new SwitchedAsyncFunction(4, TraceManager.current(), new ResultCollector(this, size, output)), InlineExecutor.INSTANCE);
            }
            case 2 -> {
                IconLoader b = (IconLoader) first;
                FutureHandle c = (FutureHandle) second;
                b.writeFile((Uri) Futures.getDone((ListenableFuture) b.callbacks), input);
                // loaderHolder is set under the metadata lock, after the file write.
                synchronized (b.metadata) {
                    b.loaderHolder = c;
                }
                // Kind 2 passes its input through unchanged.
                yield Futures.immediateFuture(input);
            }
            case 3 -> {
                Void inp = (Void) input;
                NonNullWrapper f = (NonNullWrapper) first;
                yield f.delegate.queue.submit((SwitchedAsyncFunction) second, InlineExecutor.INSTANCE);
            }
        };
    }
}
