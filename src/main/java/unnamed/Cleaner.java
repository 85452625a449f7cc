package unnamed;

import java.io.File;

/** ModeDispatcher's encoder role: the encode strategy for the options, and the write of a value to a file. */
public interface Cleaner {
    int computeValue(Options options);

    boolean encodeToFile(Object data, File file, Options options);
}
