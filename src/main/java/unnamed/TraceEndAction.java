/*
 * Handler invoked with a throwable or null at the end of traced work. A StopException first makes
 * the tracer stop with the exception's code; a null argument skips that step. When tracing is
 * enabled and a trace name is set, the section named from traceName is ended with a cookie taken
 * from the context key's hash. From API 29 this goes through TraceSections.endAsyncSection, and
 * below that through a reflected Trace.asyncTraceEnd call with the app trace tag. The result is
 * always the Unit singleton.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

public final class TraceEndAction implements ValueFunction {
    public final StoppableTracer tracer;
    public final boolean traceEnabled;
    public final String traceName;
    public final TraceContext traceContext;

    public TraceEndAction(StoppableTracer tracer, boolean traceEnabled, String traceName, TraceContext traceContext) {
        this.tracer = tracer;
        this.traceEnabled = traceEnabled;
        this.traceName = traceName;
        this.traceContext = traceContext;
    }

    @Override
    public final Object invoke(Object throwable) {
        Throwable error = (Throwable) throwable;
        if (error instanceof StopException) {
            tracer.stop(((StopException) error).code);
        }
        if (traceEnabled) {
            String traceName = this.traceName;
            if (traceName != null) {
                TraceContext context = this.traceContext;
                PageManager page = context.session.pageManager;
                // Async trace sections are paired by name and cookie, so this hash has to match
                // the cookie used when the section began.
                int cookie = context.key.hashCode();
                if (Build.VERSION.SDK_INT >= 29) {
                    TraceSections.endAsyncSection(CommonUtils.toTraceSectionName(traceName), cookie);
                } else {
                    String sectionName = CommonUtils.toTraceSectionName(traceName);
                    try {
                        // Below API 29 the method is looked up by reflection once and cached
                        if (CommonUtils.asyncTraceEndMethod == null) {
                            Class[] parameterTypes = {long.class, String.class, int.class};
                            CommonUtils.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", parameterTypes);
                        }
                        CommonUtils.asyncTraceEndMethod.invoke(null, CommonUtils.traceTagApp, sectionName, cookie);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                }
            }
        }
        return UnitSingleton.INSTANCE;
    }
}
