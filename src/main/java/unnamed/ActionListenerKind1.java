// Kind 1 of ActionListener, moved out of it: a copy of androidx LiveData's mPostValueRunnable that reads members the served lifecycle jar keeps package-private or protected (mDataLock, mPendingData, NOT_SET, setValue); nothing builds this kind (a MutableLiveData's public postValue does this step), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.lifecycle.LiveData;

final class ActionListenerKind1 {

    public final void run() {
        switch (this.type) {
            case 1:
                Object pendingData;
                // The pending value is taken and reset to NOT_SET under the lock, so a post
                // arriving after this starts a new dispatch rather than being lost. setValue runs
                // outside the lock.
                synchronized (((LiveData) this.payload).mDataLock) {
                    pendingData = ((LiveData) this.payload).mPendingData;
                    ((LiveData) this.payload).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.payload).setValue(pendingData);
                return;
        }
    }
}
