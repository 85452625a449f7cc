package unnamed;

/** Where an app's is_locked flag is written; describe() names it in SwitchDelegate's write-failure log. */
public interface LockStateStore {
    String describe();
}
