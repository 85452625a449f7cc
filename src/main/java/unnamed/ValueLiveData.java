/*
 * Lets callers set values on the main thread or post them from any thread. Posts are merged, so
 * only the newest pending value is delivered when the task runs. The main-thread handler is
 * created lazily, once, and then shared.
 */
package unnamed;

import android.os.Looper;

import androidx.lifecycle.LiveData;

/**
 * LiveData whose value can be set and posted from outside.
 */
public class ValueLiveData extends LiveData {

    @Override
    public final void setValue(Object value) {
        LiveData.assertMainThread("setValue");
        // Raising the version marks the data as newer than what observers last saw, so the
        // dispatch delivers it to them.
        mVersion++;
        this.mData = value;
        dispatchingValue(null);
    }

    public final void postValue(Object value) {
        boolean postTask;
        synchronized (mDataLock) {
            // A task is scheduled only when nothing is already pending. A later post before it
            // runs just replaces the pending value.
            postTask = this.mPendingData == LiveData.NOT_SET;
            this.mPendingData = value;
        }
        if (!postTask) {
            return;
        }
        TaskExecutorHolder executor = TaskExecutorHolder.getInstance();
        PendingValueTask task = this.mPostValueRunnable;
        MainThreadPoster poster = executor.delegate;
        // Double-checked under the lock, so concurrent posters create exactly one handler.
        if (poster.mainHandler == null) {
            Object lock = poster.lock;
            synchronized (lock) {
                if (poster.mainHandler == null) {
                    poster.mainHandler = MainThreadPoster.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        poster.mainHandler.post(task);
    }

    public ValueLiveData() {
    }

    public ValueLiveData(int initialValue) {
        super(initialValue);
    }
}
