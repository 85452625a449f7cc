// SwitchingCallback.evaluate's case 15 and default branch, moved out of it: copies of androidx.work's internal future helpers (launchFuture for CoroutineWorker, executeAsync with its cancel flag), which the served work-runtime-2.9.1 keeps internal; their CancelListener/TimeoutRunnable/ZoneCallback forms and CoroutineUtils/ShortcutUtils.scopeOf do not exist in the tree. Nothing hands a SwitchingCallback of kind 15 (or of a kind that falls to default) to an Evaluator caller (WallpaperColorUtils.executeRequest, itself uncalled), so they stay out of the build (left-out.txt).
package unnamed;

final class SwitchingCallbackFutureCopy {
            // If the arguments carry no future, no listener is registered and the launch still
            // happens.
            case 15: {
                final CoroutineState coroutineState = (CoroutineState) this.arg1;
                final RequestTask requestTask = (RequestTask) this.arg2;
                final ProStateSource proStateSource = (ProStateSource) this.arg3;
                final JobHandle job = (JobHandle) coroutineState.get(PreferencesSerializer.KIND_EIGHT);
                final TaskRunnable14 taskRunnable14 = new TaskRunnable14(16, job);
                final ResultCollector callbackRegistry = arguments.collector;
                if (callbackRegistry != null) {
                    callbackRegistry.addListener(taskRunnable14, UnitSingleton.INSTANCE);
                }
                return CoroutineUtils.launch(ShortcutUtils.scopeOf(coroutineState), null, requestTask, new ZoneCallback(proStateSource, arguments, null, 6), 1);
            }

                final Executor executor = (Executor) this.arg1;
                final String s = (String) this.arg2;
                final LazyValue lazyValue = (LazyValue) this.arg3;
                // The flag starts false and is shared by the cancel listener and the timeout
                // runnable. It is the only link between them.
                final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                final CancelListener cancelListener = new CancelListener(atomicBoolean, 0);
                final ResultCollector callbackRegistry2 = arguments.collector;
                if (callbackRegistry2 != null) {
                    callbackRegistry2.addListener(cancelListener, UnitSingleton.INSTANCE);
                }
                // The work is handed to the executor, and the string is returned at once without
                // waiting for it.
                executor.execute(new TimeoutRunnable(atomicBoolean, arguments, lazyValue, 0));
                return s;
}
