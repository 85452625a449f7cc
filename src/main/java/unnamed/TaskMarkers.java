package unnamed;

/** Token markers for task-related actions. */
public abstract class TaskMarkers {

  /** Token for removed tasks. */
  public static final TokenRequest removedTask = new TokenRequest("REMOVED_TASK", 8);

  /** Token for an empty close. */
  public static final TokenRequest closedEmpty = new TokenRequest("CLOSED_EMPTY", 8);
}
