// Kind 19 of TaskRunner2, moved out of it (kind 17, the measurement SDK's "get conditional user properties" step, went back): a library copy that reads members this tree's copies lack: 19, a logging backend's async log record (ComponentHolder.isLoggable/owner, CallerMarker.instance). Kind 17 is built only by the (ExecutorProvider, AtomicReference, String, String) constructor, called only by AnalyticsBridge:149; kind 19 only by ProviderUtils.logAsync (no caller) and ImageUtils.logAsync (called only by AppInstanceIdCallable); why.py: AnalyticsBridge and AppInstanceIdCallable are not reached (`grep -rn "new TaskRunner2(\|logAsync(" src`, .java and .kt). So they stay out of the build (left-out.txt).
final class TaskRunner2Kinds17And19 {
            case 19: {
                final ContactPhotoLoader logger = LoggingStub.logger;
                final Level level = (Level)this.secondArg;
                final ComponentHolder holder = (ComponentHolder)logger.config;
                // For a disabled level the no-op api is used, but the caller is still marked.
                final boolean enabled = holder.isLoggable(level);
                final String loggerName = (String)holder.owner;
                ((CallerClassResolver)LoggingPlatformLoader.platform).getClass();
                CallerMarker.instance.mark(loggerName, level, enabled);
                ((LogCallback)((LogCallback)(!enabled ? ContactPhotoLoader.noOpApi : new LogRecord2(logger, level)).withCause((Throwable)this.thirdArg)).withStackTrace()).log((String)this.fourthArg, (Object[])this.firstArg);
                return;
            }
}
