package unnamed;

/** A role of the merged task callbacks (TaskCallback) that work asynchronously: the work itself. */
public interface AsyncAction {
    void execute();
}
