/*
 * Keeps the suspended state of DataRepository.load: the value it is resumed with, the step label
 * and the saved job and owner. Each resumption re-enters load with this object.
 */
package unnamed;

public final class ContinuationImpl2 extends ContinuationBase {
    public final DataRepository repository;
    public Object result;
    public int label;
    public TaskHandle job;
    public DataRepository owner;

    public ContinuationImpl2(DataRepository repository, SuspendContinuation3 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object value = DataRepository.load(this.repository, this);
        return value;
    }
}
