package unnamed;

/**
 * flag is fixed at construction and is what handlesException reports.
 */
public class FlaggedNode extends ContinuationJob implements ChildMarker {

    public final boolean flag;

    /**
     * Initializes the job with a parent.
     *
     * @param job the parent {@code ParentJob}
     */
    public FlaggedNode(ParentJob job) {
        super(true);
        this.attachParent(job);

        boolean hasParent;
        // Walks up through ChildJobHandle links. flag is true if any job reached this way
        // handles exceptions, and false once the chain ends. attachParent must run first so that
        // getHandle returns the link.
        loop: {
            ParentLink handle = this.getHandle();

            JobAttachment cancelHandler;
            if (handle instanceof ChildJobHandle) cancelHandler = ((ChildJobHandle) handle);
            else cancelHandler = null;

            if (cancelHandler != null) {
                ContinuationJob continuationJob = cancelHandler.getJob();

                while (true) {
                    if (continuationJob.handlesException()) {
                        hasParent = true;
                        break loop;
                    }

                    ParentLink handle0 = continuationJob.getHandle();

                    JobAttachment cancelHandler0;
                    if (handle0 instanceof ChildJobHandle) cancelHandler0 = ((ChildJobHandle) handle0);
                    else cancelHandler0 = null;

                    if (cancelHandler0 == null) break;

                    continuationJob = cancelHandler0.getJob();
                }
            }

            hasParent = false;
        }

        this.flag = hasParent;
    }

    @Override
    public final boolean handlesException() {
        return this.flag;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    public final boolean isSelfValid() {
        return this.attachUnit(UnitSingleton.INSTANCE);
    }
}
