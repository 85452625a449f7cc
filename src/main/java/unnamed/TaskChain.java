package unnamed;

/**
 * A step that continues a task with the next one (TypedHolder is one); no caller uses a member
 * through this type.
 */
public interface TaskChain {
}
