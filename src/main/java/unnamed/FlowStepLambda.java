/*
 * One suspend-lambda class stands for four different lambdas, picked by tag, and each captures
 * source. invoke builds a fresh instance through create, which keeps the tag and source, attaches
 * the given continuation and stores the first argument in input, then runs invokeSuspend with the
 * unit value. Each invokeSuspend branch first passes the incoming result to throwIfFailed and then
 * computes its answer from input and source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class FlowStepLambda extends SuspendBlock implements FoldOperation {
    public Object input;
    /**
     * Selects both the expected type of source and the branch taken in create, invoke and
     * invokeSuspend; create maps every value above 2 to 3.
     */
    public final int tag;
    public final Object source;

    public FlowStepLambda(final Object o, final ContextHolder contextHolder, final int n) {
        super(2, contextHolder);
        this.tag = n;
        this.source = o;
    }

    @Override
    public final ContextHolder create(final Object input, final ContextHolder complete) {
        switch (this.tag) {
            case 0: {
                final FlowStepLambda flowStepLambda = new FlowStepLambda((VersionedEntry) this.source, complete, 0);
                flowStepLambda.input = input;
                return flowStepLambda;
            }
            case 1: {
                final FlowStepLambda flowStepLambda2 = new FlowStepLambda((SharedSource) this.source, complete, 1);
                flowStepLambda2.input = input;
                return flowStepLambda2;
            }
            case 2: {
                final FlowStepLambda flowStepLambda3 = new FlowStepLambda((FoldOperation) this.source, complete, 2);
                flowStepLambda3.input = input;
                return flowStepLambda3;
            }
            default: {
                final FlowStepLambda flowStepLambda4 = new FlowStepLambda((Set) this.source, complete, 3);
                flowStepLambda4.input = input;
                return flowStepLambda4;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.tag) {
            case 0: {
                return ((FlowStepLambda) create((VersionedEntry) o, (ContextHolder) o2)).invokeSuspend(UnitSingleton.INSTANCE);
            }
            case 1: {
                ((FlowStepLambda) create((BuilderProvider) o, (ContextHolder) o2)).invokeSuspend(UnitSingleton.INSTANCE);
                throw null;
            }
            case 2: {
                return ((FlowStepLambda) create((BuilderProvider) o, (ContextHolder) o2)).invokeSuspend(UnitSingleton.INSTANCE);
            }
            default: {
                return ((FlowStepLambda) create((MutablePreferences) o, (ContextHolder) o2)).invokeSuspend(UnitSingleton.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.tag) {
            case 0: {
                LauncherUtils2.throwIfFailed(result);
                final VersionedEntry entry = (VersionedEntry) this.input;
                // True only for a SizedDescriptor whose version does not exceed the captured
                // entry's; for example, version 3 against 5 gives true, while any VersionedEntry
                // that is not a SizedDescriptor gives false.
                return entry instanceof SizedDescriptor && entry.version <= ((VersionedEntry) this.source).version;
            }
            case 1: {
                LauncherUtils2.throwIfFailed(result);
                final BuilderProvider scope = (BuilderProvider) this.input;
                throw null;
            }
            case 2: {
                LauncherUtils2.throwIfFailed(result);
                // The dispatcher is the element stored under the continuation-interceptor key of
                // the input's context builder.
                final KeyedItem value = ((BuilderProvider) this.input).getBuilder().get(ContinuationInterceptorKey.INSTANCE);
                final CoroutineDispatcherBase coroutineDispatcherBase2 = (CoroutineDispatcherBase) value;
                final ContinuationJob continuationJob = new DeferredJob();
                // The task is launched undispatched on that dispatcher and given the deferred job,
                // which this thread then waits on.
                CoroutineUtils.launch(new CoroutineScopeImpl(EmptyContext.INSTANCE), coroutineDispatcherBase2, StartMode.UNDISPATCHED, new InputTask(continuationJob, (FoldOperation) this.source, null, 10), 0);
                // awaitBlocking returns the value once the job is done; an interrupt is swallowed
                // and the loop re-checks completion, reading getResult if the job finished in the
                // meantime.
                while (!continuationJob.isCompleted()) {
                    try {
                        return continuationJob.awaitBlocking();
                    } catch (final InterruptedException ex) {
                    }
                }
                return continuationJob.getResult();
            }
            default: {
                LauncherUtils2.throwIfFailed(result);
                // Stored key names are gathered into a list so that the requested names can be
                // checked against them.
                final Iterable keySet = (Iterable) ((MutablePreferences) this.input).asMap().keySet();
                final ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(keySet, 10));
                for (final PreferenceKey key : (Iterable<PreferenceKey>) keySet) {
                    names.add(key.name);
                }
                final Set set = (Set) this.source;
                // The EmptyKeySet instance yields true straight away; otherwise an empty requested
                // collection yields false.
                if (set == EmptyKeySet.INSTANCE) {
                    return true;
                }
                // True when any requested key is missing from the stored keys
                final Iterable iterable = (Iterable) set;
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return false;
                }
                for (final Object next : iterable) {
                    if (!names.contains((String) next)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
