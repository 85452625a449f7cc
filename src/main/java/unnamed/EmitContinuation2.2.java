package unnamed;

public final class EmitContinuation2 extends SuspendContinuation3 {
    public Object result;
    public int label;
    public final EmittingCollector collector;

    public EmitContinuation2(EmittingCollector collector, ContinuationHandle continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label lets emit, called again with this continuation, treat the
        // call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
