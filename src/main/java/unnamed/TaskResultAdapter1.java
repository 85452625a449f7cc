package unnamed;

/**
 * The source of a fine log line: message names it after the padded action text.
 */
public class TaskResultAdapter1 {
    public final String message;

    public TaskResultAdapter1(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
