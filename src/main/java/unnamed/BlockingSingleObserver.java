/*
 * Waits for one result: onSuccess or onError stores the value or error and counts the latch down.
 * If disposed is already set when onSubscribe arrives, the given Disposable is disposed at once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver extends CountDownLatch implements ResultCallback6 {

    public volatile boolean disposed;
    public Object value;
    public Throwable error;
    public Disposable disposable;

    public BlockingSingleObserver(int count) {
        super(count);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(Object t) {
        this.value = t;
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        countDown();
    }

}
