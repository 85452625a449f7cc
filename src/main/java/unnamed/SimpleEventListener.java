package unnamed;

/** Receives the lines a running command logs, plain and error. */
public interface SimpleEventListener {
    void onLogLine(String text);

    void onLogError(String text);
}
