package unnamed;

/** The handle a scheduled task (TaskHandle) runs under when it is executed. */
public interface TaskHost {
}
