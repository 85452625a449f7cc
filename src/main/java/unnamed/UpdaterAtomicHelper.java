/*
 * Performs field updates on waiter nodes and future state through five AtomicReferenceFieldUpdater
 * instances supplied by the caller. Waiter thread and next links are written with lazySet. The
 * listeners, result and waiters fields change only by compare-and-set through
 * BitmapMath.compareAndSet. Each method picks its updater and forwards its arguments unchanged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends AnalyticsLogger{
    public final java.util.concurrent.atomic.AtomicReferenceFieldUpdater threadUpdater, nextUpdater,
     waiterUpdater,listenersUpdater, resultUpdater;

    public UpdaterAtomicHelper(java.util.concurrent.atomic.AtomicReferenceFieldUpdater threadUpdater,
    java.util.concurrent.atomic.AtomicReferenceFieldUpdater nextUpdater, 
    java.util.concurrent.atomic.AtomicReferenceFieldUpdater waiterUpdater,
    java.util.concurrent.atomic.AtomicReferenceFieldUpdater listenersUpdater,
    java.util.concurrent.atomic.AtomicReferenceFieldUpdater resultUpdater){
        this.threadUpdater=threadUpdater;
        this.nextUpdater =nextUpdater;
        this.waiterUpdater=waiterUpdater;
         this.listenersUpdater=listenersUpdater; 
        this.resultUpdater = resultUpdater;}

    @Override
    public final void setNext(WaiterNode next0,
    WaiterNode next) { 
        // lazySet is an ordered write without a full fence, so other threads may see the new link
        // only after a later volatile write or compare-and-set.
        this.nextUpdater.lazySet(next0, next);
        
}

@Override
public final void setThread(WaiterNode waiter, Thread thread) {
    this.threadUpdater.lazySet(waiter,thread);
}

@Override
 public final boolean casListeners(FutureState future,  ListenerNode expect,
ListenerNode update){
    boolean l;
    l=BitmapMath.compareAndSet(this.listenersUpdater,future,expect,update);
    return l;
}

@Override
public final boolean casResult(FutureState future,Object expect,
Object update){ 
    boolean l;
    l=BitmapMath.compareAndSet(this.resultUpdater,future,expect,update);
    return l;
}

@Override
public final boolean casWaiters(FutureState  future,WaiterNode expect,
WaiterNode update){
    java.util.concurrent.atomic.AtomicReferenceFieldUpdater updater;
    boolean l;
    updater=this.waiterUpdater;
    l=BitmapMath.compareAndSet(updater,future,expect,update);        
    return l;
}

}
