package unnamed;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.inject.Provider;

/**
 * One holder for several unrelated jobs; which fields are set depends on how it was built.
 * <ul>
 * <li>Kind 0, the window cache of LocalWindowManager: records by key, records by view identity,
 * the changes of removed windows by key, and the scheduler of delayed component ends.</li>
 * <li>A script scope (parent and resolver): the variables of a running script, looked up outward
 * through the enclosing scopes.</li>
 * <li>The transport work initializer: executor, event store and work scheduler (holder), which
 * DispatchRunnable7 kind 13 and CallbackAdapter2 kind 28 use to reschedule stored contexts.</li>
 * <li>Screen info: width, height, density and insets, read when the consent request is written.</li>
 * <li>The five-argument form keeps four inputs for the task or factory that its kind names; kind 10
 * is the ad consent graph's consent information factory (first: the context provider).</li>
 * </ul>
 */
public final class EvalContext implements Provider, FutureSupplier {
    public final int kind;

    // kind 0: window cache
    public Object records;
    public Object viewRecords;
    public Object removedChanges;
    public Object scheduler;

    // script scope
    public final EvalContext parent;
    public Object resolver;
    public Object evaluator;
    public final HashMap<String, ScriptValue> variables = new HashMap<>();

    // work initializer
    public Object executor;
    public Object store;
    public Object holder;

    // handler target of HandlerExecutor kind 1
    public Object handler;

    // screen info: width and height (Integer), density (Double), insets (ScreenInset list)
    public Object width;
    public Object height;
    public Object density;
    public Object insets = new java.util.ArrayList();

    // five-argument form
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EvalContext(int kind) {
        this.kind = kind;
        this.parent = null;
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
        if (kind == 0) {
            this.records = new LinkedHashMap();
            this.viewRecords = new IdentityHashMap();
            this.removedChanges = new LinkedHashMap();
            this.scheduler = new TaggedHolder3(0);
        }
    }

    /** A script scope nested in parent (null for the outermost one). */
    public EvalContext(EvalContext parent, Object resolver) {
        this.kind = 1;
        this.parent = parent;
        this.resolver = resolver;
        this.evaluator = resolver;
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
    }

    /** The transport work initializer. */
    public EvalContext(Object executor, Object store, Object holder) {
        this.kind = 2;
        this.parent = null;
        this.executor = executor;
        this.store = store;
        this.holder = holder;
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
    }

    public EvalContext(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.parent = null;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // ---- script scope

    public final EvalContext createChild() {
        return new EvalContext(this, resolver);
    }

    /** Declares name in this scope, hiding any variable of the same name outside it. */
    public final void setVariable(String name, ScriptValue value) {
        variables.put(name, value);
    }

    public final boolean hasVariable(String name) {
        for (EvalContext scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                return true;
            }
        }
        return false;
    }

    /** The innermost variable of that name, or null when none is declared. */
    public final ScriptValue getVariable(String name) {
        for (EvalContext scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                return scope.variables.get(name);
            }
        }
        return null;
    }

    // ---- window cache

    /**
     * A copy of change, so that later writes to the caller's object don't reach the records.
     */
    public static WindowContainerChange normalize(WindowContainerChange change) {
        WindowContainerChange copy = new WindowContainerChange(change.containerPosition, change.windowName, change.windowOpr, change.windowConfig);
        copy.identifier = change.identifier;
        return copy;
    }

    /** The same window, whatever container position either side names. */
    public static boolean matches(WindowContainerChange lookup, WindowContainerChange candidate) {
        return lookup.windowName == candidate.windowName && Objects.equals(lookup.identifier, candidate.identifier);
    }

    /**
     * The record of change's key. Without a container position, the last record of the same
     * window is taken.
     */
    public final WindowRecord find(WindowContainerChange change) {
        LinkedHashMap map = (LinkedHashMap) records;
        WindowRecord record = (WindowRecord) map.get(change.getKey());
        if (record != null || change.containerPosition != 0) {
            return record;
        }
        for (Object o : map.values()) {
            WindowRecord candidate = (WindowRecord) o;
            if (matches(change, candidate.change)) {
                record = candidate;
            }
        }
        return record;
    }

    /** Keeps the change of a removed window, so that a later remove of it can be told apart. */
    public final void onRecordRemoved(WindowRecord record) {
        ((LinkedHashMap) removedChanges).put(record.key, record.change);
    }

    /** Forgets every window and cancels the pending delayed ends. */
    public final void clear() {
        ((TaggedHolder3) scheduler).clearCallbacks();
        ((LinkedHashMap) records).clear();
        ((IdentityHashMap) viewRecords).clear();
        ((LinkedHashMap) removedChanges).clear();
    }

    /**
     * Kind 12, UpdateTaskRunner's step: the update (third) applied to the latest value (second) on
     * the update's executor (fourth), then written. Kind 11, IconLoader.loadAsyncFuture's step: the caller's step
     * (third) chained onto the shared load (second) on its executor (fourth).
     */
    @Override
    public final com.google.common.util.concurrent.ListenableFuture callAsync() {
        com.google.common.util.concurrent.ListenableFuture result = com.google.common.util.concurrent.Futures.transformAsync((com.google.common.util.concurrent.ListenableFuture) second, (com.google.common.util.concurrent.AsyncFunction) third, (java.util.concurrent.Executor) fourth);
        if (kind == 12) {
            // The new value is written to the store's file (SwitchedAsyncFunction kind 2), and
            // later reads start from it.
            IconLoader options = ((UpdateTaskRunner) first).options;
            result = com.google.common.util.concurrent.Futures.transformAsync(result, value -> new SwitchedAsyncFunction(2, options, com.google.common.util.concurrent.Futures.immediateFuture(value)).apply(value), InlineExecutor.INSTANCE);
        }
        return result;
    }

    /** Kind 10: the consent information, the consent stand-in component's client for the context. */
    @Override
    public Object get() {
        return ConsentComponent.from((android.content.Context) ((Provider) first).get()).consentInfoProvider.get();
    }
}
