package unnamed;

import java.util.List;

/**
 * Where the script function log writes: a level (1 to 5, as LogFunction maps them), the message,
 * its arguments and LogFunction's two flags.
 */
public interface LogSink {
    void log(int level, String message, List args, boolean flagOne, boolean flagTwo);
}
