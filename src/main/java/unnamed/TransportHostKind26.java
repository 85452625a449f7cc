// Kind 26 of TransportHost.transform, moved out of it: a copy of Firebase Functions' context-provider token step (App Check interop token through DualSourceBinder.tokenProvider and ProgressTracker.binder, which this version lacks); nothing in this version builds this kind (`grep -rn "new TransportHost(" src`: 3, 4, 5, 8, 15, 17, 18, 19, 24, 25 and AddPinShortCutActivity's defaultCode = 0), moved with the (ProgressTracker, ObjectPool) constructor that alone sets it; so it stays out of the build (left-out.txt).
final class TransportHostKind26 {
    /**
     * Always tag 26, the branch in transform that casts target to ProgressTracker; objectPool is
     * not stored.
     */
    public TransportHost(ProgressTracker progressTracker, ObjectPool objectPool) {
        this.tag = 26;
        this.target = progressTracker;
    }

            case 26:
                ProgressTracker progressTracker = (ProgressTracker) this.target;
                // getClass() only forces a NullPointerException on a null task.
                task.getClass();
                DualSourceBinder dualSourceBinder = progressTracker.binder;
                Executor executor = dualSourceBinder.executor;
                Object cached = dualSourceBinder.primary.get();
                com.google.android.gms.tasks.Task result = null;
                // A token fetch starts only when primary holds nothing. A cached value goes to
                // ErrorReporter5.fail(), and no result task is built.
                if (cached == null) {
                    com.google.android.gms.tasks.Task emptyTask = IconEditHelper.completedTask(null);
                    InteropAppCheckTokenProvider interopAppCheckTokenProvider = (InteropAppCheckTokenProvider) dualSourceBinder.tokenProvider.get();
                    com.google.android.gms.tasks.Task tokenTask;
                    // Without an App Check provider, the token step is an already-completed null
                    // task, so the combined wait still finishes.
                    if (interopAppCheckTokenProvider == null) {
                        tokenTask = IconEditHelper.completedTask(null);
                    } else {
                        // false requests the token without forcing a refresh.
                        com.google.android.gms.tasks.Task token = interopAppCheckTokenProvider.getToken(false);
                        token.getClass();
                        tokenTask = token.onSuccessTask(executor, new PayloadTransformer(29, dualSourceBinder));
                    }
                    // Continues on the binder's executor once both tasks finish, and hands both
                    // tasks to the callback.
                    result = IconEditHelper.allTasks((List) Arrays.asList(emptyTask, tokenTask)).onSuccessTask(executor, new SwitchingCallback(emptyTask, dualSourceBinder, tokenTask, 8));
                } else {
                    ErrorReporter5.fail();
                }
                return result;
}
