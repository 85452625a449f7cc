/*
 * Coroutine state bound to an owner thread: resume ignores its result. When called from any other
 * thread it unparks the owner with LockSupport.unpark; on the owner thread it does nothing.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadWaiter extends CoroutineState {
    public final Thread owner;
    public final AbstractEventLoop result;

    public ThreadWaiter(ContextChain parentContext, Thread owner, AbstractEventLoop result) {
        super(parentContext, true, true);
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void resume(Object result) {
        Thread myThread = Thread.currentThread();
        Thread otherThread = this.owner;
        if (!Logger5.equalsNullable(myThread, otherThread)) {
            LockSupport.unpark(otherThread);
        }
    }
}
