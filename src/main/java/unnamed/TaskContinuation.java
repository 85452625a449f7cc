/*
 * Holds the suspended state of IconEditHelper.runTask: invokeSuspend saves the resumed value, sets
 * label's top bit, making it negative, and calls runTask again with this object.
 */
package unnamed;


public final class TaskContinuation extends ContinuationBase {
    public int label;
    public RoomDatabase database;
    public SettingsStore dataStore;
    public boolean enabled;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return IconEditHelper.runTask(null, false, null, this);
    }

    public TaskContinuation(ContextHolder completion) {
        super(completion);
    }
}
