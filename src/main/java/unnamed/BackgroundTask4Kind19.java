// Case 19 of BackgroundTask4.run, moved out of it: a copy of kotlinx-coroutines' LimitedDispatcher worker loop (runs queued tasks, yielding to the dispatcher after 16 when it needs dispatch), reading the dispatcher's internal queue and isDispatchNeeded/dispatch on LimitedWorkerDispatcher; nothing builds kind 19 (grep -rn "new BackgroundTask4(" src: kinds 26, 15, 16, 0, 17, 13, 23, 28, and 8 from inside the moved resolver step), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask4Kind19 {
            case 19:{
                LimitedWorkerDispatcher dispatched=(LimitedWorkerDispatcher)this.target;
                TaskDispatcher dispatcher=dispatched.dispatcher;
                int runCount=0;
                // runs queued tasks until none are left; after 16 it yields once the dispatcher asks for it
                do{
                    try{
                        ((Runnable)this.payload).run();
                    }catch(Throwable throwable){
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,throwable);
                    }
                    Runnable next=dispatched.nextTask();
                    if(next==null){
                        return;
                    }
                    // The next task is stored in the payload, so when this runnable is
                    // re-dispatched it starts with the task already taken from the queue.
                    this.payload=next;
                }while(++runCount<16||!dispatcher.isDispatchNeeded(dispatched));
                // Reached only after at least 16 tasks when the dispatcher asks for a dispatch.
                // The runnable requeues itself and returns instead of holding the thread.
                dispatcher.dispatch(dispatched,this);
                return;
            }
}
