/*
 * Defers a call on a WorkManager Worker until invoke runs: kind 0 returns the result of doWork,
 * and any other kind returns getForegroundInfo.
 */
package unnamed;

import androidx.work.Worker;

public final class WorkerCall implements LazyValue{
    public final int kind;
    public final Worker worker;

    public WorkerCall(final Worker worker, final int kind){
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final Object invoke(){
        final int kind = this.kind;
        final Worker worker = this.worker;
        switch(kind){
            case 0:
                return worker.doWork();
            default:
                return worker.getForegroundInfo();
        }
    }
}
