/*
 * Callback whose cancel, failure, success and completion methods each count down the same
 * CountDownLatch. With the default count of 1, the first of these calls releases every waiter, and
 * later calls change nothing.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback implements CompletionCallback, CancelListener, SuccessListener, FailureListener {
    public final CountDownLatch latch;

    public LatchCallback() {
        this.latch = new CountDownLatch(1);
    }

    public void onCanceled() {
        this.latch.countDown();
    }


    @Override
    public void onFailure(Exception e) {
        this.latch.countDown();
    }

    @Override
    public void onSuccess(Object o) {
        this.latch.countDown();
    }

    public void onComplete(com.google.android.gms.tasks.Task task) {
        MultiTypeHelper instance = FirebaseInstanceId.i;
        this.latch.countDown();
    }

    /**
     * A caller-supplied latch may have a higher count, so that several callbacks must fire before
     * waiters are released.
     */
    public LatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }
}
