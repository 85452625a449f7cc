package unnamed;

public final class StateHolder3 {

    public ValueParser active;
    public ValueParser queued;
    public TransformStep pendingTransform;
    public ValueParser completed;
    public ValueParser paused;
    public TransformStep pausedTransform;
    public boolean dirty;
    public ValueParser pending;
    public MultiHolder2 timer;
}
