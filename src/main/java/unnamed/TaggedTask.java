package unnamed;

/**
 * Kind 3: loads and caches the next consent form (target, a ConsentFormLoader) after one is shown.
 * Kind 20: a crash log's sending step (TaggedDelegate's channel listener; its delegate is the Crashes
 * service), handed to that service with the step's processor.
 */
public final class TaggedTask implements Runnable {
    public final int kind;
    public final Object target;
    public Object log;
    public Object processor;

    public TaggedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedTask(Object target, Object log, Object processor, int kind) {
        this(kind, target);
        this.log = log;
        this.processor = processor;
    }

    @Override
    public void run() {
        if (kind == 20) {
            ((com.microsoft.appcenter.crashes.Crashes) ((TaggedDelegate) target).delegate).processCallback(log, processor);
            return;
        }
        ((ConsentFormLoader) this.target).loadForm();
    }
}
