package unnamed;

import java.util.logging.Level;

/** The channel log's levels (0 debug, 1 info, 2 warning, 3 error) as java.util.logging levels. */
public final class LogLevels {
    public static Level toJavaLevel(int level) {
        switch (level) {
            case 3:
            case 2:
                return Level.FINE;
            case 1:
                return Level.FINER;
            default:
                return Level.FINEST;
        }
    }
}
