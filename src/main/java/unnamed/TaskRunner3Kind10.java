// Kind 10 of TaskRunner3 (its case in run), moved out of it: another version's CLI prompt submit step (a TaskOwner view model's onResult/context/refresh, a class this version lacks); its only builder is SubmitClickListener.onClick, and nothing constructs a SubmitClickListener (`grep -rn "new SubmitClickListener(\|TaskRunner3(.*, 10)" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunner3Kind10 {
    public final void run(){
        switch(kind){
            case 10: {
                final TaskOwner owner = (TaskOwner)this.target;
                final CachedResourceValue value = (CachedResourceValue)this.lineBuilder;
                // The value is set before its key is passed to the consumer and persisted, so both
                // see the new value. refresh runs last (as SubmitClickListener does it directly).
                value.setValue((String)this.task);
                final String key = value.key;
                owner.onResult.accept(key);
                SettingsStore.notifyChanged(owner.context, key);
                owner.refresh();
                return;
            }
        }
    }
}
