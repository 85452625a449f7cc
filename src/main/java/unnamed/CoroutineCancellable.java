package unnamed;

/** Cancels a coroutine's job (the single's coroutine, when its subscription is disposed). */
public final class CoroutineCancellable {
    public final JobHandle job;

    public CoroutineCancellable(JobHandle job) {
        this.job = job;
    }

    public void cancel() {
        job.cancel(null);
    }
}
