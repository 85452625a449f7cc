package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 12: runs when one ContainerHolder kind 22 load (next) completes. It clears the holder's
 * pending slot if that load is still the last one, so the next call starts the source directly,
 * and hands the load's outcome to the caller's SequenceFuture.
 */
public final class SequenceStep implements Runnable {
    public final ContainerHolder holder;
    public final ListenableFuture next;
    public final SequenceFuture result;

    public SequenceStep(ContainerHolder holder, ListenableFuture next, SequenceFuture result, int kind) {
        this.holder = holder;
        this.next = next;
        this.result = result;
    }

    @Override
    public void run() {
        ((AtomicReference) this.holder.quaternary).compareAndSet(this.next, null);
        this.result.setFuture(this.next);
    }
}
