// SwitchingCallback.then(Object), moved out of it with the `com.google.android.gms.tasks.SuccessContinuation` entry of its implements list (between RunnableTask4 and TickListener): a copy of Firebase Functions' context-provider step combining the auth token, the FirebaseInstanceId token (InstanceIdAccess/ConfigFlagsHelper, which this version lacks) and the App Check token into AuthTokens. Its only user, `onSuccessTask(executor, new SwitchingCallback(...))`, is in TransportHostKind26 (moved out: nothing builds that kind); no other code hands a SwitchingCallback on as a SuccessContinuation, so it stays out of the build (left-out.txt).
package unnamed;


final class SwitchingCallbackInstanceIdCopy {

    /**
     * This combines the first task's result, the instance-id token and the third task's result
     * into one AuthTokens. Both tasks are read with getResult, so they must already be complete.
     */
    @Override
    public com.google.android.gms.tasks.Task then(final Object o) {
        final com.google.android.gms.tasks.Task task4 = (com.google.android.gms.tasks.Task) this.arg1;
        final ResultTask2 resultTask2 = (ResultTask2) this.arg2;
        final com.google.android.gms.tasks.Task task5 = (com.google.android.gms.tasks.Task) this.arg3;
        final String s = (String) task4.getResult();
        final FirebaseInstanceId instanceId = ((InstanceIdAccessImpl) (InstanceIdAccess) resultTask2.instanceIdProvider.get()).instanceId;
        FirebaseInstanceId.c(instanceId.b);
        final Token token = instanceId.e(ConfigFlagsHelper.senderIdOf(instanceId.b), "*");
        if (instanceId.h(token)) {
            synchronized (instanceId) {
                if (!instanceId.g) {
                    instanceId.g(0L);
                }
            }
        }
        // A missing token becomes a null value here rather than an error.
        String tokenValue;
        if (token == null) {
            tokenValue = null;
        }
        else {
            tokenValue = token.token;
        }
        return IconEditHelper.completedTask(new AuthTokens(s, tokenValue, (String) task5.getResult()));
    }

}
