/*
 * Runs an update function against the latest pending state under a trace span named after the
 * runner. runUpdate fetches the latest pending update from futureWrapper and hands a completion
 * task and the evaluation to the DynamicHolder executor. It then links cancellation and maps the
 * result. The constructor registers one callback in listeners while holding lock.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class UpdateTaskRunner {
    public final SharedStateHolder futureWrapper = new SharedStateHolder(new EvalValueResolver(this));
    public final Object lock = new Object();
    public List listeners = new ArrayList();
    public final IconLoader options;
    public final UpdateScope scope;
    public final String name;
    public final SharedStateHolder lazyRef;
    public final DynamicHolder executor;
    public final SpanTracer tracer;

    public UpdateTaskRunner(IconLoader iconLoader, UpdateScope updateScope) {
        this.options = iconLoader;
        this.scope = updateScope;
        this.name = (String) iconLoader.primary;
        this.lazyRef = new SharedStateHolder(new LazyValueTask(10, iconLoader));
        this.executor = new DynamicHolder(26);
        this.tracer = new SpanTracer(12);
        SwitchCallback switchCallback = new SwitchCallback(4, this);
        // listeners is mutated here only while holding lock; the added callback refers back to
        // this runner.
        synchronized (this.lock) {
            this.listeners.add(switchCallback);
        }
    }

    public final UpdateFuture runUpdate(UpdateFunction updateFunction, UpdateContext updateContext) {
        SwitchCallback switchCallback = new SwitchCallback(3, updateFunction);
        TraceSpan traceSpan = TraceManager.current();
        TracedCallback tracedCallback = new TracedCallback(4, traceSpan, switchCallback);
        TickSource tickSource = Tickers.system;
        Checks.checkNotNull(tickSource, "ticker");
        tickSource.read();
        // String.valueOf keeps a null name printable, so a null name gives the span name "Update
        // null".
        String str = "Update " + String.valueOf(this.name);
        this.tracer.getClass();
        ActiveSpan activeSpan = SpanTracer.beginSpan(str);
        UpdateFuture result;
        try {
            PendingUpdate pendingUpdate = this.futureWrapper.fetchLatest();
            DynamicHolder dynamicHolder = this.executor;
            dynamicHolder.executeAsync(new CompletionTask(23, pendingUpdate), DirectExecutor.INSTANCE);
            ListenableFuture future = dynamicHolder.executeAsync(TraceContexts.wrap(new EvalContext(this, pendingUpdate, tracedCallback, updateContext, 12)), DirectExecutor.INSTANCE);
            Awaiter.propagateCancellation(future, pendingUpdate);
            Awaiter.checkScope(this.scope);
            result = Awaiter.transform(future, new ResultMapper(), DirectExecutor.INSTANCE);
            activeSpan.attachFuture(result);
        } catch (Throwable th) {
            try {
                activeSpan.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        activeSpan.close();
        return result;
    }
}
