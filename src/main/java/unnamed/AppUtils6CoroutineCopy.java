// AppUtils6.resume(CancellableStream3, Continuation3, boolean), moved out of it: a copy of kotlinx.coroutines' DispatchedTask resume step (resume the delegate with the task's value or a wrapped exception; undispatched, install the continuation's thread context around resumeWith through an UndispatchedCoroutine), which the served kotlinx-coroutines-core jar keeps internal (DragUtils.createThreadLocalCoroutine, ThreadLocalCoroutine.clearThreadLocal); nothing calls it (`grep -rn "AppUtils6.resume" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class AppUtils6CoroutineCopy {
   /**
    * A failed task resumes the delegate with a HandlerCreationError wrapping the exception;
    * otherwise the task's value is passed. With undispatched set, delegate must be a
    * StackTraceRecoveryResumedContinuation or the cast throws.
    */
   public static final void resume(CancellableStream3 task, Continuation3 delegate, boolean undispatched) {
      Object state = task.state();
      Throwable exception = task.exceptionOf(state);
      Object result;
      if (exception != null) {
         result = new HandlerCreationError(exception);
      } else {
         result = task.valueOf(state);
      }

      if (undispatched) {
         StackTraceRecoveryResumedContinuation dispatched = (StackTraceRecoveryResumedContinuation) delegate;
         Continuation3 continuation = dispatched.continuation;
         Object countOrElement = dispatched.state;
         ContextChain context = continuation.getContext();
         // The continuation's thread context is installed only for the duration of resumeWith and
         // restored in finally. The restore is skipped when undispatchedCompletion reports that
         // the thread local should not be cleared.
         Object oldValue = ThreadContextUtil.updateThreadContext2(context, countOrElement);
         ThreadLocalCoroutine undispatchedCompletion;
         if (oldValue != ThreadContextUtil.NO_THREAD_ELEMENTS_TOKEN) {
            undispatchedCompletion = DragUtils.createThreadLocalCoroutine(continuation, context, oldValue);
         } else {
            undispatchedCompletion = null;
         }

         try {
            continuation.resumeWith(result);
         } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadLocal()) {
               ThreadContextUtil.restoreThreadContext2(context, oldValue);
            }
         }
         return;
      }
      delegate.resumeWith(result);
   }
}
