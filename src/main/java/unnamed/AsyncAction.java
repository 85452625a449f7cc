package unnamed;

/** A role of the merged task callbacks (TaskCallback) that work asynchronously; no members are called through it. */
public interface AsyncAction {
}
