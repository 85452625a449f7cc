package unnamed;

/**
 * The task-callback role that several merged callbacks list as TaskCallback (a first-commit class of that name reports failures). Nothing calls a member through it.
 */
public interface TaskCallback2 {
}
