// MultiplexAdapter kind 19 (its (FirebaseFunctions, ListUtils) constructor and then()'s case 19) and onAvailable's default branch, moved out of it: copies of the Firebase Functions SDK's call-context provider (App Check token fetch and the deferred App Check provider hook), an SDK the build does not serve; they read FirebaseFunctions/AppCheckTokenSource/TokenResultMapper/CombineStep, the SDK's classes, which the tree lacks. Nothing builds kind 19 or hands onAvailable an App Check source (builders: kinds 0, 4, 22, 26 and the (MultiModeComponent, ValueCallback) form), so they stay out of the build (left-out.txt).
package unnamed;

final class MultiplexAdapterFunctionsCopy {
                    AppCheckTokenSource source = (AppCheckTokenSource) target;
                    InteropAppCheckTokenProvider provider = (InteropAppCheckTokenProvider) handle.get();
                    // continueAfter kind 19 reads this reference; while it is still null, no token
                    // is requested.
                    source.providerRef.set(provider);
                    provider.addAppCheckTokenListener(new TokenChangeListener());

            case 19:
                {
                    FirebaseFunctions client = (FirebaseFunctions) target;
                    AppCheckTokenSource source = client.tokenSource;
                    Executor executor = source.executor;
                    Object cached = source.cachedToken.get();
                    com.google.android.gms.tasks.Task result = null;
                    // A token is fetched only when none is cached.
                    if (cached == null) {
                        com.google.android.gms.tasks.Task first = com.google.android.gms.tasks.Tasks.forResult(null);
                        InteropAppCheckTokenProvider provider = (InteropAppCheckTokenProvider) source.providerRef.get();
                        com.google.android.gms.tasks.Task tokenTask;
                        // With no provider registered yet, the token step completes with null
                        // instead of failing.
                        if (provider == null) {
                            tokenTask = com.google.android.gms.tasks.Tasks.forResult(null);
                        } else {
                            com.google.android.gms.tasks.Task token = provider.getToken(false);
                            tokenTask = token.onSuccessTask(executor, new TokenResultMapper(source));
                        }
                        // Waits for both tasks, so CombineStep runs only after both have
                        // succeeded.
                        result = com.google.android.gms.tasks.Tasks.whenAll(first, tokenTask).onSuccessTask(executor,
                                new CombineStep(first, source, tokenTask, 5));
                    } else {
                        Failures.illegalState();
                    }
                    return result;
                }

    /**
     * Fixes kind to 19 and keeps only the token client.
     */
    public MultiplexAdapter(FirebaseFunctions tokenClient, ListUtils callContext) {
        kind = 19;
        this.target = tokenClient;
    }
}
