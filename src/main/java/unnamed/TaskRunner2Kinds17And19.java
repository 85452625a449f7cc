// Kinds 17 and 19 of TaskRunner2, moved out of it: library copies that read members this tree's copies lack: 17, the measurement SDK's "get conditional user properties" step (ExecutorProvider.appContext as a ComponentContext2 with its UploadSession); 19, a logging backend's async log record (ComponentHolder.isLoggable/owner, CallerMarker.instance). Kind 17 is built only by the (ExecutorProvider, AtomicReference, String, String) constructor, called only by AnalyticsBridge:149; kind 19 only by ProviderUtils.logAsync (no caller) and ImageUtils.logAsync (called only by AppInstanceIdCallable); why.py: AnalyticsBridge and AppInstanceIdCallable are not reached (`grep -rn "new TaskRunner2(\|logAsync(" src`, .java and .kt). So they stay out of the build (left-out.txt).
final class TaskRunner2Kinds17And19 {
            case 17: {
                final String firstText = (String)this.thirdArg;
                final String secondText = (String)this.fourthArg;
                final UploadSession session = ((ComponentContext2)((ExecutorProvider)this.firstArg).appContext).getUploadSession();
                final AtomicReference atomicReference = (AtomicReference)this.secondArg;
                // Built by the first constructor, which puts the provider in firstArg and the two
                // strings in thirdArg and fourthArg.
                session.checkOnWorkerThread();
                session.checkInitialized();
                final UserPropertyRecord properties = session.createUserPropertyRecord(false);
                session.runOnService(new ActionRunnable12(session, atomicReference, firstText, secondText, properties, 6));
                return;
            }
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
